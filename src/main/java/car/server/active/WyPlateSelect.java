/*
 * Lists the user's cars from the "user_car_list" JSON extra as radio rows, with the first row
 * preselected. When there are none, it offers to photograph a driving licence for verification. An
 * image taken with the camera (request 1) or picked from the album (request 0) is scaled, saved
 * and sent to WyImageFilter (request 55). The filtered result is scaled to 100 by 100, saved and
 * uploaded with ImageUploadTask, which reports to this activity's handler. handleMessage treats
 * message 111223 as a finished upload, posts the URL through PicAuthBuild and, on success code
 * 10001, opens page 16.
 */
package car.server.active;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.model.CarPlate;
import car.server.request.HttpRequest;
import car.server.request.PicAuthBuild;
import car.server.request.ResultError;
import car.server.util.LogUtil;
import car.server.util.ScreenUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;
import car.server.image.cache.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车牌选择界面
 */
public class WyPlateSelect extends WyActivity implements Handler.Callback {
	private Context context;
	/**
	 * Created on the first upload message and reused; its listener is set to picAuthTask each
	 * time.
	 */
	HttpRequest httpRequest = null;
	Handler handler = null;
	private LayoutInflater inflater = null;
	/**
	 * itemLayout, divider and radioButton are overwritten for each row in bindPlateViews, so
	 * afterwards they hold the last row's views.
	 */
	RelativeLayout itemLayout = null;
	private LinearLayout listContainer = null;
	private ImageView divider = null;
	RadioButton radioButton = null;
	//用于存储保养车辆的所有RadioButton
	List radioButtons = null;
	//用于记录当前选中的班牌
	int selectedIndex = 0;
	//标记车牌技术数量
	int plateCount = 0;
	//接口
	PicAuthBuild picAuthTask = null;
	//用于保存用户车辆信息的列表
	List carPlates = null;
	//用于保存当前所选车辆的车牌号码
	String selectedPlate = "";
	
	/**
	 * Set in onCreate and used to size picked photos to a (screenWidth - 52) / 2 square, e.g. a
	 * width of 720 gives 334.
	 */
	private int screenWidth;

