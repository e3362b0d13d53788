/*
 * Launch activity. onCreate stores the application metadata's channel value in
 * CarApplication.userAgent, calls JPushUtil.setTags with any stored user id, shows the splash
 * image and starts WelcomeCacheCleanupTask on a new thread. Messages posted to messageHandler
 * drive what follows. Message 291 shows a full-screen guide overlay through the application's
 * window manager unless the "aiche_plointed" preference is set. Message 123321 opens
 * WyMainActivity with a slide animation and finishes this screen.
 */
package car.server.active;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import car.server.R;
import car.server.CarApplication;
import car.server.model.index.PrefsStore;
import car.server.util.JPushUtil;
import car.server.util.ScreenUtil;
import car.server.view.WyPlointLayout;

/**
 * 应用程序启动显示界面... 
 *
 */
public class WyWelCome extends Activity implements Handler.Callback{
	
	Handler messageHandler;
	 
	private WyPlointLayout pointLayout = null;
	
	private ImageView splashView = null;
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
		case 291:
			{
				String plointed = PrefsStore.getInstance().getString("aiche_plointed");
				// A missing or empty preference means the overlay is shown. The break then keeps
				// this screen open until another message arrives.
				if( plointed == null || plointed.equals("") ){
					splashView.setVisibility(View.INVISIBLE);
					// The overlay is built once, reused, and given messageHandler.
					if ( pointLayout == null ){
						pointLayout = new WyPlointLayout(this);
					}
					
					pointLayout.setHandler(messageHandler);
					android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
					// A phone-type, non-focusable, full-screen window at 0.9 alpha is placed over
					// the splash. Windows of this type need the system alert window permission.
					params.type = WindowManager.LayoutParams.TYPE_PHONE;
					params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
					params.width = WindowManager.LayoutParams.MATCH_PARENT;
					params.height = WindowManager.LayoutParams.MATCH_PARENT;
					params.gravity = Gravity.CENTER;
					params.format = PixelFormat.RGBA_8888;
					params.alpha = 0.9f;
						
					CarApplication.windowManager.addView(pointLayout, params);
					break;
				}
			}
			// 已显示过引导层时落入下一分支，直接进入主界面
		case 123321:
			Intent intent = new Intent();
			intent.setClass(this, WyMainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.mainslidein, R.anim.welslideout);
			finish();
			break;
		}
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		com.c.a.a.c(this);
		
		try {
	         PackageManager pm = this.getPackageManager();
	         ApplicationInfo appInfo = pm.getApplicationInfo(this.getPackageName(),PackageManager.GET_META_DATA);
	         // A null metaData makes this throw; the exception is printed and userAgent keeps its
	         // value. A missing key sets userAgent to null.
	         String channel = appInfo.metaData.getString("UMENG_CHANNEL");
	         System.out.println("channel="+channel);
	         CarApplication.userAgent = channel;
	    } 
		catch (Exception e) {
	           e.printStackTrace();
	    }
		
		this.setContentView(R.layout.wywelcome);
		
		String userId = PrefsStore.getInstance().getString("aiche_userId");
		
		// Tags are set only when a user id was stored earlier.
		if( !ScreenUtil.isEmpty(userId)){
			JPushUtil.setTags(userId);
		}
		
		messageHandler = new Handler(this);
		
		splashView = (ImageView)this.findViewById(R.id.welcome_image_qd01);
		splashView.setVisibility(View.VISIBLE);
		new Thread(new WelcomeCacheCleanupTask(this)).start();
		
	}
	
	@Override
	protected void onDestroy() {
		// removeView is only called while the overlay is attached, because the window manager
		// rejects views it does not hold.
		if ( pointLayout != null && pointLayout.getParent() != null ){
			CarApplication.windowManager.removeView(pointLayout);
		}
		messageHandler = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.c.a.a.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.c.a.a.b(this);
	}
}
