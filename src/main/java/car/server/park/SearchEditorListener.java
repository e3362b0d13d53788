/*
 * Starts a map keyword search from the search box when the keyboard's search action or Enter is
 * pressed, then shows the loading dialog and hides the keyboard.
 */
package car.server.park;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import car.server.LocationHelper;
import car.server.util.ScreenUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

class SearchEditorListener implements TextView.OnEditorActionListener {
	final WyParkActivty activity;
	
	SearchEditorListener(WyParkActivty activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		String searchText = activity.searchInput.getText().toString().toString();
		// This check runs before the action check, so any editor action on an empty box shows the
		// toast and is consumed.
		if (ScreenUtil.isEmpty(searchText)) {
			ToastUtil.show("请输入搜索内容！");
			return true;
		}
		// The search is scoped to the located keyword, falling back to 杭州 when none has been set
		// yet.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			// 发起搜索
			LocationHelper.getInstance()
					.initSearch(activity.app.mapManager)
					.a(
							ScreenUtil.isEmpty(activity.keyword) ? "杭州"
									: activity.keyword, searchText);
			LoadingDialog.showLoading();
			activity.inputMethod.hideSoftInputFromWindow(activity
					.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			return true;
		}
		// false lets other editor actions keep their default handling.
		return false;
	}
	
}
