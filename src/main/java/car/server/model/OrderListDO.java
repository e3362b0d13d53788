package car.server.model;

import java.util.List;

public class OrderListDO {
	
	/**
	 * Starts null rather than empty, so check it before iterating.
	 */
	public List tweets = null;	
}
