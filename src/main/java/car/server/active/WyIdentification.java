/*
 * Lets the user choose or take a photo, turns it into an uploaded picture, and sends that picture
 * in an authentication request. Click listeners set up in onCreate open the photo dialog.
 * onActivityResult passes each returned image either to BitmapUtils.sendImagePath or to an
 * ImageUploadTask. The activity's own Handler delivers every outcome to handleMessage: a message
 * with what 111223 starts the HTTP request, and replies are told apart by comparing msg.what with
 * the hashCode of the request object they belong to.
 */
package car.server.active;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.util.HashMap;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.image.cache.BitmapUtils;
import car.server.request.GetChePaiListTask;
import car.server.request.HttpRequest;
import car.server.request.PicAuthBuild;
import car.server.request.ResultError;
import car.server.util.LogUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;
import com.media.upload.ImageUploadTask;

public class WyIdentification extends WyActivity implements Handler.Callback {

	HttpRequest httpRequest = null;
	GetChePaiListTask carListRequest = null;

	Handler handler = null;
	Context context = null;

	private PicAuthBuild picAuthRequest = null;

	Uri photoUri = null;

	final CharSequence[] pickOptions = { "相册", "拍照" };

	/**
	 * The index the user taps in pickOptions is handled by IdentificationPhotoChooser, which is
	 * given this activity.
	 */
	final void showPhotoDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择照片").setItems(pickOptions, new IdentificationPhotoChooser(this))
				.create().show();
	}

	@Override
	public int getPageId() {
		return 17;
	}

	@Override
	protected void finalize() throws Throwable {
		LogUtil.info("WyIdentification", "Activity finalize");
		super.finalize();
	}

	/**
	 * Every message first dismisses the loading dialog, so the 111223 branch has to show it again
	 * after it sends the new request.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		LoadingDialog.dismissLoading();
		// The null checks let a message fall through to the next test until the matching request
		// object exists, since there is no hashCode to compare before then.
		if ((carListRequest != null) && (msg.what == carListRequest.hashCode())) {
			if (msg.arg1 == 10001 && msg.obj != null) {
				Bundle bundle = new Bundle();
				bundle.putString("user_car_list", (String) msg.obj);
				// The car list string in msg.obj is handed to page 23 under "user_car_list", and
				// this page stays open.
				ActivityNavigator.getInstance().startPageKeepCurrent(23, bundle);
			}
		} else if (picAuthRequest != null && msg.what == picAuthRequest.hashCode()) {
			if (msg.arg1 == 10001) {
				ActivityNavigator.getInstance().startPageKeepCurrent(16, null);
				// Unlike the car-list branch, this branch closes the current activity after
				// opening page 16.
				finish();				
			} else {
				if ((msg.obj != null) && (msg.obj instanceof ResultError)) {
					ToastUtil.show(((ResultError) msg.obj).errorDesc);
				}
			}
		} else if (msg.what == 111223) {
			// Both objects are created once and reused for later messages. The handler given to
			// PicAuthBuild is always set by this point, because the message itself arrived through
			// it.
			if (httpRequest == null) {
				httpRequest = new HttpRequest();
			}
			if (picAuthRequest == null) {
				picAuthRequest = new PicAuthBuild();
				picAuthRequest.handler = handler;
			}
			httpRequest.listener = picAuthRequest;
			HashMap params = new HashMap();
			params.put("type", "1");
			// msg.obj must be non-null here, because its text becomes pic_url.
			params.put("pic_url", msg.obj.toString());
			httpRequest.startWith(params);
			LoadingDialog.showLoading();
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 56 returns a file path in the "pathName" extra, and that file is uploaded by an
		// ImageUploadTask bound to this handler.
		if (requestCode == 56) {
			if (data != null) {
				String fileName = data.getStringExtra("pathName");
				new ImageUploadTask(fileName, handler, true).execute();
			}
		} else {
			switch (requestCode) {
				case 0:
					if (data != null) {
						// Request 0 reads the Uri from the returned Intent and ignores resultCode.
						// Request 1 runs only on RESULT_OK and reads photoUri, which must have
						// been set before that request was launched.
						BitmapUtils.sendImagePath(this, data.getData(), true);
					}
					break;
				case 1:
					if (resultCode == RESULT_OK) {
						BitmapUtils.sendImagePath(this, photoUri, true);
					}
					break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_with_identification);

		// Created in onCreate, so the handler runs its callbacks on the main thread's looper.
		handler = new Handler(this);
		context = this;

		ImageButton loginBackBtn = (ImageButton) findViewById(R.id.imgbtn_back);
		loginBackBtn.setOnClickListener(new IdentificationLoginListener(this));

		RelativeLayout uploadCoverLayout = (RelativeLayout) findViewById(R.id.rl_upload_cover);
		uploadCoverLayout.setOnClickListener(new IdentificationCheckListener(this));

		RelativeLayout keyLoginLayout = (RelativeLayout) findViewById(R.id.rl_key_login);
		keyLoginLayout.setOnClickListener(new IdentificationKeyDialogListener(this));

		RelativeLayout submitLayout = (RelativeLayout) findViewById(R.id.rl_submit_comment);
		submitLayout.setOnClickListener(new IdentificationSubmitListener(this));
	}

	@Override
	protected void onDestroy() {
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
