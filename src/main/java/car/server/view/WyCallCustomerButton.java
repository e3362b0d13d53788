/*
 * A button that hands its clicks to a CallCustomerClickListener holding this button.
 */
package car.server.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class WyCallCustomerButton extends Button
{
	public WyCallCustomerButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	public WyCallCustomerButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}
	
	void init(Context context)
	{
		this.setOnClickListener(new CallCustomerClickListener(this));
	}
}
