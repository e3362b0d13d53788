package car.server.model;

/**
 * Defaults are empty strings and 0.
 */
public class UsageRecord
{
	public String name;
	public long timestamp;
	public String value;
	public long count;
	
	public UsageRecord()
	{
		name = "";
		timestamp = 0;
		value = "";
		count = 0;
	}	
}
