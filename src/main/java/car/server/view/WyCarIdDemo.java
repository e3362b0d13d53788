/*
 * An overlay showing the car identification demo from the carid_demo layout. Its reset button
 * hands clicks to a CarIdDemoHideListener, and any touch that reaches the view itself hides it.
 */
package car.server.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import car.server.R;

public class WyCarIdDemo extends RelativeLayout 
{
	public WyCarIdDemo(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		init(context);
	}

	public WyCarIdDemo(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}
	
	public WyCarIdDemo(Context context) 
	{
		super(context);
		init(context);
	}
	
	public void init(Context context)
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.carid_demo, this);
		setBackgroundColor(0xFFFFFF);
		
		Button button = (Button)findViewById(R.id.btnReset);
		button.setOnClickListener(new CarIdDemoHideListener(this));
	}
	
	/**
	 * Consumes every touch that reaches it and only hides the view. Removing it from the window is
	 * done by WyCarDetailLayout.removeCarIdDemo.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		setVisibility(View.INVISIBLE);
		return true;
	}
}
