/*
 * Plays one audio source at a time through a single MediaPlayer and reports progress through two
 * callbacks tied to one View. play resets the player, creating it again if it was released, then
 * starts asynchronous preparation and makes the view unclickable. onPrepared fires the prepared
 * callback, starts playback and makes the view clickable again. onCompletion fires the complete
 * callback, releases the player and makes the view clickable again. Both setters write the same
 * view field, so the setter called last decides which view is locked and which view is passed to
 * the callbacks.
 */
package car.server.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.util.Log;
import android.view.View;

import java.io.IOException;

public class AudioPlayer implements OnBufferingUpdateListener,
		OnCompletionListener, OnPreparedListener {
	public MediaPlayer player;
	private OnPlayCompleteListener completeListener;
	private View view;
	private PreparedCallback preparedListener;

	public AudioPlayer() {
		initPlayer();
	}

	private void initPlayer() {
		try {
			player = new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnBufferingUpdateListener(this);
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
		} catch (Exception e) {
			Log.e("mediaPlayer", "error", e);
		}
	}

	/**
	 * release sets player to null, and play then calls initPlayer again, so one AudioPlayer can be
	 * reused for many clips.
	 */
	public void release() {
		if (player != null) {
			// A clip stopped while playing ends like a finished one: the view registered for it
			// is reset, whichever row was tapped to stop it.
			if (player.isPlaying() && completeListener != null)
				completeListener.onComplete(view);
			player.stop();
			player.release();
			player = null;
		}
	}

	public void setOnCompleteListener(OnPlayCompleteListener listener, View view) {
		this.completeListener = listener;
		this.view = view;
	}

	public void setOnPreparedListener(PreparedCallback listener, View view) {
		this.preparedListener = listener;
		this.view = view;
	}

	public void play(String fileName) {
		if (player == null)
			initPlayer();
		try {
			// reset returns a player that already played to its idle state so setDataSource is
			// accepted. prepareAsync returns at once, and playback continues in onPrepared.
			player.reset();
			player.setDataSource(fileName);
			player.prepareAsync();
			if (view != null)
				view.setClickable(false);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public MediaPlayer getPlayer() {
		return player;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (completeListener != null)
			completeListener.onComplete(view);
		// This drops the player after every clip, so the next play builds a new MediaPlayer.
		this.release();
		if (view != null)
			view.setClickable(true);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if(preparedListener != null)
			preparedListener.onPrepared();
		mp.start();
		if (view != null)
			view.setClickable(true);
	}
}
