package car.server.adapter;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.VehicleQuery;

/**
 * Opens page 20 for the tapped item, passing its tweetId as the String extra "tweetId".
 */
class PostClickListener implements View.OnClickListener{

	final PostAdapter adapter;
	final VehicleQuery item;
	
	PostClickListener(final PostAdapter adapter, final VehicleQuery item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("tweetId", String.valueOf(item.tweetId));
		
		ActivityNavigator.getInstance().startPageKeepCurrent(20, bundle);
	}
}
