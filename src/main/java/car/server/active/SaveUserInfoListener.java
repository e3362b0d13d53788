/*
 * Saves edits from WyModifyUser through uploadTask, using a lazily created UpdateUserRequest that
 * reports to the user's handler. It sends the stored aiche_userId, the name field and a sex flag,
 * then shows the loading dialog.
 */
package car.server.active;

import android.view.View;

import car.server.model.index.PrefsStore;
import car.server.request.HttpRequest;
import car.server.request.UpdateUserRequest;
import car.server.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

// 保存信息
class SaveUserInfoListener implements View.OnClickListener {
	
	SaveUserInfoListener(WyModifyUser user) {
		this.user = user;
	}
	
	final WyModifyUser user;

	@Override
	public void onClick(View v) {
		if (user.uploadTask == null) {
			user.uploadTask = new HttpRequest();
		}
		
		if (user.updateUserTask == null) {
			user.updateUserTask = new UpdateUserRequest();
			user.updateUserTask.handler = user.handler;
		}
		
		// The listener is re-pointed on every click, so uploadTask always reports to
		// updateUserTask here.
		user.uploadTask.listener = user.updateUserTask;
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", PrefsStore.getInstance().getString("aiche_userId"));
		// The name is sent as typed, with no trimming or empty check.
		map.put("uname", user.nameEdit.getText().toString());
		
		// Sex is 1 only when male is checked, so any other state sends 0.
		if (user.maleButton.isChecked()) {
			map.put("sex", "1");
		} else {
			map.put("sex", "0");
		}
		
		user.uploadTask.startWith(map);
		LoadingDialog.showLoading();
	}
	
}
