/*
 * Follow button of a liker row. It follows or unfollows targetId by sending either a FollowTask or
 * an UnfollowRequest through the page's single HttpRequest. The user's amIFollow flag at the time
 * of the tap picks which one.
 */
package car.server.active;

import android.view.View;

import car.server.request.FollowTask;
import car.server.request.HttpRequest;
import car.server.request.UnfollowRequest;
import car.server.util.LogUtil;
import car.server.view.LoadingDialog;

import com.share.core.model.UserInfo;

import java.util.HashMap;

class LikerFollowClickListener implements View.OnClickListener {

	final LikerAdapter adapter;
	final int position;
	final String targetId;

	LikerFollowClickListener(final LikerAdapter adapter, final int position,final String targetId) {
		this.adapter = adapter;
		this.position = position;
		this.targetId=targetId;
	}

	@Override
	public void onClick(View v) {
		// The row is stored on the page first, and the lookup below reads that stored value; a
		// second tap before a response replaces it.
		adapter.select.position = position;
		LogUtil.error("uuuuuu", ""+adapter.select.position);
		if (adapter.select.userRequest == null) {
			adapter.select.userRequest = new HttpRequest();
		}
		// amIFollow is read from items rather than from the button text, so the choice matches
		// what getView drew; the flag itself isn't changed here.
		if (!((UserInfo)adapter.items.get(adapter.select.position)).amIFollow) {
			
			if (adapter.select.followRequest == null) {
				adapter.select.followRequest = new FollowTask();
				adapter.select.followRequest.handler = adapter.select.handler;
			}
			// Both tasks share userRequest, so its listener is swapped to the wanted task before
			// every start.
			adapter.select.userRequest.listener = adapter.select.followRequest;
			
			HashMap<String, String> params = new HashMap<String, String>();
			//被关注的人id
			params.put("fansId",targetId);
			adapter.select.userRequest.startWith(params);
		} else {
			
			if (adapter.select.unfollowRequest == null) {
				adapter.select.unfollowRequest = new UnfollowRequest();
				adapter.select.unfollowRequest.handler = adapter.select.handler;
			}
			adapter.select.userRequest.listener = adapter.select.unfollowRequest;
			
			HashMap<String, String> params = new HashMap<String, String>();
			//被取消关注的人id
			params.put("fansId",targetId);
			adapter.select.userRequest.startWith(params);
		}

		// Shown for either request, after it has started.
		LoadingDialog.showLoading();
	}

}
