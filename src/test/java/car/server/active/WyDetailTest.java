package car.server.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.AccountApi;
import backend.PostApi;
import car.server.AppTestCase;
import car.server.R;
import car.server.model.index.PrefsStore;

public class WyDetailTest extends AppTestCase {

	/** Page 20 for the post, as a feed or list opens it. */
	static WyDetail open(String tweetId) throws Exception {
		Bundle extras = new Bundle();
		extras.putString("tweetId", tweetId);
		final WyDetail detail = (WyDetail) open(20, extras);
		// the page's requests share one connection: the likers come last
		waitFor(() -> detail.commentAdapter != null && detail.commentPage.detail.likeList != null);
		return detail;
	}

	/** The text of comment row n (from 0) as the list shows it. */
	static String comment(WyDetail detail, int n) {
		return text(detail.commentList.getAdapter().getView(n + 1, null, detail.commentList), R.id.text);
	}

	/** The post's header, its likers and follow state, and comments 10 a page. */
	@Test
	public void showsThePostAndPagesItsComments() throws Exception {
		PrefsStore.getInstance().put("aiche_userId", "1");
		final WyDetail detail = open("1");
		View header = detail.commentList.getAdapter().getView(0, null, detail.commentList);
		assertEquals("西湖边的车友", text(header, R.id.detail_nick_name));
		assertEquals("周末去千岛湖自驾，风景太好了", text(header, R.id.detail_title_txt));
		assertEquals("杭州市淳安县", text(header, R.id.text_tweet_title));
		assertEquals("1人喜欢", text(header, R.id.likers_count));
		waitFor(() -> "加关注".equals(text(header, R.id.fans_follow_btn)));
		assertTrue(detail.isLiked);
		assertEquals(10, detail.commentAdapter.getCount());
		assertEquals("已收藏", comment(detail, 0));

		scrollToEnd(detail.commentList);
		waitFor(() -> detail.commentAdapter.getCount() == 12);
		assertEquals("风景真不错", comment(detail, 11));
		assertEquals(0, detail.commentList.getFooterViewsCount());

		// the likers' row opens their list (24), the photo opens full size, the avatar the author's page
		LinearLayout likers = (LinearLayout) header.findViewById(R.id.detail_likers_layout);
		likers.getChildAt(likers.getChildCount() - 1).performClick();
		Intent likerPage = started();
		assertEquals("car.server.active.WyLikerSelect", likerPage.getComponent().getClassName());
		assertEquals("杭州老王", new JSONObject(likerPage.getStringExtra("liker_list")).getJSONObject("data")
				.getJSONArray("likes").getJSONObject(0).getString("uname"));
		header.findViewById(R.id.detail_title_photo).performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		header.findViewById(R.id.detail_nick_photo).performClick();
		assertEquals("2", shadowOf(detail).getNextStartedActivity().getStringExtra("targetId"));
	}

	/** A reply: blank is refused; tapping a comment makes it an answer; the list reloads page 0. */
	@Test
	public void repliesToACommentAndReloads() throws Exception {
		PrefsStore.getInstance().put("aiche_userId", "1");
		final WyDetail detail = open("1");
		EditText input = (EditText) detail.findViewById(R.id.input_comment);
		input.setText("   ");
		detail.findViewById(R.id.detail_send_btn).performClick();
		assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());

		detail.commentList.performItemClick(null, 1, 1);
		assertEquals("回复西湖边的车友", input.getHint().toString());
		input.setText("景区停车场在东门");
		detail.findViewById(R.id.detail_send_btn).performClick();
		waitFor(() -> comment(detail, 0).equals("回复西湖边的车友 :景区停车场在东门"));

		scrollToEnd(detail.commentList);
		waitFor(() -> detail.commentAdapter.getCount() == 13);
		assertEquals("风景真不错", comment(detail, 12));

