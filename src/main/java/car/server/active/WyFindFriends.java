/*
 * Screen with a back button and two rows, each row with its own listener that gets this activity.
 * A reply whose what equals findFriendsRequest's hashCode and whose arg1 is 10001 opens page 24 on
 * top of this one. The string obj is passed as liker_list, and 32, this screen's own page id, as
 * from_activity.
 */
package car.server.active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.view.LoadingDialog;

public class WyFindFriends extends WyActivity implements Handler.Callback {
	
	// 网络请求
	car.server.request.HttpRequest requestTask = null;
	
	// 异步处理器
	Handler handler = null;
	
	car.server.request.FindFriendsTask findFriendsRequest = null;
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// The loading dialog is dismissed for every message, matched or not.
		LoadingDialog.dismissLoading();
		// Matched by the hashCode of findFriendsRequest. Success with a null obj does nothing.
		if(findFriendsRequest != null && msg.what == findFriendsRequest.hashCode()){
			if (msg.arg1 == 10001){
				if (msg.obj != null){
					Bundle bundle = new Bundle();
					bundle.putString("liker_list", (String)msg.obj);
					bundle.putInt("from_activity", 32);
					// startPageKeepCurrent leaves this screen in place beneath the new page.
					ActivityNavigator.getInstance().startPageKeepCurrent(24, bundle);
				}
			}
		}
		return false;
	}
	
	@Override
	public int getPageId() {
		// 32 is also the from_activity value in handleMessage.
		return 32;
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_find_friends);
		handler = new Handler(this);
		
		ImageButton backButton = (ImageButton)findViewById(R.id.find_friends_back_button);
		backButton.setOnClickListener(new FindFriendsLoginListener(this));
		
		RelativeLayout sinaLayout = (RelativeLayout)findViewById(R.id.find_sina_friends);
		sinaLayout.setOnClickListener(new FindFriendsSinaListener(this));
		
		RelativeLayout telentLayout = (RelativeLayout)findViewById(R.id.find_telent_friends);
		telentLayout.setOnClickListener(new FindFriendsTelentListener(this));
	}
	
	@Override
	protected void onDestroy() {
		// Dismissed here and in onPause so the loading dialog does not outlive the screen.
		LoadingDialog.dismissLoading();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		LoadingDialog.dismissLoading();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
