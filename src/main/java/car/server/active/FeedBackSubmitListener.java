/*
 * Submits the feedback box text as the advice parameter once it isn't blank. It hides the
 * keyboard, starts a FeedbackTask through the page's HttpRequest and shows the loading dialog.
 */
package car.server.active;

import android.view.View;

import car.server.request.FeedbackTask;
import car.server.request.HttpRequest;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import java.util.HashMap;

class FeedBackSubmitListener implements View.OnClickListener {
	final WyFeedBack back;

	FeedBackSubmitListener(final WyFeedBack back) {
		this.back = back;
	}

	@Override
	public void onClick(View view) {

		// Trimming makes input of only spaces count as empty, so it gets the toast instead of a
		// request; the trimmed text is also what gets sent.
		if (back.feedbackInput.getText().toString().trim().equals("")) {
			ToastUtil.show("请输入您的建议");
		} else {
			back.inputManager.hideSoftInputFromWindow(
					back.feedbackInput.getWindowToken(), 0);
			// 初始化提交
			if (back.feedRequest == null) {
				back.feedRequest = new HttpRequest();
			}
			// 初始化
			if (back.actionRequest == null) {
				back.actionRequest = new FeedbackTask();
				// Created once and bound to the page's handler; the HttpRequest's listener is
				// pointed at it before every start.
				back.actionRequest.handler = back.handler;
			}

			back.feedRequest.listener = back.actionRequest;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("advice", back.feedbackInput.getText().toString()
					.trim());

			back.feedRequest.startWith(params);
			LoadingDialog.showLoading();

		}
	}

}
