package car.server.active;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import car.server.R;
import car.server.model.WeiboUserList;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.FriendshipsAPI;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Share to Sina Weibo with friends named (page 11): the text and picture path arrive in
 * KEY_SHARE_TEXT and KEY_SHARE_IMAGE_PATH. The login button signs in to Weibo and lists the mutual
 * friends; a tap on one appends " @name" to the text; the share button hands text and picture to
 * ShareActivity, which sends them.
 */
public class WySinaWBActivty extends WyActivity implements View.OnClickListener, RequestListener {
	static Oauth2AccessToken accessToken = null;
	Weibo weibo = null;
	int requestCode = 0;
	WeiboAuthListener friendCallback = null;
	// 已登录微博用户的 uid
	static long cursor = 0;
	WeiboUserList friendData = null;
	ListView friendListView = null;
	SinaWBAdapter friendAdapter = null;
	EditText inputText = null;
	SinaWBHandler handler = null;
	private String imagePath = null;

	@Override
	public int getPageId() {
		return 11;
	}

	/**
	 * Asks Weibo for the signed-in user's mutual friends; onComplete shows them.
	 */
	void requestFriends() {
		LoadingDialog.showLoading();
		new FriendshipsAPI(accessToken).bilateral(cursor, 50, 1, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_wb_friends);
		handler = new SinaWBHandler(this);
		weibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://carapp.example/sina/callback");
		friendCallback = new SinaWBAuthCallback(this);
		inputText = (EditText) findViewById(R.id.sinawb_share_text_edittext);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			inputText.setText(b.getString("KEY_SHARE_TEXT"));
			imagePath = b.getString("KEY_SHARE_IMAGE_PATH");
		}
		friendAdapter = new SinaWBAdapter(this);
		friendListView = (ListView) findViewById(R.id.sina_friend_listview);
		friendListView.setOnItemClickListener(new SinaWBItemListener(this));
		friendListView.setOnScrollListener(new SinaWBScrollListener(this));
		// Signed in already: the button lists the friends; otherwise it signs in first.
		View login = findViewById(R.id.sinawb_Login_button);
		if (accessToken != null && accessToken.isSessionValid()) {
			login.setOnClickListener(new SinaWBLoginListener(this));
		} else {
			login.setOnClickListener(new SinaWBAuthListener(this));
		}
		findViewById(R.id.sinawb_share_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, ShareActivity.class);
		intent.putExtra("com.weibo.android.content", inputText.getText().toString());
		intent.putExtra("com.weibo.android.pic.uri", imagePath);
		intent.putExtra("com.weibo.android.accesstoken", accessToken == null ? "" : accessToken.getToken());
		intent.putExtra("com.weibo.android.token.secret", "");
		startActivity(intent);
	}

	@Override
	public void onComplete(String response) {
		LoadingDialog.dismissLoading();
		try {
			WeiboUserList list = new WeiboUserList();
			list.parseJson(new JSONObject(response));
			friendData = list;
			handler.sendEmptyMessage(10001);
		} catch (Exception e) {
			ToastUtil.show("获取好友失败");
		}
	}

	@Override
	public void onError(WeiboException e) {
		LoadingDialog.dismissLoading();
		ToastUtil.show("获取好友失败");
	}

	@Override
	public void onIOException(IOException e) {
		LoadingDialog.dismissLoading();
		ToastUtil.show("获取好友失败");
	}

	@Override
	protected void onPause() {
		LoadingDialog.dismissLoading();
		super.onPause();
	}
}
