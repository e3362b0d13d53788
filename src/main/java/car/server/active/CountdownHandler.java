/*
 * Updates the label from imageCount on each timer message and, once imageCount reaches zero, shows
 * videoCount instead and stops the timer, the player and the upload task.
 */
package car.server.active;

import android.os.Handler;
import android.os.Message;

import car.server.R;

public class CountdownHandler extends Handler{
	
	final WyPost post;

	
	public CountdownHandler(WyPost post) {
		super();
		this.post = post;
	}
	@Override
    public void handleMessage(Message msg) {
	// Counts 1 to 9 are padded ("0:05"), 10 to 59 show as they are; zero, negatives and 60 or more
	// fall through to "1:00".
	if(post.imageCount < 10 && post.imageCount > 0 ){
		post.titleView.setText("0:0" + post.imageCount);
	}else if(post.imageCount > 9&&post.imageCount < 60 ){
		post.titleView.setText("0:" + post.imageCount);
	}else{
		post.titleView.setText("1:00");
	}
	// At zero the videoCount label replaces the "1:00" just set, so videoCount 45 shows "0:45".
	if(post.imageCount ==0){
			post.sendButton.setBackgroundResource(R.drawable.ic_share_send);
			if(post.videoCount < 10){
				post.titleView.setText("0:0" + post.videoCount);
			}else if(post.videoCount >= 10 && post.videoCount <60 ){
				post.titleView.setText("0:" + post.videoCount);
			}else{
				post.titleView.setText("1:00");
			}
			if(post.voicePlayer.getPlayer() != null){
				post.voicePlayer.release();
			}
		post.timer.cancel();
		post.timer.purge();
		post.timer = null;
		if(post.uploadTask != null){
			post.uploadTask.cancel();
			post.uploadTask = null;
		}
	}

        
    }
}
