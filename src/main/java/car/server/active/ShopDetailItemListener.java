/*
 * Requests product data for a tapped shop row: the row's productId goes through a fresh
 * HttpRequest to ProductIdsRequest, whose result is sent to detail.handler, and the loading dialog
 * is shown meanwhile.
 */
package car.server.active;

import android.view.View;
import android.widget.AdapterView;

import car.server.request.HttpRequest;
import car.server.request.ProductIdsRequest;
import car.server.view.LoadingDialog;

import java.util.HashMap;

class ShopDetailItemListener implements AdapterView.OnItemClickListener {
	final WyShopDetail detail;

	ShopDetailItemListener(WyShopDetail detail) {
		this.detail = detail;
	}


	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			int position, long id) {
		if (detail.productRequest == null) {
			detail.productRequest = new ProductIdsRequest();
		}
		// The handler is set on every tap, including when the request object is reused.
		detail.productRequest.handler = detail.handler;
		// A new sender replaces the previous one held by detail on each tap.
		detail.requestSender = new HttpRequest();
		detail.requestSender.listener = detail.productRequest;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("productIds", String.valueOf(detail.shops.get(position).productId));
		detail.requestSender.startWith(map);
		LoadingDialog.showLoading();
	}
}
