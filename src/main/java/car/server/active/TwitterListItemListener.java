/*
 * Opens page code 20 for a tapped tweet, passing its tweetId as a string under key "tweetId".
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import car.server.ActivityNavigator;

class TwitterListItemListener implements AdapterView.OnItemClickListener{

	final WyTwitterList list;
	
	TwitterListItemListener(WyTwitterList list){
		this.list = list;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle mBundle = new Bundle();  
        mBundle.putSerializable("tweetId", String.valueOf((list.tweets
				.get(position).tweetId)));  
	       // Any page already found for code 20 is removed first, then a new one starts with this
	       // bundle while the list stays underneath.
	       ActivityNavigator.getInstance()
					.removePage(
							ActivityNavigator.getInstance()
									.findPage(
											20));
	       ActivityNavigator.getInstance().startPageKeepCurrent(
					20, mBundle);  
	}
}
