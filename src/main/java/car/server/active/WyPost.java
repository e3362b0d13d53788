/*
 * Composes a post around one photo passed in the intent as imagepath, with either trimmed text or
 * a recorded voice clip, plus optional location and Sina/QQ sharing. onCreate starts the photo
 * upload and the location lookup at once, and all results come through handleMessage on one
 * Handler. Uploaded image and audio URLs are stored and each triggers submitPost, and
 * authorization successes update the share icons. The post request's success reply closes this
 * page, opens page 19 for the current user and shares the returned text. Timers, the player,
 * bitmaps and the recorded file are released in onDestroy and again in finalize.
 */
package car.server.active;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.ActivityNavigator;
import car.server.LocationHelper;
import car.server.R;
import car.server.image.cache.BitmapUtils;
import car.server.model.LocationInfo;
import car.server.request.HttpRequest;
import car.server.request.ShareContentRequest;
import car.server.util.AudioPlayer;
import car.server.util.AudioRecorder;
import car.server.util.ScreenUtil;
import car.server.util.ToastUtil;
import car.server.model.index.PrefsStore;
import car.server.view.LoadingDialog;

import com.media.upload.ImageUploadTask;
import com.share.sdk.api.ApiClient;
import com.share.sdk.auth.SinaShareAuth;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;

public class WyPost extends WyActivity implements Handler.Callback,RequestListener {
	CountUpHandler countUpHandler;
	CountdownHandler countdownHandler = null;
	// 定时器
	Timer timer;
	CountUpTask pollTask;
	PostCountdownTask uploadTask;
	AudioPlayer voicePlayer;
	/** 上传请求 */
	private HttpRequest uploader = null;
	private ShareContentRequest uploadCallbackTask = null;

	Handler handler = null;
	/**
	 * Message code which, in handleMessage, stops the recorder and makes the play and delete
	 * buttons clickable again.
	 */
	private final int requestCode = 11123;
	String contentText = "";
	/** 是否是语音 */
	boolean isAudioPost = false;
	/** 位置 */
	private LocationInfo location = null;
	/** 标题栏 */
	TextView titleView = null;
	/** 语音长度 */
	int audioLength = 0;
	/** 录音时长（秒）与播放倒计时（秒） */
	int videoCount = 0;
	int imageCount = 0;
	AudioRecorder voiceRecorder = null;
	/** 录音文件路径 */
	String imageUrls = null;
	int imageIndex = 0;
	/** 所在城市 */
	private TextView locationText = null;
	/** 后退按钮 */
	ImageButton backButton = null;
	/** 录音按钮 */
	Button voiceButton = null;
	/** 语音布局 */
	RelativeLayout voiceLayout = null;
	/** 输入法 */
	InputMethodManager inputMethodManager = null;
	/**
	 * Together with hasImage, gates submitPost: the request is built and sent only while both are
	 * true.
	 */
	boolean recording = false;
	/** 语音播放按钮 */
	ImageButton sendButton = null;
	Button cameraButton = null;
	/** 地址布局 */
	RelativeLayout locationLayout = null;
	/** 发言内容编辑框 */
	EditText contentEdit = null;
	/** 预览图片 */
	ImageView previewImage = null;
	ImageView photoView = null;
	/** 图片列表 */
	private List bitmaps = null;
	private Button audioButton = null;
	/** 新浪分享 */
	ImageView sinaShareIcon = null;
	ImageView qqShareIcon = null;
	/**
	 * Both share flags start from whether a Sina or QQ user id is stored (see onCreate) and become
	 * true on an authorization success message. They decide whether the reply to a post is shared.
	 */
	boolean sinaAuthorized = false;
	boolean qqAuthorized = false;
	/** 分享图片 */
	private Bitmap previewBitmap = null;
	/** 图片路径 */
	private String imagePath = "";
	/** 已经上传语音 */
	private String audioPath = "";
	/** 已经上传图片 */
	private JSONArray imageList = new JSONArray();
	
	/** 是否附带位置 */
	boolean locationEnabled = true;
	
	public WyPost()
	{
	}
	
