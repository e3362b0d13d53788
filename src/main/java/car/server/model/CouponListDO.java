/*
 * Wraps an untyped owners list that stays null until assigned.
 */
package car.server.model;

import java.util.List;

public class CouponListDO {

	public List owners = null;	
}
