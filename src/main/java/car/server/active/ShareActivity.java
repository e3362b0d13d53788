/*
 * Lets the user post a text or picture status to Sina Weibo through the shared SinaWeiboClient.
 * onCreate reads the picture path, text, access token and token secret from intent extras,
 * installs the token on the client singleton, wires the click handlers and shows a preview of the
 * picture. On Send, onClick chooses the upload endpoint when a picture path is set and the
 * text-only endpoint otherwise. Both requests go out asynchronously through AsyncRequestRunner
 * with this activity as the listener, so the result comes back later through onComplete or
 * onError.
 */
package car.server.active;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import car.server.R;
import car.server.util.LogUtil;
import car.server.util.ToastUtil;
import com.share.sina.net.AccessToken;
import com.share.sina.net.AsyncRequestRunner;
import com.share.sina.net.RequestListener;
import com.share.sina.net.RequestParams;
import com.share.sina.net.ShareException;
import com.share.sina.net.SinaWeiboClient;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

public class ShareActivity extends Activity implements View.OnClickListener, RequestListener {
	EditText contentEdit;// 内容编辑框
	Button sendButton;// 发送按钮
	FrameLayout picLayout;// 图片预览
	TextView titleView;// 标头

	/**
	 * Set from the intent in onCreate and may be null if the extra is absent; TextUtils.isEmpty
	 * treats null and "" alike, so either value selects the text-only send.
	 */
	String picPath = "";// 图片路径
	private String content = "";// 内容
	/**
	 * accessToken and tokenSecret are read only in onCreate, where they build the AccessToken
	 * installed on the client singleton.
	 */
	private String accessToken = "";
	private String tokenSecret = "";

	/**
	 * 发文字微博
	 */
	private String sendStatus(SinaWeiboClient weibo, String source, String status,
			String lon, String lat) throws IOException, ShareException {

		// post方式
		RequestParams params = new RequestParams();
		params.add("source", source);
		params.add("status", status);
		// Coordinates are added only when non-empty; onClick always passes "", so a status is sent
		// without lon and lat.
		if (!TextUtils.isEmpty(lon)) {
			params.add("lon", lon);
		}
		if (!TextUtils.isEmpty(lat)) {
			params.add("lat", lat);
		}
		String url = SinaWeiboClient.API_SERVER + "statuses/update.json";
		// The request runs asynchronously and reports through this activity's onComplete/onError,
		// so the empty string returned below is not the server response.
		new AsyncRequestRunner(weibo).request(this, url, params, "POST", this);
		return "";
	}

	/**
	 * pic 带图片微博
	 */
	private String uploadPicStatus(SinaWeiboClient weibo, String source, String pic,
			String status, String lon, String lat

	) throws IOException, ShareException {

		// post方式
		RequestParams params = new RequestParams();
		params.add("source", source);
		// The value is the local file path string taken from the intent.
		params.add("pic", pic);
		params.add("status", status);
		if (!TextUtils.isEmpty(lon)) {
			params.add("lon", lon);
		}
		if (!TextUtils.isEmpty(lat)) {
			params.add("lat", lat);
		}

		String url = SinaWeiboClient.API_SERVER + "statuses/upload.json";
		new AsyncRequestRunner(weibo).request(this, url, params, "POST", this);
		return "";
	}

	@Override
	public void onError(ShareException e) {

		// runOnUiThread posts the toast to the main thread whichever thread the runner reports the
		// error on.
		this.runOnUiThread(new ShareErrorToastRunnable(this, e));

	}

	@Override
	public void onComplete(String response) {
		// The toast is queued on the UI thread before finish(), so it is still shown after this
		// screen closes.
		this.runOnUiThread(new ShowToastRunnable(this));
		this.finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.To_Back) {// 返回
			finish();
		} else if (id == R.id.Send) {// 发送
			SinaWeiboClient weibo = SinaWeiboClient.getInstance();
			LogUtil.error("微博发送", "发送按钮");
			try {
				// The token checked here is the one onCreate installed from the intent extra; an
				// empty token shows a login prompt instead of sending.
				if (!TextUtils.isEmpty(weibo.getAccessToken().getToken())) {
					// The text is read at click time, so any edits made after onCreate are posted.
					content = contentEdit.getText().toString();
					if (!TextUtils.isEmpty(picPath)) {
						uploadPicStatus(weibo, SinaWeiboClient.getAppKey(), picPath, content, "",
								"");
					} else {
						LogUtil.error("微博发送", "Just update a text weibo!");
						sendStatus(weibo, SinaWeiboClient.getAppKey(), content, "", "");
					}
				} else {
					LogUtil.error("微博发送", "需要登录");
					ToastUtil.show("需要登录");
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ShareException e) {
				e.printStackTrace();
			}
		} else if (id == R.id.cleanContent) {// 清除内容
			// Clearing happens only when OK is tapped, inside ShareClearListener; the null cancel
			// listener just dismisses the dialog.
			new AlertDialog.Builder(this)
					.setTitle(R.string.attention)
					.setMessage(R.string.delete_all)
					.setPositiveButton(
							R.string.ok,
							new ShareClearListener(this)).setNegativeButton(R.string.cancel, null)
					.create().show();

		} else if (id == R.id.cleanPic) {// 清除图片
			new AlertDialog.Builder(this)
					.setTitle(R.string.attention)
					.setMessage(R.string.del_pic)
					.setPositiveButton(R.string.ok, new ShareCancelListener(this))
					.setNegativeButton(R.string.cancel, null).create().show();
		}
	}

	/**
	 * 初始化
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_wb_share);
		Intent intent = getIntent();
		picPath = intent.getStringExtra("com.weibo.android.pic.uri");
		content = intent.getStringExtra("com.weibo.android.content");
		accessToken = intent.getStringExtra("com.weibo.android.accesstoken");
		tokenSecret = intent.getStringExtra("com.weibo.android.token.secret");

		// Installing the token before any click is what lets the Send check see it.
		AccessToken auth = new AccessToken(accessToken, tokenSecret);
		SinaWeiboClient.getInstance().setAccessToken(auth);
		Button goBack = (Button) findViewById(R.id.To_Back);
		goBack.setOnClickListener(this);

		sendButton = (Button) findViewById(R.id.Send);
		sendButton.setOnClickListener(this);

		LinearLayout clearLayout = (LinearLayout) findViewById(R.id.cleanContent);
		clearLayout.setOnClickListener(this);

		titleView = (TextView) this.findViewById(R.id.Title);

		ImageView cleanBtn = (ImageView) findViewById(R.id.cleanPic);
		cleanBtn.setOnClickListener(this);

		contentEdit = (EditText) findViewById(R.id.Content);
		// The watcher is attached before setText, so it also runs on the text that comes from the
		// intent.
		contentEdit.addTextChangedListener(new TextLimitWatcher(this));
		contentEdit.setText(content);

		picLayout = (FrameLayout) findViewById(R.id.PicContainer);
		// The preview is hidden when there is no path or when the file no longer exists; otherwise
		// the file is decoded at full size with decodeFile.
		if (TextUtils.isEmpty(picPath)) {
			picLayout.setVisibility(View.GONE);
		} else {
			picLayout.setVisibility(View.VISIBLE);
			if (new File(picPath).exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(picPath);
				ImageView img = (ImageView) findViewById(R.id.Pic);
				img.setImageBitmap(bitmap);
			} else {
				picLayout.setVisibility(View.GONE);
			}

		}

	}

}
