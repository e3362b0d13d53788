package car.server.active;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so the display update goes through countUpHandler.
 */
class CountUpTask extends TimerTask{
	final WyPost post;

	CountUpTask(WyPost post){
		super();
		this.post = post;
	}

	@Override
	public void run() {
		//timer循环执行
		post.audioLength++;
		post.countUpHandler.sendEmptyMessage(0);
	}

};
