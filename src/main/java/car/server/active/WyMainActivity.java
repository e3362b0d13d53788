/*
 * Main screen with three tabs hosted as fragments in carMainContainer: a car-life feed, a map
 * service tab and a personal center. Fragments are created on first use, added once, and then
 * hidden or shown, while currentFragment and currentTab track the visible one. The shared camera
 * button acts according to currentTab. A location handler saves the latest position in PrefsStore,
 * and the "MyReceiver" preference decides whether the center tab icon shows its notification
 * badge. Intents carrying isFromReceiver open the center tab directly, both at creation and
 * through onNewIntent.
 */
package car.server.active;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import car.server.R;
import car.server.ActivityNavigator;
import car.server.LocationHelper;
import car.server.feed.CarTabFragment;
import car.server.feed.HomeFragment;
import car.server.feed.MapFragment;
import car.server.image.cache.BitmapUtils;
import car.server.model.LocationInfo;
import car.server.model.index.PrefsStore;
import car.server.util.ScreenUtil;

public class WyMainActivity extends WyActivity implements Handler.Callback, View.OnClickListener {
	/**
	 * Always the visible fragment; compared by reference to decide whether a tab switch is needed
	 * and which center icon to show.
	 */
	private Fragment currentFragment;
	private CarTabFragment lifeFragment;
	private MapFragment serviceFragment;
	private HomeFragment centerFragment;
	private ImageButton lifeTabButton,serviceTabButton,centerTabButton;
	private ImageButton cameraButton,actionButton;
	private TextView titleView;
	/**
	 * 0 for life, 1 for service and 2 for center, always set together with currentFragment.
	 */
	private int currentTab;
	/**
	 * Registered in onResume and unregistered in onPause, so these two calls must stay paired.
	 */
	private BroadcastReceiver myReceiver = new ActivityRefreshReceiver(this);
	private IntentFilter filter;
	/**
	 * Passed on when request code 1 returns from the camera.
	 */
	Uri cameraImageUri = null;
	private Handler mHandler = null;
	final CharSequence[] photoSourceItems = {"相册", "拍照"};

	@Override
	public int getPageId() {
		return 42;
	}

