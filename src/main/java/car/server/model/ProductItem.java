/*
 * Holds a product's id, name, logo and quantity, starting at zero or empty text.
 */
package car.server.model;

import java.io.Serializable;

public class ProductItem implements Serializable
{
	public int id;
	public String name;
	public String logo;
	public int quantity;
	
	public ProductItem()
	{
		id = 0;
		name = "";
		logo = "";
		quantity = 0;
	}	
}
