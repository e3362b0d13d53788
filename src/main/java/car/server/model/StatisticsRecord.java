package car.server.model;

/**
 * Defaults are 0, 0.0 and an empty unit.
 */
public class StatisticsRecord
{
	public long total;
	public long used;
	public long remaining;
	public String unit;
	
	public long startTime;
	public long endTime;
	
	public double ratio;
	
	public StatisticsRecord()
	{
		total = 0;
		used = 0;
		remaining = 0;
		unit = "";
		startTime = 0;
		endTime = 0;
		ratio = 0.0;
	}	
}
