package car.server.model;

/**
 * Defaults are 0 and an empty road.
 */
public class TrafficRecord
{
	public long startTime;
	public long endTime;
	public String road;
	public long vehicles;
	public long flow;
	
	public TrafficRecord()
	{
		startTime = 0;
		endTime = 0;
		road = "";
		vehicles = 0;
		flow = 0;
	}	
}
