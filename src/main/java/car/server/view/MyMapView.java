/*
 * Extends the map view to pick a base zoom level from screen width and to report touch gestures to
 * a StateListener. Every move calls onRefresh. On release, if the value from g() differs from the
 * last recorded one, onShow is called. Otherwise onHide is called when the center from f() has
 * shifted by more than 2000 E6 units on either axis since the last reference. The reference center
 * is first captured on the first touch-down and then updated after each release that takes the
 * unchanged-zoom path.
 */
package car.server.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import car.server.CarApplication;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyMapView	extends	MapView
{
    /**
     * The base zoom is set at construction. getMinZoomLevel returns three below it, so a base of
     * 16 gives 13.
     */
    private int	zoomLevel;
    private int	lastZoomLevel;
	private GeoPoint lastCenter;
	private StateListener mapListener;

	public MyMapView(Context	context)
	{
		super(context);
		initZoomLevel();
	}
		
	public MyMapView(Context context, AttributeSet attr)
	{
		super(context, attr);
		initZoomLevel();
	}

	public MyMapView(Context context, AttributeSet attr, int defStyle)
	{
		super(context, attr, defStyle);
		initZoomLevel();
	}

	private void initZoomLevel() 
	{
		// A screen width below 400 px gives 15, 400 to 599 gives 16, and anything else gives 17.
		// CarApplication.appContext must be set before this view is created.
		android.util.DisplayMetrics dm = CarApplication.appContext.getResources().getDisplayMetrics();
		
		if(dm.widthPixels < 400) 
		{
			this.zoomLevel = 15;
		}
		else if(dm.widthPixels >= 400 && dm.widthPixels < 600) 
		{
			this.zoomLevel = 16;
		}
		else 
		{
			this.zoomLevel = 17;
		}
		this.lastZoomLevel = this.zoomLevel;
	}
		
	public int getZoomLevel() 
	{
		return zoomLevel;
	}
	
	public void setMapListener(StateListener listener) 
	{
		this.mapListener	=	listener;
	}
	
	public int getMinZoomLevel() 
	{
		return this.zoomLevel - 3;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
        if (event.getAction() == MotionEvent.ACTION_UP) 
        {
        	// A changed value from g() is reported as onShow and becomes the new reference. The
        	// center reference is not updated in this branch.
        	if(g() != lastZoomLevel) 
        	{
                if (mapListener != null) 
                {
        			mapListener.onShow();
                }
                lastZoomLevel = g();
        	}
        	else 
        	{
        		GeoPoint currentCenter = f();
        		double latDelta = Math.abs(lastCenter.getLatitudeE6() - currentCenter.getLatitudeE6());
        		double lngDelta = Math.abs(lastCenter.getLongitudeE6() - currentCenter.getLongitudeE6());
        		// A shift greater than 2000 in E6 units on either axis triggers onHide. In both
        		// cases the current center then becomes the new reference.
        		if(latDelta > 2000 || lngDelta > 2000) 
        		{
                    if (mapListener != null) 
                    {
            			mapListener.onHide();
                    }
        		}
        		lastCenter.setLatitudeE6(currentCenter.getLatitudeE6());
        		lastCenter.setLongitudeE6(currentCenter.getLongitudeE6());
        	}
        }
        else if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if (mapListener != null) 
            {
    			mapListener.onRefresh();
            }
        }
        else if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
        	// Captured once, as a new GeoPoint, so the in-place updates on release change only
        	// this copy.
        	if(lastCenter == null) 
        	{
        		GeoPoint currentCenter = f();
        		lastCenter = new GeoPoint(currentCenter.getLatitudeE6(), currentCenter.getLongitudeE6());
        	}
        }
        return super.onTouchEvent(event);
	}
}
