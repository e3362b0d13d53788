package car.server.adapter;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.ProductDetailDO;

class TweetClickListener implements View.OnClickListener {
	final TwoColumnAdapter owner;
	final ProductDetailDO tweet;
	
	TweetClickListener(TwoColumnAdapter owner, ProductDetailDO tweet){
		this.owner = owner;
		this.tweet = tweet;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The id is stored as a serializable String under "tweetId", so the page opened must read
		// it as a String, not a number.
		bundle.putSerializable("tweetId", String.valueOf(tweet.id));
		ActivityNavigator.getInstance().startPageKeepCurrent(20, bundle);
	}
}
