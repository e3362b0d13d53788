package car.server.park;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.l;

import car.server.util.ToastUtil;

/**
 * Search result overlay whose tap runs the base handling and then toasts the a field of the tapped
 * entry.
 */
public class SearchResultOverlay extends l {
	
	public SearchResultOverlay(Activity activity, MapView mapView) {
		super(activity, mapView);
	}
	
	@Override
	protected boolean a(int i) {
		super.a(i);
		ToastUtil.show(this.b(i).a);
		return true;
	}
}