	/**
	 * 取消定时器
	 */
	final void cancelTasks()
	{
		// Cancelling the Timer stops every task scheduled on it, and purge drops them from its
		// queue. Nulling each field makes a second call, as from both onDestroy and finalize, do
		// nothing.
		if(timer!=null)
		{
			timer.cancel();
			timer.purge();
			timer = null;
			
		}
		if(pollTask!=null)
		{
			pollTask.cancel();
			pollTask = null;
			
		}
		if(uploadTask!=null)
		{
			uploadTask.cancel();
			uploadTask = null;
			
		}
	}
	
	@Override
	public int getPageId() {
		
		return 22;
	}
	
	/**
	 * 上传发布请求
	 */
	public synchronized void submitPost()
	{
		// The image-upload and audio-upload results both call in here, so this can run several
		// times; on each run that the flags allow, a fresh parameter map is sent through the
		// shared uploader. synchronized keeps calls from different threads from interleaving.
		if(recording && hasImage){
			if(uploader == null)uploader = new HttpRequest();
			// The callback task is created once and kept because handleMessage recognizes its
			// reply by this object's hashCode; a new instance would leave earlier replies
			// unmatched.
			if(uploadCallbackTask == null){
				uploadCallbackTask = new ShareContentRequest();
				uploadCallbackTask.handler = handler;
			}
			
			uploader.listener = uploadCallbackTask;
			HashMap params = new HashMap();
			
			/**
			 * 添加图片
			 */
			if(imageList!=null)
				params.put("images", imageList);
			
			// A voice post carries the uploaded audio URL and its length instead of text. Until
			// the audio upload result sets hasAudio, neither key is sent.
			if(isAudioPost){
				/**
				 * 添加语音
				 */
				if(hasAudio){
					params.put("audio", audioPath);
					params.put("audiolen", audioLength + "");
				}
			}else{
				// The text limit is 140 characters after trimming. Returning here also skips the
				// QQ check below.
				if(contentEdit.getText().toString().trim().length()>140){
					ToastUtil.show("字数不能超过140");
					return;
				}
				params.put("content", contentEdit.getText().toString().trim());
			}
			/**
			 * 添加经纬度
			 */
			if(locationEnabled&&location!=null)
			{
				// Coordinates are sent as strings. When location is off or none has arrived yet,
				// donotlocate=true is sent instead.
				params.put("longitude",String.valueOf(location.longitude));
				params.put("latitude",String.valueOf(location.latitude));
				
			}else{
				params.put("donotlocate", true);
			}
			// 上传
			uploader.startWith(params);
		}		
		// Only a publish checks the QQ grant (renewing it while the page is open); the upload
		// finishing on open shares nothing.
		if(qqAuthorized && recording && hasImage)
		{
			String accessToken = (String)PrefsStore.getInstance().getString("telent_accessToken");
			String expiresIn = (String)PrefsStore.getInstance().getString("telent_expires_in");
			String openId = (String)PrefsStore.getInstance().getString("telent_open_id");
			if(openId!=null&&(accessToken!=null&&expiresIn!=null))
			{
				// telent_expires_in holds the expiry time in milliseconds.
				long expireMillis = Long.parseLong(expiresIn);
				long currentMillis = System.currentTimeMillis();
				if(currentMillis<=expireMillis)
				{
					// The share goes out with the server's text once the post is stored.
					qqShareIcon.setBackgroundResource(R.drawable.telent_selected);
					
				}
				else
				{
					// An expired grant, or any missing token, open id or expiry value, starts QQ
					// authorization again with handler as the receiver.
					ApiClient.getInstance().authorize(this,handler);
				}
			}
			else
			{
				ApiClient.getInstance().authorize(this,handler);
			}
		}
	}
	
	boolean hasAudio = false;
	boolean hasImage = false;
	int imageUploadIndex = 0;
	
	@Override
	protected void finalize() throws Throwable {
		// Repeats the release steps of onDestroy; the null and isRecycled checks skip bitmaps
		// already freed there.
		cancelTasks();
		if(voicePlayer.getPlayer()!=null)
			voicePlayer.release();
		if(previewBitmap!=null&&!previewBitmap.isRecycled())
		{
			previewBitmap.recycle();
			previewBitmap = null;
		}
		if(bitmaps!=null)
		{
			for(int i=0;i<bitmaps.size();i++)
			{
				if(bitmaps.get(i)!=null&&!((Bitmap)bitmaps.get(i)).isRecycled())
				{
					((Bitmap)bitmaps.get(i)).recycle();
				}
			}
			bitmaps = null;
		}
		// The local recording file is deleted whenever a path was set, whether or not the clip was
		// uploaded.
		if(voiceRecorder!=null&&voiceRecorder.filePath!=null&&!voiceRecorder.filePath.equals(""))
		{
			File file = new File(voiceRecorder.filePath);
			file.delete();
		}
		super.finalize();
	}

