/*
 * Holds one statistics row that links brand, year, series and model ids with a name and an onsale
 * value, as plain public fields.
 */
package car.server.model;

/**
 * Defaults are 0, 0.0 and an empty name.
 */
public class StatisticsRecord
{
	public long id;
	public long brandId;
	public long yearId;
	public String name;
	
	public long seriesId;
	public long modelId;
	
	public double onsale;
	
	public StatisticsRecord()
	{
		id = 0;
		brandId = 0;
		yearId = 0;
		name = "";
		seriesId = 0;
		modelId = 0;
		onsale = 0.0;
	}	
}
