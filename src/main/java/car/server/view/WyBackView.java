/*
 * A button that, whichever constructor is used, hands its clicks to a BackClickListener holding
 * this button.
 */
package car.server.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

public class WyBackView extends Button
{
	public Bundle	extras	=	null;
	Handler handler = null;
	
	public WyBackView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	public WyBackView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}
	
	public WyBackView(Context context)
	{
		super(context);
		init(context);
	}
	
	void init(Context context)
	{
		this.setOnClickListener(new BackClickListener(this));
	}
}
