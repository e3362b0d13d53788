/*
 * Shows at most one indeterminate, cancelable progress dialog at a time, built on whichever
 * activity ActivityNavigator reports as current.
 */
package car.server.view;

import android.app.ProgressDialog;
import android.view.Gravity;

import car.server.ActivityNavigator;

public class LoadingDialog extends ProgressDialog {	
	
	private static LoadingDialog instance = null;

	private LoadingDialog() {
		super(ActivityNavigator.getInstance().currentActivity());
	}
	
	public static void showLoading(){
		showLoadingWithMessage("正在加载，请稍候...");
	}
	
	public static void showLoadingWithMessage(String message){
		// A dialog already on screen is left as it is, so a new message is ignored until that
		// dialog is dismissed.
		if (instance == null || !instance.isShowing()) {
			instance = new LoadingDialog();
			instance.setIndeterminate(true);
			instance.setCancelable(true);
			instance.setMessage(message);
			instance.getWindow().setGravity(Gravity.CENTER);			
			instance.show();

		}
	}
	
	public static void dismissLoading() {
		// Does nothing before the first show; after dismissal the instance is kept until the next
		// show replaces it.
		if (instance != null) {
			instance.dismiss();
		}
	}
}
