/*
 * Groups one order's car, shipping address, amounts, count and payment flags with a list of items.
 * The items list starts empty and payStatus starts as the text "0", while carInfo and address
 * start null.
 */
package car.server.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetail implements Serializable
{
	public CarInfo carInfo;
	public String payStatus;
	public double price;
	public double discount;
	public double totalAmount;
	public int count;
	public ShippingAddress address;
	public boolean paid;
	public boolean cancelled;
	public List items;
	
	public OrderDetail()
	{
		carInfo = null;
		payStatus = "0";
		price = 0.0;
		discount = 0.0;
		totalAmount = 0.0;
		count = 0;
		address = null;
		paid = false;
		cancelled = false;
		items = new ArrayList();
	}
}
