package car.server.park;

import java.util.TimerTask;

/**
 * Timer task that asks the input method to show the keyboard for the search box.
 */
class ShowKeyboardTask extends TimerTask {
	final WyParkActivty activity;
	
	ShowKeyboardTask(WyParkActivty activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.inputMethod.showSoftInput(activity.searchInput, 0);
	}
}