	/**
	 * With isFromReceiver set, the center tab is selected: it is created and added if missing, or
	 * else its data is reloaded and it is swapped in. Without the flag, a new life fragment is
	 * built and added.
	 */
	private void handleIntent(Intent intent) {
		if (intent != null && intent.getBooleanExtra("isFromReceiver", false)) {
			if (centerFragment == null) {
				centerFragment = new HomeFragment();
				//通过 Fragment 事务切换页面
				android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				// On the first call from onCreate no fragment is shown yet, so there is nothing to
				// hide.
				if (currentFragment != null) {
					ft.hide(currentFragment);
				}
				ft.add(R.id.carMainContainer, centerFragment);
				ft.commit();
			} else {
				// The data is reloaded even when the center tab is already visible.
				centerFragment.loadHomeData();
				if (currentFragment != centerFragment) {
					android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					ft.hide(currentFragment);
					ft.show(centerFragment);
					ft.commit();
				}	
			}
			titleView.setText("爱车中心");
			cameraButton.setBackgroundResource(R.drawable.main_new_setting_selector);
			cameraButton.setImageResource(android.R.color.transparent);
			lifeTabButton.setImageResource(R.drawable.main_carlife_normal);
			serviceTabButton.setImageResource(R.drawable.main_carservice_normal);
			centerTabButton.setImageResource(R.drawable.main_personcenter_checked);
			currentFragment = centerFragment;
			currentTab = 2;
 		} else {
			currentTab = 0;
			titleView.setText("爱车生活");
			lifeFragment = new CarTabFragment();
			currentFragment = lifeFragment;
			android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.carMainContainer, lifeFragment);
			ft.commit();
			// Runs after currentFragment is set, so the center icon is drawn in its unselected
			// form.
			refreshCenterIcon();
		} 
	}

	private void initUmeng() {
		//初始化友盟
		com.umeng.a.b.a(this);
		com.umeng.a.b.b(false);
		com.umeng.a.b.a(new UmengResultHandler(this));
		com.umeng.a.b.a(false);
	}

	/**
	 * Must run before handleIntent, which writes to titleView and the tab buttons; location
	 * updates come back through mHandler to handleMessage.
	 */
	private void initViews() {
		actionButton = (ImageButton)this.findViewById(R.id.lbs_action_button);
		cameraButton = (ImageButton)this.findViewById(R.id.camera_button);
		titleView = (TextView)this.findViewById(R.id.title_view);
		lifeTabButton = (ImageButton)this.findViewById(R.id.tab_life_button);
		serviceTabButton = (ImageButton)this.findViewById(R.id.tab_service_button);
		centerTabButton = (ImageButton)this.findViewById(R.id.tab_center_button);
		lifeTabButton.setOnClickListener(this);
		serviceTabButton.setOnClickListener(this);
		centerTabButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		mHandler = new Handler(this);
		LocationHelper.getInstance().startLocation(this,mHandler);
	}

	/**
	 * The badge shows only when the preference equals the text "MyReceiver"; for example, that
	 * value with the life tab visible gives main_personcenter_notify, while an empty value gives
	 * main_personcenter_normal.
	 */
	public void refreshCenterIcon() {
		String s = PrefsStore.getInstance().getString("MyReceiver");
		if (!ScreenUtil.isEmpty(s) && s.equals("MyReceiver")) {
			if (currentFragment == centerFragment) {
				centerTabButton.setImageResource(R.drawable.main_personcenter_notify_checked);
			} else {
				centerTabButton.setImageResource(R.drawable.main_personcenter_notify);
			}		
		} else {
			if (currentFragment == centerFragment) {
				centerTabButton.setImageResource(R.drawable.main_personcenter_checked);
			} else {
				centerTabButton.setImageResource(R.drawable.main_personcenter_normal);
			}		
		}		
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 121212) {
			if (msg.obj != null) {
				LocationInfo info = (LocationInfo)msg.obj;
				PrefsStore.getInstance().put("geo_info_latitude","" + info.latitude);
				PrefsStore.getInstance().put("geo_info_longitude","" + info.longitude);
				PrefsStore.getInstance().put("geo_info_province",info.address);
				PrefsStore.getInstance().put("geo_info_city",info.city + "");
			}
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) { 
		Uri imgUri = null;
		switch (requestCode) {
		// Case 1 reads the camera's target uri rather than data and runs only for a taken photo.
		// The other cases need non-null data.
		case 1: 
			if (resultCode == RESULT_OK) {
				BitmapUtils.sendImagePath(this,cameraImageUri,false);
			}
			break;
		// Request codes 2 and 5 both pass the returned uri on and differ only in the boolean flag.
		case 2:  
			if (data != null) {
				imgUri = data.getData(); 
				BitmapUtils.sendImagePath(this,imgUri,true);
			}
			break;
		case 5:
			if (data != null) {
				imgUri = data.getData();
				BitmapUtils.sendImagePath(this,imgUri,false);
			}
			break;
		// Code 55 opens page 22, with the returned pathName passed as imagepath.
		case 55:
			if (data != null) {
				Bundle args = new Bundle();
				args.putString("imagepath",data.getStringExtra("pathName"));
				ActivityNavigator.getInstance().startPageKeepCurrent(22, args);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// On tabs 0 and 2 the camera button needs a stored aiche_userId; without one it opens page
		// 14 with redirectId 42, this page's own id.
		switch (v.getId()) {
		//主动发布
		case R.id.camera_button:
			if (currentTab == 0) {
				if (ScreenUtil.isEmpty(PrefsStore.getInstance().getString("aiche_userId"))) {
					Bundle args = new Bundle();
					args.putInt("redirectId", 42);
					ActivityNavigator.getInstance().startPageKeepCurrent(14,args);
				} else {
					new AlertDialog.Builder(this).setTitle("选择照片").setItems(photoSourceItems, new PhotoPickDialogListener(this)).create().show(); 
				}	
			} else if (currentTab == 1) {
				// currentTab is 1 only after serviceFragment was created, so it is not null here.
				serviceFragment.resumeMap();
			} else if (currentTab == 2) {
				if (ScreenUtil.isEmpty(PrefsStore.getInstance().getString("aiche_userId"))) {
					Bundle args = new Bundle();
					args.putInt("redirectId", 42);
					ActivityNavigator.getInstance().startPageKeepCurrent(14,args);
				} else {
					ActivityNavigator.getInstance().startPageKeepCurrent(46, null);
				}
			}
			break;
		case R.id.lbs_action_button: // 违章查询，停车场地图也从那里进入
			ActivityNavigator.getInstance().startPageKeepCurrent(2, null);
			break;
		case R.id.tab_life_button:
			// Switching happens only when another tab is visible; the fragment is added on its
			// first visit.
			if (currentFragment != lifeFragment) {
				cameraButton.setImageResource(R.drawable.camera_icon);
				cameraButton.setBackgroundResource(R.drawable.top_tap_normal);
				titleView.setText("爱车生活");
				lifeTabButton.setImageResource(R.drawable.main_carlife_checked);
				serviceTabButton.setImageResource(R.drawable.main_carservice_normal);
				android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.hide(currentFragment);
				if (lifeFragment == null) {
					lifeFragment = new CarTabFragment();
					ft.add(R.id.carMainContainer, lifeFragment);
				}
				ft.show(lifeFragment);
				ft.commit();
				currentFragment = lifeFragment;
				refreshCenterIcon();
				currentTab = 0;
			}
			break;
		case R.id.tab_service_button:
			if (currentFragment != serviceFragment) {
				titleView.setText("爱车服务");
				cameraButton.setBackgroundResource(R.drawable.map_refresh_selector);
				cameraButton.setImageResource(android.R.color.transparent);
				lifeTabButton.setImageResource(R.drawable.main_carlife_normal);
				serviceTabButton.setImageResource(R.drawable.main_carservice_checked);
				android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.hide(currentFragment);
				if (serviceFragment == null) {
					serviceFragment = new MapFragment();
					ft.add(R.id.carMainContainer, serviceFragment);
				}
				ft.show(serviceFragment);
				ft.commit();
				currentFragment = serviceFragment;
				currentTab = 1;
				refreshCenterIcon();
			}
			break;	
		case R.id.tab_center_button:
			// Pressing the center tab clears the badge preference; pressing it again while it is
			// shown only reloads its data.
			PrefsStore.getInstance().put("MyReceiver","");
			if (currentFragment == centerFragment) {
				centerFragment.loadHomeData();
			} else {
				titleView.setText("爱车中心");
				cameraButton.setBackgroundResource(R.drawable.main_new_setting_selector);
				cameraButton.setImageResource(android.R.color.transparent);
				lifeTabButton.setImageResource(R.drawable.main_carlife_normal);
				serviceTabButton.setImageResource(R.drawable.main_carservice_normal);
				centerTabButton.setImageResource(R.drawable.main_personcenter_checked);
				android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.hide(currentFragment);
				if (centerFragment == null) {
					centerFragment = new HomeFragment();
					ft.add(R.id.carMainContainer, centerFragment);
				}
				ft.show(centerFragment);
				ft.commit();
				currentFragment = centerFragment;
				currentTab = 2;
			}
			break;
		}	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page);
		filter = new IntentFilter();
		filter.addAction("MyReveiver_Action");
		initUmeng();
		initViews();
		handleIntent(this.getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			handleIntent(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume.
		unregisterReceiver(myReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(myReceiver, filter);
		refreshCenterIcon(); 
	} 
}
