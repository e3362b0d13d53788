/*
 * Shows service shops as map markers that are rendered bubbles carrying the shop name. One
 * inflated tip view is reused as a template: for each shop its text is set and the view is turned
 * into a bitmap for that marker. Tapping a marker opens page 43 with the shop at the same index in
 * items.
 */
package car.server.park;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.model.NearbyShopDO;
import car.server.util.ScreenUtil;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.b;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.Iterator;
import java.util.List;

public class ServiceShopOverlay extends b{
	private Context context;
	/**
	 * Index-aligned with the overlay entries and read by a(int).
	 */
	private List items = null;
	private View popupView = null;
	private TextView popupText = null;
	
	public ServiceShopOverlay(Drawable marker, MapView mapView, Context context, List items) {
		super(marker,mapView);
		this.context = context;
		// Inflated with no parent, so it is never shown itself and serves only as the image
		// template.
		popupView = LayoutInflater.from(this.context).inflate(R.layout.tip_popup, null);
		popupView.setBackgroundResource(R.drawable.service_tip);
		this.popupText = (TextView) popupView.findViewById(R.id.service_shop_popup);
		this.popupText.setCompoundDrawablePadding(ScreenUtil.dp(3));
		this.popupText.setPadding(ScreenUtil.dp(8), ScreenUtil.dp(8), ScreenUtil.dp(8), ScreenUtil.dp(8));
		this.popupText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_marker_right), null);
		setItems(items);
	}
	
	/**
	 * Measuring with UNSPECIFIED lets the bubble take its natural size for the current text. The
	 * cache bitmap is copied because disabling the cache next discards it.
	 */
	private BitmapDrawable viewToDrawable(View view) {
		view.setDrawingCacheEnabled(true);
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); 
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache(true);
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		return new BitmapDrawable(context.getResources(), bitmap);
	}
	
	/**
	 * b() runs before the new items are added. item.name must not be null because of trim().
	 */
	public void setItems(List items) {
		b();
		this.items = items;
		for (Iterator it = items.iterator(); it.hasNext();) {
			NearbyShopDO item = (NearbyShopDO) it.next();
			// 用给定的经纬度构造GeoPoint，单位是微度 (度 *  1E6)
			GeoPoint geoPoint = new GeoPoint((int) (item.latitude * 1E6),
					(int) (item.longitude * 1E6));
			// The text must be set before viewToDrawable, otherwise the marker shows the previous
			// shop's name.
			popupText.setText(item.name.trim());
			com.baidu.mapapi.map.k overlayItem = new com.baidu.mapapi.map.k(geoPoint, String.valueOf(item.serverId), item.name);
			overlayItem.a(viewToDrawable(popupView));
			
			this.a(overlayItem);
		}
	}
	
	@Override
	protected boolean a(int i) {
		//返回位置下标为i的服务点
	    NearbyShopDO nearbyShopDO = (NearbyShopDO) items.get(i);
	    Bundle data = new Bundle();
	    data.putSerializable("serviceShop", nearbyShopDO);
	    ActivityNavigator.getInstance().startPageKeepCurrent(43, data);
	    return true;
	}
	
	@Override
	public boolean a(GeoPoint point, MapView view) {
		return super.a(point, view);
	}
}
