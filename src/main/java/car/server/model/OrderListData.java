/*
 * Holds an order count, an order list and a Tweet detail, with the count starting at 0 and the
 * others null.
 */
package car.server.model;

import java.io.Serializable;
import java.util.List;

public class OrderListData implements Serializable
{
	public int count;
	public List orderList;
	public Tweet detail;
	
	public OrderListData()
	{
		count = 0;
		orderList = null;
		detail = null;
	}
}
