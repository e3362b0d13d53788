/*
 * Starts navigator page 20 for the tapped Tweet, passing its tweetId.
 */
package car.server.adapter;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.Tweet;

class TweetClickListener implements View.OnClickListener {
	final TwoColumnAdapter owner;
	final Tweet tweet;
	
	TweetClickListener(TwoColumnAdapter owner, Tweet tweet){
		this.owner = owner;
		this.tweet = tweet;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The id is stored as a String through putSerializable, so the receiver reads a
		// serializable String, not a long.
		bundle.putSerializable("tweetId", String.valueOf(tweet.tweetId));
		ActivityNavigator.getInstance().startPageKeepCurrent(20, bundle);
	}
}
