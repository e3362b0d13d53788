/*
 * Turns a tap on a comment row into a reply target: it stores that comment's tweetId and author
 * name on the WyDetail page and shows the name in the reply hint. DetailReplySubmitListener later
 * sends the stored id as replycommentId.
 */
package car.server.active;

import android.view.View;
import android.widget.AdapterView;

import car.server.model.Tweet;

class DetailItemClickListener implements AdapterView.OnItemClickListener {
	final WyDetail detail;

	DetailItemClickListener(final WyDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Row 0 comes before the comments, so comment rows start at 1 and map to
		// orderList[position - 1]; for example, tapping position 3 picks index 2.
		if(position<=0){
			return;
		}
		if(detail.commentPage==null||detail.commentPage.orderList==null){
			return;
		}
		detail.lastReplyCommentId = ""
				+ ((Tweet) detail.commentPage.orderList.get(position - 1)).tweetId;
		detail.replyText = ((Tweet) detail.commentPage.orderList
		.get(position - 1)).userInfo.uname;
		if (!detail.lastReplyCommentId.equals("")) {
			detail.replyInput
			.setHint("回复" + detail.replyText);
			detail.replyHint
			.setText("回复" + detail.replyText);
		}
	}

}
