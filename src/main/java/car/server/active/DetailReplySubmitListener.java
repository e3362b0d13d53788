/*
 * Sends a reply to the current post when the reply button is pressed. It checks that a user id is
 * stored and that the text isn't blank, then hides the keyboard and starts a CommentRequest
 * through the page's HttpRequest, whose result goes to detail.handler.
 */
package car.server.active;

import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.index.PrefsStore;
import car.server.request.CommentRequest;
import car.server.request.HttpRequest;
import car.server.util.ScreenUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import java.util.HashMap;

class DetailReplySubmitListener implements View.OnClickListener {
	final WyDetail detail;

	DetailReplySubmitListener(final WyDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View view) {

		// If no aiche_userId is stored, page 14 opens on top and nothing is sent.
		if (ScreenUtil.isEmpty(PrefsStore.getInstance().getString("aiche_userId"))) {
			ActivityNavigator.getInstance().startPageKeepCurrent(14,null);
			return;
		}
		if (detail.replyInput.getText().toString().trim().equals("")) {
			ToastUtil.show("请输入评价内容");
		} else {
			detail.inputManager.hideSoftInputFromWindow(
					detail.replyInput.getWindowToken(), 0);
			// 初始化提交
			if (detail.requestTask == null) {
				detail.requestTask = new HttpRequest();
			}
			// 初始化
			if (detail.replyRequest == null) {
				detail.replyRequest = new CommentRequest();
				// The handler is bound only once, when the task is first created.
				detail.replyRequest.handler = detail.handler;
			}
			// The listener is set on every submit, not only at creation, so the start below always
			// reports to replyRequest.
			detail.requestTask.listener = detail.replyRequest;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("replyId", detail.tweetId);
			params.put("content", detail.replyInput.getText().toString()
					.trim());
			// replycommentId is added only after a comment row was tapped; otherwise only replyId
			// and the trimmed content are sent.
			if (!detail.lastReplyCommentId.equals("")) {
				params.put("replycommentId", detail.lastReplyCommentId);
			}

			detail.requestTask.startWith(params);
			LoadingDialog.showLoading();

		}

	}

}
