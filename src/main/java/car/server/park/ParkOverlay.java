/*
 * Draws parking spots as map markers, one per NearbyAddressDO, and keeps items index-aligned with
 * the overlay's entries. A spot's available count (extra) chooses the marker image and is drawn
 * onto it as text. Tapping a marker places the shared tip view above it with the name and counts,
 * and tapping elsewhere hides the tip. Lists are replaced through setItems, and single counts are
 * changed through updateItem.
 */
package car.server.park;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import car.server.R;
import car.server.model.NearbyAddressDO;
import car.server.util.ScreenUtil;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.b;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.Iterator;
import java.util.List;

public class ParkOverlay extends b{
	private Context context;
	/**
	 * Held by reference, not copied: updateItem removes and appends entries in the caller's list.
	 */
	private List items = null;
	private MapView mapView;
	private View popupView = null;
	private TextView popupText = null;
	/**
	 * Used as the upward offset so the popup's bottom edge sits on top of the marker.
	 */
	private int markerHeight = 0;
	private Paint textPaint;
	
	/**
	 * tipView must contain a TextView with id service_shop_popup, or the cast or the later setText
	 * fails.
	 */
	public ParkOverlay(Drawable marker, Context context, List items,
			MapView mapView, View tipView) {
		super(marker,mapView);
		markerHeight = marker.getIntrinsicHeight();
		this.context = context;
		this.popupView = tipView;
		this.popupText = (TextView) popupView.findViewById(R.id.service_shop_popup);
		this.mapView = mapView;
		
		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(ScreenUtil.sp(14));
		textPaint.setAntiAlias(true);
		resetItems(items);
	}
	
	/**
	 * Returns the marker with text drawn on a mutable ARGB_8888 copy, since Canvas needs a mutable
	 * bitmap. Only texts of one or two characters are drawn; longer ones leave the marker plain.
	 * For a 60px-wide bitmap a single digit starts at x = 20 minus 1dp.
	 */
	private BitmapDrawable createMarker(int resId, String text) {
		Bitmap markerBmp = BitmapFactory.decodeResource(context.getResources(), resId);
		markerBmp = markerBmp.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(markerBmp);
		if (!ScreenUtil.isEmpty(text)) {
			if (text.length() == 1) {
				canvas.drawText(text, markerBmp.getWidth() / 3 - ScreenUtil.dp(1),
						markerBmp.getHeight() / 2 - ScreenUtil.dp(3), textPaint);
			} else if (text.length() == 2) {
				canvas.drawText(text, markerBmp.getWidth() / 3 - ScreenUtil.dp(6),
						markerBmp.getHeight() / 2 - ScreenUtil.dp(3), textPaint);
			}
		}
		return new BitmapDrawable(context.getResources(), markerBmp);
	}
	
	/**
	 * items must be assigned before the loops, because updateItem looks spots up in this.items.
	 */
	private void resetItems(List items) {
		b();
		this.items = items;
		for (Iterator it = items.iterator(); it.hasNext();) {
			NearbyAddressDO item = (NearbyAddressDO) it.next();
			// 用给定的经纬度构造GeoPoint，单位是微度 (度 *  1E6)
			GeoPoint geoPoint = new GeoPoint((int) (item.yCoord * 1E6),
					(int) (item.xCoord * 1E6));
			com.baidu.mapapi.map.k overlayItem = new com.baidu.mapapi.map.k(geoPoint, item.extra, item.name);
			this.a(overlayItem);
		}
		// A count that came in before its list gets its marker now.
		for (Object item : items.toArray()) {
			if (!ScreenUtil.isEmpty(((NearbyAddressDO) item).extra)) {
				updateItem((NearbyAddressDO) item);
			}
		}
	}
	
	/**
	 * The overlay entry and the list entry at index i are both removed and then re-added, so
	 * a(int) can keep reading items.get(i) for the same spot.
	 */
	public void updateItem(NearbyAddressDO item) {
		// len is read once, which is safe only because the loop breaks straight after the remove
		// and add.
		for (int i = 0, len = this.items.size(); i < len; i++) {
			NearbyAddressDO temp = (NearbyAddressDO) items.get(i);
			// Matched on id; only the first match is updated, then the loop stops.
			if (temp.id != item.id) {
				continue;
			}
			// extra must be a decimal integer string or this throws NumberFormatException. 0 picks
			// ic_marker, 1 to 3 ic_marker_small, anything else (negatives included) ic_marker_big.
			int value = Integer.valueOf(item.extra);
			com.baidu.mapapi.map.k overlayItem = this.b(i);
			this.b(overlayItem);
			this.items.remove(temp);
			if (value == 0) {
				overlayItem.a(createMarker(R.drawable.ic_marker, item.extra));
			} else if (value > 0 && value <= 3) {
				overlayItem.a(createMarker(R.drawable.ic_marker_small, item.extra));
			} else {
				overlayItem.a(createMarker(R.drawable.ic_marker_big, item.extra));
			}
			this.a(overlayItem);
			this.items.add(item);
			
			temp.extra = item.extra;
			break;
		}
	}
	
	public void setItems(List items) {
		resetItems(items);
	}
	
	@Override
	protected boolean a(int i) {
		//返回位置下标为i的item
		com.baidu.mapapi.map.k item = b(i);
	    // 获取OverlayItem对应的地理坐标
	    GeoPoint point = item.b();
	    // 将OverlayItem对应的地理坐标作为弹窗的位置参数
	    MapView.LayoutParams params = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
	    		MapView.LayoutParams.WRAP_CONTENT, point, 0, -markerHeight,
	    		Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
	    // 更新弹窗的布局参数
	    mapView.updateViewLayout(popupView, params);
	    popupView.setVisibility(View.VISIBLE);
	    
		// An empty available count shows "NA"; the total totalNum is shown as is.
		popupText.setText(((NearbyAddressDO) items.get(i)).name+
				"\n可用车位/总车位: "+(ScreenUtil.isEmpty(((NearbyAddressDO) items.get(i)).extra) ? "NA" : ((NearbyAddressDO) items.get(i)).extra)+"/"+((NearbyAddressDO) items.get(i)).totalNum);
	    return true;
	}
	
	@Override
	public boolean a(GeoPoint point, MapView view) {
		// The tip is hidden on any map tap before the base class handles it.
		popupView.setVisibility(View.GONE);
		return super.a(point, view);
	}
}
