/*
 * Resets a view's background to the normal favorite drawable when playback completes;
 * FavoriteClickListener registers it with the tapped view.
 */
package car.server.adapter;

import android.view.View;

import car.server.R;
import car.server.util.OnPlayCompleteListener;

class ToggleCallback implements OnPlayCompleteListener
{
	final FavoriteClickListener parent;
	
	ToggleCallback(FavoriteClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onComplete(View v)
	{
		v.setBackgroundResource(R.drawable.btn_favorites_normal);
	}
}
