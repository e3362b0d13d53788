/*
 * Wraps a list of VehicleQuery items, which starts null rather than empty.
 */
package car.server.model;

import java.util.List;

public class ResultList
{
	public List<VehicleQuery> items;
	
	public ResultList()
	{
		items = null;
	}
}
