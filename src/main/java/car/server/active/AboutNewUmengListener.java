package car.server.active;

import android.view.View;

class AboutNewUmengListener implements View.OnClickListener{
	final WyAboutNew activity;
	
	AboutNewUmengListener(WyAboutNew activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Four calls in this fixed order. The callback receives the page (its Context shows the dialog).
		com.umeng.a.b.a(activity);
		com.umeng.a.b.a(false);
		com.umeng.a.b.b(false);
		com.umeng.a.b.a(new UmengUpdateCallback(activity));
	}
}
