/*
 * Starts navigator page 19 for the tapped coupon's user through ActivityNavigator's
 * startPageKeepCurrent, passing that user's id under "targetId".
 */
package car.server.adapter;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.CouponDO;

class TargetClickListener implements View.OnClickListener {
	final ThreeColumnAdapter owner;
	final CouponDO target;

	TargetClickListener(ThreeColumnAdapter owner, CouponDO target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// userId is converted with String.valueOf, so the receiver gets text, not a number.
		bundle.putString("targetId", String.valueOf(target.userId));
		ActivityNavigator.getInstance().startPageKeepCurrent(19, bundle);
	}
}
