/*
 * Toggles audio playback of a Tweet's clip from its row's favorite button. One player lives on the
 * adapter and is shared by every row, so a tap while anything is playing stops it instead of
 * starting this clip.
 */
package car.server.adapter;

import android.view.View;

import car.server.R;
import car.server.model.Tweet;
import car.server.util.AudioPlayer;

class FavoriteClickListener implements View.OnClickListener
{
	final ListingAdapter owner;
	final ActionViewHolder holder;
	final Tweet item;
	
	FavoriteClickListener(ListingAdapter owner, ActionViewHolder holder, Tweet item)
	{
		this.owner = owner;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		// The player is created on the first tap from any row and reused afterwards.
		if (owner.player == null)
			owner.player = new AudioPlayer();
		
		if (owner.player.isPlaying())
		{
			// A tap during playback releases the player and shows the normal drawable on this
			// row's button, even if another row started the sound.
			owner.player.release();
			holder.favoriteButton.setBackgroundResource(R.drawable.btn_favorites_normal);
		}
		else
		{
			owner.player.play(item.audio);
			holder.favoriteButton.setBackgroundResource(R.drawable.btn_favorites_playing);
		}
		
		// The completion listener is set on every tap, so when playback ends the tapped button's
		// background goes back to normal.
		owner.player.setOnCompleteListener(new ToggleCallback(this), v);
	}
}
