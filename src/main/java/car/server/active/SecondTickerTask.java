/*
 * Counts seconds for WyDetail by adding one to maxAudioSeconds on each run, capped at 59.
 */
package car.server.active;

import java.util.TimerTask;

class SecondTickerTask extends TimerTask {
	final WyDetail detail;

	SecondTickerTask(final WyDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void run() {

		detail.maxAudioSeconds++;
		// For example, 59 becomes 60 and is pulled back to 59.
		if (detail.maxAudioSeconds > 59) {
			detail.maxAudioSeconds = 59;
		}

	}

}
