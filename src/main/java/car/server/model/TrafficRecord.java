package car.server.model;

/**
 * Defaults are 0 and an empty name.
 */
public class TrafficRecord
{
	public long seriesId;
	public long id;
	public String name;
	public long brandId;
	public long modelId;
	
	public TrafficRecord()
	{
		seriesId = 0;
		id = 0;
		name = "";
		brandId = 0;
		modelId = 0;
	}	
}
