/*
 * Requests the comment-soft list with system set to android, with no login check. The reply
 * reaches ProfileResultHandler, which opens page 33 with the raw response.
 */
package car.server.feed;

import android.view.View;

import car.server.request.CommentSoftTask;
import car.server.request.HttpRequest;
import car.server.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

class SystemClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    SystemClickListener(ProfileFragment fragment) {
        owner = fragment;
    }

    public final void onClick(View v) {
    	if(owner.httpRequest == null) {
    		owner.httpRequest = new HttpRequest();
    	}
    	if(owner.commentSoftTask == null) {
    		owner.commentSoftTask = new CommentSoftTask();
    		owner.commentSoftTask.handler = owner.handler;
    	}
    	// Reassigning the listener before startWith sends this run's reply to commentSoftTask, not
    	// to whichever task last used the shared request.
    	owner.httpRequest.listener = owner.commentSoftTask;
    	Map<String, Object> values = new HashMap<String, Object>();
    	values.put("system", "android");
    	
    	owner.httpRequest.startWith(values);
    	LoadingDialog.showLoading();
    }
}
