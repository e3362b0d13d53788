/*
 * Drives a rolling counter for WyPlatFormCountLayout, keeping no state of its own because
 * currentIndex lives on the layout. At each animation start the incoming slot (count_bg_new) is
 * bound to the next item. At each repeat the outgoing slot (account_info_old) takes the advanced
 * index, and the layout's handler gets a message.
 */
package car.server.view;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

import car.server.R;

class CountAnimationListener implements Animation.AnimationListener {

	final WyPlatFormCountLayout layout;

	CountAnimationListener(WyPlatFormCountLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// Wraps the index into 0–9, so after 9 it returns to 0: (9 + 1) % 10 = 0.
		layout.currentIndex = (layout.currentIndex + 1) % 10;
		// The slot is hidden while bindItem fills it and made visible again just after.
		layout.countView.findViewById(R.id.account_info_old).setVisibility(View.INVISIBLE);
		layout.bindItem(layout.currentIndex,
				layout.countView.findViewById(R.id.account_info_old));
		layout.countView.findViewById(R.id.account_info_old).setVisibility(View.VISIBLE);
		Message msg = new Message();
		// The message code is the layout's hash code, which identifies which layout sent it.
		msg.what = layout.hashCode();
		layout.handler.sendMessage(msg);
	}

	@Override
	public void onAnimationStart(Animation animation) {
		layout.countView.findViewById(R.id.count_bg_new).setVisibility(View.INVISIBLE);
		// No wrap is applied here, so with currentIndex 9 the index passed to bindItem is 10.
		layout.bindItem(layout.currentIndex + 1,
				layout.countView.findViewById(R.id.count_bg_new));
		layout.countView.findViewById(R.id.count_bg_new).setVisibility(View.VISIBLE);
	}

}
