/*
 * Click handler for the car key item on WyMyAccount. Only while userInfo.key is false, it shows a
 * prompt whose Ok runs CarKeyOkListener, which offers the stored sequences as photo sources.
 */
package car.server.active;

import android.app.AlertDialog;
import android.view.View;

// 车钥匙被点击
class CarKeyDialogListener implements View.OnClickListener {
	
	CarKeyDialogListener(WyMyAccount account, CharSequence[] item) {
		this.account = account;
		this.sequences = item;
	}
	
	final WyMyAccount account;
	
	final CharSequence[] sequences;

	@Override
	public void onClick(View v) {
		
		// 用户没有认证过进行认证
		if (!account.userInfo.key) {
			AlertDialog.Builder builder = new AlertDialog.Builder(account.activityContext);
			builder.setTitle("请拍下您的车钥匙").setNegativeButton("Cancel", null);
			builder.setPositiveButton("Ok", new CarKeyOkListener(this));
			builder.show();
		}
	}
	
}