	@Override
	public boolean handleMessage(Message msg) {
		/**
		 * 新浪授权
		 */
		if(msg.what == 1000001)
		{
			LoadingDialog.dismissLoading();
			// 授权成功
			ToastUtil.show("授权成功");
			sinaAuthorized = true;
			sinaShareIcon.setBackgroundResource(R.drawable.sina_selected);
		}
		else if(msg.what == 1000002)
		{
			LoadingDialog.dismissLoading();
			// 授权失败
			ToastUtil.show("授权失败");
		}
		/**
		 * QQ授权
		 */
		else if(msg.what == 1000003)
		{
			LoadingDialog.dismissLoading();
			// 授权成功
			ToastUtil.show("授权成功");
			qqAuthorized = true;
			qqShareIcon.setBackgroundResource(R.drawable.telent_selected);
		}
		else if(msg.what == 1000004)
		{
			LoadingDialog.dismissLoading();
			// 授权失败
			ToastUtil.show("授权失败");
		}
		else if(msg.what == requestCode)
		{
			try {
				sendButton.setBackgroundResource(R.drawable.chat_play);
				cameraButton.setClickable(true);
				sendButton.setClickable(true);
				// Ends recording, passing 60 to the recorder, then restores the play button image
				// and clickability.
				voiceRecorder.stop(60);
				// Stopped: the release of the held button must not stop it again.
				voiceButton.setLongClickable(false);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else if(msg.what == 111222){
			// msg.obj carries the uploaded audio path; setting hasAudio lets submitPost include
			// it.
			hasAudio = true;
			audioPath = msg.obj.toString();
			submitPost();
		}else if(msg.what == 111223){
			try {
				// JSONArray.put(index, value) writes at that slot, padding with nulls if the array
				// is shorter. Because imageUploadIndex starts at 0, successive uploads fill slots
				// 0, 1, 2 in arrival order.
				imageList.put(imageUploadIndex, msg.obj.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			imageUploadIndex++;
			hasImage = true;
			submitPost();
		}
		
		else if(uploadCallbackTask!=null&&msg.what == uploadCallbackTask.hashCode())
		{
			/**
			 * 停止提交loading
			 */
			LoadingDialog.dismissLoading();
			// Only arg1 10001 goes further; any other result just leaves the loading dialog closed
			// and the page open.
			if(msg.arg1 == 10001)
			{
				Bundle bundle = new Bundle();
				// The next page is opened for the signed-in user's own id, and this page is
				// removed from the navigator before that page starts.
				bundle.putString("targetId", PrefsStore.getInstance().getString("aiche_userId"));
				// 删除当前页面
				ActivityNavigator.getInstance().removePage(WyPost.this);
				// 启动页面
				ActivityNavigator.getInstance().startPageKeepCurrent(19,bundle);
				
				// 分享微博
				if(msg.obj != null){
					/**
					 * 分享新浪
					 */
					String updateContent = (String)msg.obj;
					// sina_expires_in is compared with the clock in milliseconds. A valid token
					// posts the server's text with the local photo file, using 0.0 coordinates
					// when location is unavailable. The Weibo result comes back to onComplete,
					// onError or onIOException.
					if(sinaAuthorized)
					{
						String accessToken = (String)PrefsStore.getInstance().getString("sina_accessToken");
						String expiresIn = (String)PrefsStore.getInstance().getString("sina_expires_in");
						String expores = (String)PrefsStore.getInstance().getString("sina_expores");
						if(accessToken!=null&&expiresIn!=null&&expores!=null)
						{
							long currentTime = System.currentTimeMillis();
							if(currentTime<=Long.parseLong(expiresIn))
							{
								sinaShareIcon.setBackgroundResource(R.drawable.sina_selected);
								Oauth2AccessToken oauth = new Oauth2AccessToken(accessToken,expores);
								StatusesAPI api = new StatusesAPI(oauth);
								if(locationEnabled&&location!=null)
								{
									api.upload(updateContent, imagePath, String.valueOf(location.latitude), String.valueOf(location.longitude), WyPost.this);
									
								}
								else
								{
									api.upload(updateContent, imagePath, "0.0", "0.0", WyPost.this);
									
								}
								
							}
							else
							{
								SinaShareAuth.getInstance().authorize(WyPost.this,handler);
							}
						}
						else
						{
							SinaShareAuth.getInstance().authorize(WyPost.this,handler);
						}
					}

					/**
					 * QQ分享
					 */
					if(qqAuthorized)
					{
						String accessToken = (String)PrefsStore.getInstance().getString("telent_accessToken");
						String expiresIn = (String)PrefsStore.getInstance().getString("telent_expires_in");
						String openId = (String)PrefsStore.getInstance().getString("telent_open_id");
						if(openId!=null&&(accessToken!=null&&expiresIn!=null))
						{
							long expireMillis = Long.parseLong(expiresIn);
							long currentMillis = System.currentTimeMillis();
							if(currentMillis<=expireMillis)
							{
								// QQ gets the preview bitmap as bytes, and the coordinates stay
								// "0" when location is off or unknown.
								String lon = "0";
								String lat = "0";
								
								if(locationEnabled&&location!=null)
								{
									lon = String.valueOf(location.longitude);
									lat = String.valueOf(location.latitude); 
									
								}
								
								ApiClient.getInstance().share(WyPost.this, BitmapUtils.bitmapToBytes(previewBitmap), updateContent, lon, lat);
								qqShareIcon.setBackgroundResource(R.drawable.telent_selected);
								
							}
							else
							{
								ApiClient.getInstance().authorize(WyPost.this,handler);
							}
						}
						else
						{
							ApiClient.getInstance().authorize(WyPost.this,handler);
						}
					}
				}
			}
		}
		/**
		 * 定位成功
		 */
		else if(msg.what == 121212)
		{
			// A location result updates the city label and becomes the source of coordinates for
			// both the request and the shares.
			if(msg.obj != null)
			{
				location = (LocationInfo)msg.obj;
				locationText.setText(location.city);
				
			}
		}
		
		return false;
	}

	@Override
	public void onComplete(String response) {
		// Like onError and onIOException, this only closes the loading dialog; the response is not
		// inspected.
		LoadingDialog.dismissLoading();
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wy_post);
		voicePlayer = new AudioPlayer();
		countUpHandler = new CountUpHandler(this);
		countdownHandler = new CountdownHandler(this);
		/** 标题栏 */
		titleView = (TextView)findViewById(R.id.post_title);
		// Timer(true) runs its thread as a daemon; cancelTasks stops it.
		timer = new Timer(true);
		/** 位置 */
		locationText = (TextView)findViewById(R.id.location);
		// The handler must exist before location and upload start, because both are given it to
		// report back.
		handler = new Handler(this);
		/** 定位 */
		LocationHelper.getInstance().startLocation(WyPost.this,handler);
		contentEdit = (EditText)findViewById(R.id.content_edit);
		inputMethodManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		/**
		 * 弹出输入法
		 */
		inputMethodManager.showSoftInput(contentEdit, 0);
		
		/** 返回键 */
		findViewById(R.id.back_button).setOnClickListener(new PostCancelClickListener(WyPost.this));
		photoView = (ImageView)findViewById(R.id.photo);
		((LinearLayout)findViewById(R.id.audio_reault_layout)).setOnClickListener(new PostToggleClickListener(WyPost.this));
		voiceButton = (Button)findViewById(R.id.voice_button);
		voiceButton.setOnLongClickListener(new PostRecordLongClickListener(WyPost.this));
		voiceButton.setOnTouchListener(new PostRecordTouchListener(WyPost.this));
		voiceLayout = (RelativeLayout)findViewById(R.id.voice_layout);
		backButton = (ImageButton)findViewById(R.id.post_back_button);
		backButton.setOnClickListener(new PostInputToggleClickListener(WyPost.this));
		
		locationLayout = (RelativeLayout)findViewById(R.id.bottom_setting_layout);
		previewImage = (ImageView)findViewById(R.id.preview_image);
		// The photo path comes from the launching intent. The decoded bitmap serves the preview
		// and the QQ share, while the upload starts immediately from the same path.
		imagePath = (String)getIntent().getStringExtra("imagepath");
		previewBitmap = BitmapFactory.decodeFile(imagePath);
		imageIndex = 1;
		new ImageUploadTask(imagePath, handler,false).execute();
		
		previewImage.setImageBitmap(previewBitmap);
		cameraButton = (Button)findViewById(R.id.delete_record_button);
		cameraButton.setOnClickListener(new PostDeleteRecordClickListener(WyPost.this));
		sendButton = (ImageButton)findViewById(R.id.voice_control_button);
		sendButton.setOnClickListener(new PostPlayClickListener(WyPost.this));
		if(voicePlayer==null)
			voicePlayer = new AudioPlayer();
		
		voicePlayer.setOnPreparedListener(new PostPlayerCallback(WyPost.this),sendButton);

		audioButton = (Button)findViewById(R.id.publish_button);
		audioButton.setOnClickListener(new PostSubmitClickListener(WyPost.this));
		/**
		 * 分享新浪
		 */
		sinaShareIcon = (ImageView)findViewById(R.id.sina_share_icon);
		// A stored Sina user id preselects Sina sharing; the same rule applies to qq_userId for QQ
		// below.
		String userId = (String)PrefsStore.getInstance().getString("sina_userId");
		if(!ScreenUtil.isEmpty(userId))
		{
			sinaShareIcon.setBackgroundResource(R.drawable.sina_selected);
			sinaAuthorized = true;
			
		}
		else
		{
			sinaShareIcon.setBackgroundResource(R.drawable.sina_normal);
			sinaAuthorized = false;
			
		}
		sinaShareIcon.setOnClickListener(new PostSinaShareClickListener(WyPost.this));
		/**
		 * 分享腾讯
		 */
		qqShareIcon = (ImageView)findViewById(R.id.telent_share_icon);
		String qqUserId = (String)PrefsStore.getInstance().getString("qq_userId");
		if(!ScreenUtil.isEmpty(qqUserId))
		{
			qqShareIcon.setBackgroundResource(R.drawable.telent_selected);
			qqAuthorized = true;
			
		}
		else
		{
			qqShareIcon.setBackgroundResource(R.drawable.telent_normal);
			qqAuthorized = false;
			
		}
		qqShareIcon.setOnClickListener(new PostTelentShareClickListener(WyPost.this));

	}

	@Override
	protected void onDestroy() {
		LoadingDialog.dismissLoading();
		// Releases the player, the preview and list bitmaps, the local recording, then the timer
		// tasks. Freed references are set to null so that finalize skips them.
		if(voicePlayer.getPlayer()!=null)
			voicePlayer.release();
		if(previewBitmap!=null&&!previewBitmap.isRecycled())
		{
			previewBitmap.recycle();
			previewBitmap = null;
		}
		if(bitmaps!=null)
		{
			for(int i=0;i<bitmaps.size();i++)
			{
				if(bitmaps.get(i)!=null&&!((Bitmap)bitmaps.get(i)).isRecycled())
				{
					((Bitmap)bitmaps.get(i)).recycle();
				}
			}
			bitmaps = null;
		}
		if(voiceRecorder!=null&&voiceRecorder.filePath!=null&&!voiceRecorder.filePath.equals(""))
		{
			File file = new File(voiceRecorder.filePath);
			file.delete();
		}
		
		cancelTasks();
		super.onDestroy();
	}

	@Override
	public void onError(WeiboException exception) {
		LoadingDialog.dismissLoading();
		
	}

	@Override
	public void onIOException(IOException exception) {
		LoadingDialog.dismissLoading();
		
	}

	@Override
	protected void onPause() {
		// Location updates are started only in onCreate, so once they are stopped here they stay
		// off for this page instance.
		if(voicePlayer.getPlayer()!=null)
			voicePlayer.release();
		LoadingDialog.dismissLoading();
		LocationHelper.getInstance().stopLocation();
		super.onPause();
	}

	@Override
	protected void onResume() {
		LoadingDialog.dismissLoading();
		super.onResume();
	}
}
