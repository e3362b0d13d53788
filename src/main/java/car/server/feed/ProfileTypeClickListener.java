/*
 * Requests the user's car list with type "2" when a user id is stored. Otherwise it sends the user
 * to page 14 with redirect id 46. The reply goes through GetHisCarsTask to ProfileResultHandler,
 * which opens page 25 with the raw list.
 */
package car.server.feed;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.index.PrefsStore;
import car.server.request.GetHisCarsTask;
import car.server.request.HttpRequest;
import car.server.util.ScreenUtil;
import car.server.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

class ProfileTypeClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    ProfileTypeClickListener(ProfileFragment fragment) {
        owner = fragment;
    }

    public final void onClick(View v) {
        
        String userId = PrefsStore.getInstance().getString("aiche_userId");
        if(ScreenUtil.isEmpty(userId)) {
            Bundle bundle = new Bundle();
            // 跳转到登录页面再跳转回来
            bundle.putInt("redirectId", 46);
        /* 需要登录 */
            ActivityNavigator.getInstance().startPageKeepCurrent(14, bundle);
        }else {
        	if(owner.httpRequest == null) {
        		owner.httpRequest = new HttpRequest();
        	}
        	// The task is built once and given the fragment's handler. Reusing the same instance
        	// keeps its hashCode stable, which is how the handler recognises the reply.
        	if(owner.hisCarsTask == null) {
        		owner.hisCarsTask = new GetHisCarsTask();
        		owner.hisCarsTask.handler = owner.handler;
        	}
        	// The listener is reassigned on every click because the same HttpRequest also serves
        	// the other profile tasks.
        	owner.httpRequest.listener = owner.hisCarsTask;
        	Map<String, Object> values = new HashMap<String, Object>();
        	values.put("type", "2");
        	
        	owner.httpRequest.startWith(values);
        	LoadingDialog.showLoading();
        }
    }
}
