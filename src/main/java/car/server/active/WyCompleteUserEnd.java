/*
 * Lets the user pick an avatar from the gallery or the camera, or skip ahead to page 42. A picked
 * image goes to BitmapUtils.sendImagePath. A request-code-56 result with "pathName" starts
 * ImageUploadTask, which reports to handler. handleMessage turns the upload message 111223 into a
 * user update, and on success writes the avatar into the stored "return_userInfo" JSON.
 */
package car.server.active;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.image.cache.BitmapUtils;
import car.server.model.index.PrefsStore;
import car.server.request.HttpRequest;
import car.server.request.UpdateUserRequest;
import car.server.util.LogUtil;
import car.server.view.LoadingDialog;
import com.media.upload.ImageUploadTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WyCompleteUserEnd extends WyActivity implements Handler.Callback {

	@Override
	public int getPageId() {
		// Page id reported to WyActivity.
		return 16;
	}
	
	private ImageButton photoButton = null;
	/**
	 * Set before the camera starts and read back on request code 1, because the photo is written
	 * to this file.
	 */
	Uri photoUri = null;
	Handler handler = new Handler(this);
	HttpRequest requestHelper = null;
	UpdateUserRequest userRequest = null;
	/**
	 * Kept between the upload message and the update reply so the success branch can store it.
	 */
	String avatar = null;

	/**
	 * 111223 carries the uploaded avatar, which updates the user; once the server took it, it is
	 * stored in return_userInfo.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		LoadingDialog.dismissLoading();
		if (msg.what == 111223) {
			// Created on the first upload and reused for later ones, so the reply hash check keeps
			// matching.
			if (userRequest == null) {
				requestHelper = new HttpRequest();
				userRequest = new UpdateUserRequest();
				userRequest.handler = handler;
			}
			avatar = msg.obj.toString();
			HashMap values = new HashMap();
			values.put("avatar", avatar);
			userRequest.update(values, requestHelper, null);
			LoadingDialog.showLoading();
		} else if (userRequest != null && msg.what == userRequest.hashCode() && msg.arg1 == 10001) {
			try {
				// JSONObject.put returns the same object, so the stored value is the updated
				// profile. A missing or unparsable stored string is caught, and nothing is
				// written.
				JSONObject user = new JSONObject(PrefsStore.getInstance().getString("return_userInfo"));
				PrefsStore.getInstance().put("return_userInfo", user.put("avatar", avatar));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	@Override
	protected void finalize() throws Throwable {
		LogUtil.info("WyCompleteUserEnd","Activity finalize");
		super.finalize();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 0 and 1 match the startActivityForResult calls below. Code 56 carries a "pathName"
		// extra, which is uploaded; handler takes the result.
		switch(requestCode) {
			case 0:
					// The gallery case checks only for data. The camera case below checks
					// RESULT_OK, since its image goes to photoUri.
					if (data != null)
					{
						BitmapUtils.sendImagePath(this, data.getData(), true);
					}
					break;
			case 1:
					if (resultCode == Activity.RESULT_OK) {
						BitmapUtils.sendImagePath(this, photoUri, true);
					}
					break;
			case 56:
					if(data!=null){
						String pathName = data.getStringExtra("pathName");
						new ImageUploadTask(pathName, handler, true).execute();
					}
					break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complete_user_end);
		Button nextButton = (Button) findViewById(R.id.next_button);
		nextButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the stack, so back does not return to this page.
				ActivityNavigator.getInstance().startPageAndClearStack(42, new Bundle());
			}
		});
		
		//对话框显示内容
		final CharSequence[] choiceDate={"相册","拍照"};
		photoButton = (ImageButton) findViewById(R.id.user_photo);
		photoButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			//通过AlertDialog.Builder这个类来实例化我们的一个AlertDialog的对象
				AlertDialog.Builder builder=new AlertDialog.Builder(WyCompleteUserEnd.this);
				//设置对话框标题
				builder.setTitle("图片来源");
				//设置对话框要显示的一个list,一般是用来显示几个命令时用的
				builder.setItems(choiceDate, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which indexes choiceDate: 0 is the album, 1 is the camera.
						switch(which){
							case 0:
								Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
						        getAlbum.setType("image/*");
					            WyCompleteUserEnd.this.startActivityForResult(getAlbum, 0);
								break;
							case 1:
							try{
								Intent getCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								// The URI is saved in the field before launch so onActivityResult
								// can find the photo.
								photoUri = Uri.fromFile(BitmapUtils.getTempFile());
						        getCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
						        getCamera.putExtra("return-data", false);
					            WyCompleteUserEnd.this.startActivityForResult(getCamera, 1);
					            }catch(Exception e){
					            	// 无法启动相机时忽略
					            }
								break;
							default:
								Toast.makeText(WyCompleteUserEnd.this,choiceDate[which] , Toast.LENGTH_SHORT).show();
								break;
						}
				    }
				  });
				//创建一个AlertDialog对象
				AlertDialog alert = builder.create();
				//显示这个对象
				alert.show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		LoadingDialog.dismissLoading();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		LoadingDialog.dismissLoading();
		super.onDestroy();
	}

}
