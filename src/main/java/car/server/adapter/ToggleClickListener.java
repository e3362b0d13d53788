/*
 * Plays or stops one reply's audio through the player shared by the adapter and swaps the toggle's
 * background to match. Because the player is shared, a tap while anything is playing stops it,
 * even on a different row. Each tap then registers a ResetBackgroundCallback so the clicked view
 * goes back to gray when playback completes.
 */
package car.server.adapter;

import android.view.View;

import car.server.R;
import car.server.model.Tweet;
import car.server.util.AudioPlayer;

class ToggleClickListener implements View.OnClickListener{

	final ReplyAdapter adapter;
	final ReplyViewHolder holder;
	final Tweet reply;
	
	ToggleClickListener(final ReplyAdapter adapter, final ReplyViewHolder holder, 
			final Tweet reply) {
		this.adapter = adapter;
		this.holder = holder;
		this.reply = reply;
	}

	@Override
	public void onClick(View v) {
		// Creates the player on demand if the shared field is null.
		if(adapter.player == null){
			adapter.player = new AudioPlayer();
		}
		
		if(adapter.player.isPlaying()){
			adapter.player.release();
			
			holder.toggle.setBackgroundResource(R.drawable.btn_gray_submit);
		}else{
			adapter.player.play(reply.audio);
			
			holder.toggle.setBackgroundResource(R.drawable.btn_orange_new);
		}
		// The listener is registered after either branch, using the clicked view as the one to
		// reset.
		adapter.player.setOnCompleteListener(new ResetBackgroundCallback(this), v);
	}
}
