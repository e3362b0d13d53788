/*
 * Opens the phone dialer with a shop's telephone number filled in when the call button of a shop
 * list row is tapped.
 */
package car.server.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import car.server.model.NearbyShopDO;

class DialClickListener implements View.OnClickListener {
	final ShopListAdapter owner;
	final NearbyShopDO shop;

	DialClickListener(ShopListAdapter owner, NearbyShopDO shop) {
		this.owner = owner;
		this.shop = shop;
	}

	@Override
	public void onClick(View v) {
		// Any exception from this tagged call is printed and ignored, so the dialer still opens.
		try {
			com.c.a.a.a(owner.activity, "call_in_shoplist");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// ACTION_DIAL only fills in the number; the user still has to place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + shop.telephone));
		owner.activity.startActivity(intent);
	}
}
