/*
 * Refreshes the recording label each time CountUpTask increments audioLength and posts a message,
 * and stops the whole recording timer once sixty seconds are reached.
 */
package car.server.active;

import android.os.Handler;
import android.os.Message;

import car.server.R;

public class CountUpHandler extends Handler{
	
	final WyPost post;

	
	public CountUpHandler(WyPost post) {
		super();
		this.post = post;
	}
	@Override
    public void handleMessage(Message msg) {
		// One-digit counts are zero padded, so 7 shows "0:07" while 42 shows "0:42".
		if(post.audioLength < 10 ){
                post.titleView.setText("0:0" + post.audioLength);
                }else {
                	post.titleView.setText("0:" + post.audioLength);
                }
		   // At 60 or more the label is overwritten with "1:00", the player is released if it
		   // holds one, and timer and pollTask are cancelled and cleared so no further ticks
		   // arrive.
		   if(post.audioLength >= 60 ){
                post.sendButton.setBackgroundResource(R.drawable.ic_share_send);
            	post.titleView.setText("1:00");
            	if(post.voicePlayer.getPlayer() != null){
    				post.voicePlayer.release();
    			}
                post.timer.cancel();
        		post.timer.purge();
        		post.timer = null;
        		if(post.pollTask != null){
        			post.pollTask.cancel();
        			post.pollTask = null;
        		}
        	}				
        }
}