		// a comment tapped here is no target on another post's page
		detail.commentList.performItemClick(null, 1, 1);
		final WyDetail other = open("2");
		((EditText) other.findViewById(R.id.input_comment)).setText("好");
		other.findViewById(R.id.detail_send_btn).performClick();
		waitFor(() -> other.commentAdapter.getCount() == 1);
		assertEquals("好", comment(other, 0));
	}

	/** Like and unlike; a like the server has already (2008) or an unlike it lacks (2009) counts as done. */
	@Test
	public void likesOnceEvenWhenLikedTwice() throws Exception {
		PrefsStore.getInstance().put("aiche_userId", "2");
		final WyDetail detail = open("1");
		View like = detail.commentList.getAdapter().getView(0, null, detail.commentList).findViewById(R.id.detail_like_btn);
		PostApi.post(1).getJSONArray("likes").put(2);
		like.performClick();
		waitFor(() -> detail.isLiked);
		assertEquals(2, PostApi.post(1).getJSONArray("likes").length());

		PostApi.post(1).getJSONArray("likes").remove(1);
		like.performClick();
		waitFor(() -> !detail.isLiked);
		assertEquals(1, PostApi.post(1).getJSONArray("likes").length());
		like.performClick();
		waitFor(() -> detail.isLiked);
		assertEquals("成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, PostApi.post(1).getJSONArray("likes").length());
	}

	/** Follow and unfollow the author; not logged in, the follow button asks for the login (14). */
	@Test
	public void followsTheAuthor() throws Exception {
		WyDetail detail = open("1");
		final Button follow = (Button) detail.commentList.getAdapter().getView(0, null, detail.commentList).findViewById(R.id.fans_follow_btn);
		waitFor(() -> "加关注".equals(follow.getText().toString()));
		follow.performClick();
		assertEquals("car.server.active.WyLogin", shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		PrefsStore.getInstance().put("aiche_userId", "1");
		follow.performClick();
		waitFor(() -> "取消关注".equals(follow.getText().toString()));
		assertTrue(AccountApi.follows(1, 2));
		assertEquals(1, AccountApi.user(2).getInt("cfan"));
		follow.performClick();
		waitFor(() -> "加关注".equals(follow.getText().toString()));
		assertEquals(0, AccountApi.user(2).getInt("cfan"));
	}

	/** A voice reply: hold, release, the clip uploads and is posted once with its length. */
	@Test
	public void repliesByVoice() throws Exception {
		PrefsStore.getInstance().put("aiche_userId", "1");
		final WyDetail detail = open("2");
		detail.findViewById(R.id.detail_toggle).performClick();
		View root = detail.findViewById(R.id.detail_root);
		root.performLongClick();
		FileOutputStream clip = new FileOutputStream(detail.audioRecorder.filePath);
		clip.write("#!AMR\n voice".getBytes("UTF-8"));
		clip.close();
		Thread.sleep(2300);
		root.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
		waitFor(() -> detail.commentAdapter.getCount() == 1);
		root.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
		Thread.sleep(500);
		waitFor(() -> true);
		JSONObject reply = PostApi.tweet(PostApi.post(2), 1);
		assertEquals(1, reply.getInt("ccomment"));
		View row = detail.commentList.getAdapter().getView(1, null, detail.commentList);
		assertEquals("2s", text(row, R.id.toggle));
	}

	/** The share dialog's QQ row signs in first; the shares carry the post's photo; WeChat's row sends. */
	@Test
	public void sharesWithThePhoto() throws Exception {
		PrefsStore.getInstance().put("aiche_userId", "1");
		final WyDetail detail = open("1");
		final int photo = Color.rgb(76, 126, 254);
		waitFor(() -> detail.photoImage.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) detail.photoImage.getDrawable()).getBitmap().getPixel(1, 1) == photo);
		detail.findViewById(R.id.detail_share_btn).performClick();
		detail.dialog.findViewById(R.id.QQ).performClick();
		waitFor(() -> "1".equals(PrefsStore.getInstance().getString("qq_on")));
		assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
		// as JPEG: the colour within a few steps
		int shared = BitmapFactory.decodeByteArray(detail.audioData, 0, detail.audioData.length).getPixel(1, 1);
		assertEquals(Color.blue(photo), Color.blue(shared), 8);
		assertEquals(Color.green(photo), Color.green(shared), 8);

		// WeChat installed: its row sends the request
		final com.tencent.mm.sdk.a.d[] sent = new com.tencent.mm.sdk.a.d[1];
		detail.wxApi = new com.tencent.mm.sdk.a.b() {
			@Override
			public boolean a(com.tencent.mm.sdk.a.d request) {
				sent[0] = request;
				return true;
			}
		};
		detail.findViewById(R.id.detail_share_btn).performClick();
		detail.dialog.findViewById(R.id.wechar).performClick();
		assertEquals("text", sent[0].a);
	}
}
