/*
 * Holds a logo, id, name and brand id, starting empty or zero.
 */
package car.server.model;

public class UsageRecord
{
	public String logo;
	public long id;
	public String name;
	public long brandId;
	
	public UsageRecord()
	{
		logo = "";
		id = 0;
		name = "";
		brandId = 0;
	}	
}