	/**
	 * 绑定车牌号码的列表
	 */
	private void bindPlateViews(){
		// Needs radioButtons and carPlates to be non-null; onCreate creates both before calling
		// this.
		plateCount = carPlates.size();
		for (int i = 0; i < plateCount; i++){
			CarPlate carPlate = (CarPlate)carPlates.get(i);
			itemLayout = (RelativeLayout) inflater.inflate(R.layout.listitem_plate,
					null);
			TextView tvPlate = (TextView) itemLayout
					.findViewById(R.id.tv_item_car_num);
			tvPlate.setText(carPlate.plateNumber);
			divider = (ImageView) itemLayout.findViewById(R.id.iv_item_divider);
			radioButton = (RadioButton)itemLayout.findViewById(R.id.rb_item_select_car_num);
			// The row index travels with the button as its tag, so the index can be read back from
			// the view.
			radioButton.setTag(i);
			radioButtons.add(radioButton);
			// Only the first row starts checked and sets selectedPlate, so a non-empty list always
			// starts with a plate selected.
			if (i == 0){
				//首次加载将第一项设置为选中状态
				selectedPlate = carPlate.plateNumber;
				radioButton.setChecked(true);
			} else {
				radioButton.setChecked(false);
			}
			radioButton.setOnCheckedChangeListener(new PlateRadioCheckedListener(this));
			listContainer.addView(itemLayout);
			// Every row except the last shows its divider, e.g. three plates show dividers under
			// rows 0 and 1.
			if (i != plateCount -1){
				divider.setVisibility(View.VISIBLE);
			} else {
				divider.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public int getPageId() {
		return 23;
	}
	
	@Override
	protected void finalize() throws Throwable {
		LogUtil.info("WyPlateSelect", "Activity finalize");
		super.finalize();
	}


	@Override
	public boolean handleMessage(Message msg) {
		LoadingDialog.dismissLoading();
		// Replies are matched by picAuthTask's hashCode; 10001 is success, and any other code
		// shows the ResultError text when one is attached.
		if (picAuthTask != null && msg.what == picAuthTask.hashCode()) {
			if (msg.arg1 == 10001) { // 行驶证认证成功，跳转到下一界面
				ActivityNavigator.getInstance().startPageKeepCurrent(
						16, null);
			} else {
				if (msg.obj != null && msg.obj instanceof ResultError) {
					ToastUtil.show(((ResultError)msg.obj).errorDesc);
				}
			}
		} else if (msg.what == 111223) { // 行驶证上传完成
			// Request and task are created once, and the handler is attached only when the task is
			// created.
			if (httpRequest == null) {
				httpRequest = new HttpRequest();
			}
			if (picAuthTask == null) {
				picAuthTask = new PicAuthBuild();
				picAuthTask.handler = handler;
			}
			httpRequest.listener = picAuthTask;
			HashMap params = new HashMap();
			params.put("type","2");
			// msg.obj is taken as the uploaded picture's URL and sent along with type "2".
			params.put("pic_url",msg.obj.toString());

			httpRequest.startWith(params);
			LoadingDialog.showLoading();
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case 1: { // 拍照
			Bitmap bitmap = null;
			// A null data intent throws here; the catch leaves bitmap null, so no filter screen
			// opens.
			try {
				bitmap = (Bitmap) data.getExtras().get("data");
				bitmap = BitmapUtils.scaleBitmap(bitmap, (screenWidth -52)/2, (screenWidth -52)/2);
				ByteArrayOutputStream buffer = new ByteArrayOutputStream(); //用于创建字节数组输出流
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, buffer);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (bitmap != null) {
				Intent intent = new Intent();
				// Only the saved file's path goes to WyImageFilter, whose result comes back under
				// request code 55.
				intent.putExtra("imagepath", BitmapUtils.saveJpegToStorage(bitmap));
				intent.setClass(this, WyImageFilter.class);
				startActivityForResult(intent, 55);
			}
		}
			break;
		case 0: { // 相册
			try {
				Uri currImageURI = data.getData();
				Bitmap currImageBMP = null;
				ContentResolver contentResolver = this.getContentResolver();
				try {

					// The stream is closed in finally even when decoding fails.
					InputStream imageStream = contentResolver
							.openInputStream(currImageURI);
					try {
						currImageBMP = BitmapFactory.decodeStream(imageStream);
					} finally {
						if (imageStream != null) {
							imageStream.close();
						}
					}
					currImageBMP = BitmapUtils.scaleBitmap(currImageBMP, (screenWidth -52)/2, (screenWidth -52)/2);
					ByteArrayOutputStream buffer = new ByteArrayOutputStream(); //用于创建字节数组输出流
			        currImageBMP.compress(Bitmap.CompressFormat.JPEG, 100, buffer);

				} catch (Exception e) {
					e.printStackTrace();
				}
				// If scaling or compressing throws, currImageBMP still holds the last image
				// assigned to it, and that image is sent on.
				if (currImageBMP != null) {
					Intent intent = new Intent();
					intent.putExtra("imagepath", BitmapUtils.saveJpegToStorage(currImageBMP));
					intent.setClass(this, WyImageFilter.class);
					startActivityForResult(intent, 55);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			break;

		// 图片美化返回的数据

		case 55:
			LogUtil.error("滤镜处理成功", "滤镜处理成功");
			// A filter result without pathName, including a cancelled one, is ignored.
			if (data != null && data.getStringExtra("pathName") != null) {
				Bitmap photo = BitmapFactory.decodeFile(data.getStringExtra("pathName"));
				// The filtered image is shrunk to 100 by 100 and saved again before the upload,
				// which reports to this activity's handler.
				photo = BitmapUtils.scaleBitmap(photo, 100, 100);

				// 得到图片存放的路径
				String pathname = BitmapUtils.saveJpegToStorage(photo);
				// 行驶证上传
				new com.media.upload.ImageUploadTask(pathname, handler, false).execute();

			}
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_plate_select);
		context = this;
		// Created before the rows and dialog are set up, because every reply and upload result
		// posts to it.
		handler = new Handler(this);
		inflater = LayoutInflater.from(this);
		listContainer = (LinearLayout)findViewById(R.id.ll_plate_list);
		
		screenWidth = ScreenUtil.getScreenWidth(this);
		
		ImageButton ibtBack = (ImageButton)findViewById(R.id.common_head_back);
		ibtBack.setOnClickListener(new PlateSelectOpenClickListener(this));
		
		final CharSequence[] items = {"相册", "拍照"};
		
		Button addButton  = (Button)findViewById(R.id.bt_submit);
		addButton .setOnClickListener(new PlateSelectSubmitClickListener(this));
		
		// radioButtons is created only when a non-empty list string is present; otherwise
		// carPlates stays null and the no-car dialog appears.
		Bundle bund = this.getIntent().getExtras();
		if(bund != null){
			String userCars = bund.getString("user_car_list");
			if(userCars != null && !userCars.equals("")){
				radioButtons = new ArrayList();
				try {
					JSONObject jsonObj = new JSONObject(userCars);
					carPlates = new ArrayList();
					// A missing "data" key throws JSONException, which leaves carPlates empty, so
					// no rows are bound and the dialog appears.
					JSONArray objArray = (JSONArray) jsonObj.get("data");
					if (objArray != null && objArray.length() > 0) {
						JSONObject jsonobject;
						int size = objArray.length();
						for (int i = 0; i < size; i++) {
							CarPlate carPlate = new CarPlate();
							jsonobject = objArray.optJSONObject(i);
							carPlate.province = jsonobject.optString("sheng");
							// optString gives the text "null" for a JSON null, so each string
							// field is reset to empty in that case.
							if(carPlate.province.equals("null")){
								carPlate.province = "";
							}
							carPlate.created = jsonobject.optLong("created");
							carPlate.vehicleNo = jsonobject.optString("vno");
							if(carPlate.vehicleNo.equals("null")){
								carPlate.vehicleNo = "";
							}
							// optInt and optLong give 0 when a key is missing.
							carPlate.isUsed = jsonobject.optInt("isused");
							carPlate.userId = jsonobject.optLong("userId");
							carPlate.carId = jsonobject.optLong("id");
							carPlate.plateNumber = jsonobject.optString("chepai");
							if(carPlate.plateNumber.equals("null")){
								carPlate.plateNumber = "";
							}
							carPlate.city = jsonobject.optString("shi");
							if(carPlate.city.equals("null")){
								carPlate.city = "";
							}
							carPlate.engineNo = jsonobject.optString("eno");
							if(carPlate.engineNo.equals("null")){
								carPlate.engineNo = "";
							}
							carPlates.add(carPlate);
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				
				// Runs even if parsing stopped early and binds whatever plates were read.
				bindPlateViews();
			}
		}
		
		// With no plates, the Ok button hands the album and camera labels in items to
		// PlateSelectPhotoDialogListener.
		if (carPlates == null || carPlates.size() == 0){
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("当前没有认证车辆,需要拍行驶证认证")
					.setNegativeButton("Cancel", null);
			builder.setPositiveButton("Ok", new PlateSelectPhotoDialogListener(this,items))
			.show();
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// selectedIndex goes back to 0 on every resume, the first one included.
		selectedIndex = 0;
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
	
	
	
}
