/*
 * Drives the account screens end to end against the test backend that AppTestCase starts fresh
 * from its seed before each test. Each test opens a page by its numeric id and types and clicks as
 * a user would. waitFor lets replies from background threads run on the main looper. Results are
 * checked on the screen, in PrefsStore, and in the backend's own records through AccountApi,
 * UserApi and PostApi. Results from picker pages are fed in with callOnActivityResult instead of
 * running those pages.
 */
package car.server.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AccountApi;
import backend.Backend;
import backend.PostApi;
import backend.UserApi;
import car.server.ActivityNavigator;
import car.server.AppTestCase;
import car.server.R;
import car.server.model.AccountInfo;
import car.server.model.ShopRecord;
import car.server.model.index.PrefsStore;

import com.share.core.model.UserInfo;

public class AccountTest extends AppTestCase {

	/**
	 * Text of the most recent toast; the tests check it right after the action that should have
	 * shown it.
	 */
	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Sets the field's text directly, keeping any leading or trailing spaces, so that the page's
	 * own trimming is what gets tested.
	 */
	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * performClick runs the listener synchronously, so a toast from a local form check can be
	 * asserted at once, while backend replies still need waitFor.
	 */
	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** A picture the user picked, as a file. */
	static String picture() throws Exception {
		// Each call creates a new temp file, so paths never clash between calls within a test.
		File file = File.createTempFile("pick", ".png");
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 });
		out.close();
		return file.getPath();
	}

	/** The picture came back from the filter page (41) for upload. */
	static void filtered(Activity screen) throws Exception {
		// Request code 56 with a pathName extra is the result that the page under test accepts
		// from the filter page; the avatar test sends the same code.
		shadowOf(screen).callOnActivityResult(56, Activity.RESULT_OK, new Intent().putExtra("pathName", picture()));
	}

	@Test
	public void emailLoginStoresTheUserAndGoesBack() throws Exception {
		Bundle extras = new Bundle();
		extras.putInt("redirectId", 42);
		final Activity login = open(14, extras);
		// The padding around the email checks that the page trims it before logging in as seeded
		// user 1.
		type(login, R.id.email_text, " wang@example.com ");
		type(login, R.id.passw_text, "123456");
		click(login, R.id.telent_login_btn);
		// The login reply arrives from a background thread, so the test waits until the page
		// finishes before reading the prefs.
		waitFor(() -> login.isFinishing());
		PrefsStore prefs = PrefsStore.getInstance();
		assertEquals("1", prefs.getString("aiche_userId"));
		JSONObject user = new JSONObject(prefs.getString("return_userInfo"));
		assertEquals("杭州老王", user.getString("name"));
		assertEquals("奥迪A4L", prefs.getString("user_car_model_self"));
		assertTrue(cn.jpush.android.api.d.tags.contains("1"));
	}

	@Test
	public void loginFormRejectsEmptyFieldsAndAWrongPassword() throws Exception {
		final Activity login = open(14, null);
		// Whitespace-only input counts as empty and is refused before any request is made, so the
		// toast is already there without waitFor.
		type(login, R.id.email_text, "  ");
		click(login, R.id.telent_login_btn);
		assertEquals("请输入用户名", toast());
		type(login, R.id.email_text, "wang@example.com");
		type(login, R.id.passw_text, " ");
		click(login, R.id.telent_login_btn);
		assertEquals("请输入密码", toast());
		type(login, R.id.passw_text, "654321");
		click(login, R.id.telent_login_btn);
		// A wrong password is refused by the backend, so its toast arrives later, the page stays
		// open and no user id is stored.
		waitFor(() -> "密码错误".equals(toast()));
		assertFalse(login.isFinishing());
		assertEquals(null, PrefsStore.getInstance().getString("aiche_userId"));
	}

	@Test
	public void weiboLoginOfANewUserOpensTheProfileCompletion() throws Exception {
		// weibo.uid sets the Weibo user id that this sign-in returns; it is cleared in finally so
		// that later tests do not see it.
		System.setProperty("weibo.uid", "5550001");
		try {
			open(14, null);
			click(ActivityNavigator.getInstance().currentActivity(), R.id.login_sina_btn);
			// peek leaves the intent queued, so started() below can still take it after the
			// property has been cleared.
			waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		} finally {
			System.clearProperty("weibo.uid");
		}
		Intent intent = started();
		assertEquals(WyCompleteUser.class.getName(), intent.getComponent().getClassName());
		UserInfo user = (UserInfo) intent.getSerializableExtra("login_userInfo");
		// An unknown Weibo id creates a new backend user, and the completion page receives that
		// user's id.
		assertEquals(5550001, user.sina);
		assertEquals(user.userId, AccountApi.user(user.userId).getLong("userId"));
		assertNotNull(PrefsStore.getInstance().getString("sina_accessToken"));
	}

	@Test
	public void qqLoginTakesTheQqNameAndOpensTheProfileCompletion() throws Exception {
		open(14, null);
		click(ActivityNavigator.getInstance().currentActivity(), R.id.login_qq_btn);
		Intent intent = started();
		assertEquals(WyCompleteUser.class.getName(), intent.getComponent().getClassName());
		UserInfo user = (UserInfo) intent.getSerializableExtra("login_userInfo");
		// The new account takes its name from the QQ profile, and the open id and qq_on flag are
		// stored.
		assertEquals("QQ车友", AccountApi.user(user.userId).getString("uname"));
		assertEquals("qq-test-openid", PrefsStore.getInstance().getString("telent_open_id"));
		assertEquals("1", PrefsStore.getInstance().getString("qq_on"));
	}

	@Test
	public void completingTheProfileUpdatesTheUserAndGoesHome() throws Exception {
		// created is the backend's live record, so the asserts after the submit read the updated
		// fields straight from it.
		JSONObject created = AccountApi.addUser(new JSONObject().put("sina", 77).put("uname", "微博用户"));
		UserInfo user = new UserInfo();
		user.userId = created.getLong("userId");
		user.uname = "微博用户";
		Bundle extras = new Bundle();
		extras.putSerializable("login_userInfo", user);
		final WyCompleteUser page = (WyCompleteUser) open(15, extras);
		assertEquals("微博用户", page.userName.getText().toString());

		// the car choice fetches the brands and opens the brand page with them
		click(page, R.id.select_car_view);
		Intent brands = started();
		assertEquals("car.server.active.WyBrandSelect", brands.getComponent().getClassName());
		// The brand list travels as a JSON string extra whose data array must not be empty.
		assertEquals(2, brands.getIntExtra("from_index", 0));
		assertTrue(new JSONObject(brands.getStringExtra("car_model_list")).getJSONArray("data").length() > 0);
		// the car picked on the brand pages comes back as add_car_list
		ShopRecord car = new ShopRecord();
		car.seriesName = "奥迪A4L";
		// Request code 0 with an add_car_list ShopRecord is the car choice the page accepts; its
		// seriesName fills the car field.
		shadowOf(page).callOnActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("add_car_list", car));
		assertEquals("奥迪A4L", page.car_edit.getText().toString());

		// An empty name is refused locally, so the toast can be checked at once.
		type(page, R.id.register_username, "");
		click(page, R.id.register_submit);
		assertEquals("名字不能为空", toast());
		type(page, R.id.register_username, "西湖车主");
		((RadioButton) page.findViewById(R.id.radioWoman)).setChecked(true);
		type(page, R.id.register_mail, "xihu@example.com");
		type(page, R.id.register_address, "secret");
		click(page, R.id.register_submit);
		// Waiting for the stored user id covers the whole background round trip of the update.
		waitFor(() -> String.valueOf(user.userId).equals(PrefsStore.getInstance().getString("aiche_userId")));
		assertEquals("西湖车主", created.getString("uname"));
		assertEquals(0, created.getInt("sex"));
		assertEquals("xihu@example.com", created.getString("email"));
		// The text typed into register_address is the value sent as the password.
		assertEquals("secret", created.getString("password"));
		assertEquals("西湖车主", new JSONObject(PrefsStore.getInstance().getString("return_userInfo")).getString("name"));
		assertEquals("car.server.active.WyMainActivity", started().getComponent().getClassName());
	}

	@Test
	public void avatarStepPicksFiltersUploadsAndGoesHome() throws Exception {
		login(1);
		PrefsStore.getInstance().put("return_userInfo", new JSONObject().put("name", "杭州老王").put("avatar", ""));
		Activity page = open(16, null);
		click(page, R.id.user_photo);
		// Item 0 of the photo dialog starts a GET_CONTENT pick.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(Intent.ACTION_GET_CONTENT, started().getAction());
		String path = picture();
		// The pick comes back with request code 0 as a file Uri, and the page then opens the
		// filter page with that same path.
		shadowOf(page).callOnActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
		Intent filter = started();
		assertEquals("car.server.active.WyImageFilter", filter.getComponent().getClassName());
		assertEquals(path, filter.getStringExtra("imagepath"));
		// The filtered result with code 56 starts the upload in the background, so the test polls
		// until the backend serves the file.
		shadowOf(page).callOnActivityResult(56, Activity.RESULT_OK, new Intent().putExtra("pathName", path));
		waitFor(() -> served("http://203.0.113.1/files/1.jpg") != null);
		// the user's avatar, on the server and in the stored user
		waitFor(() -> AccountApi.user(1).getString("avatar").equals("http://203.0.113.1/files/1.jpg")
				&& new JSONObject(PrefsStore.getInstance().getString("return_userInfo")).getString("avatar").equals("http://203.0.113.1/files/1.jpg"));
		click(page, R.id.next_button);
		assertEquals("car.server.active.WyMainActivity", started().getComponent().getClassName());
	}

	@Test
	public void identificationSendsTheKeyPhotoAndOpensTheAvatarStep() throws Exception {
		login(2);
		final Activity hub = open(17, null);
		click(hub, R.id.rl_upload_cover);
		assertEquals(WyTelIdentify.class.getName(), started().getComponent().getClassName());
		click(hub, R.id.rl_key_login);
		// Confirming the dialog opens a second dialog of picture sources; waitFor(() -> true)
		// idles the looper once so that dialog is shown.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		assertEquals("相册", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0]);
		filtered(hub);
		// After the key photo is uploaded, the hub finishes and starts the avatar step, and the
		// backend sets user 2's key flag.
		waitFor(() -> hub.isFinishing());
		assertEquals(WyCompleteUserEnd.class.getName(), started().getComponent().getClassName());
		assertTrue(AccountApi.user(2).getBoolean("key"));
		assertNotNull(served("http://203.0.113.1/files/1.jpg"));
	}

	@Test
	public void phoneIdentificationSendsACodeCountsDownAndVerifies() throws Exception {
		login(2);
		final WyTelIdentify page = (WyTelIdentify) open(18, null);
		type(page, R.id.mobilePhoneNumber, "13900000002");
		click(page, R.id.get_identification_code);
		// The button is disabled on the click itself, before the SMS request returns.
		assertFalse(page.getCodeButton.isEnabled());
		// UserApi.codes holds the code the backend sent, so the test can type it in as the user
		// would.
		waitFor(() -> UserApi.codes.containsKey("13900000002"));
		waitFor(() -> page.getCodeButton.getText().toString().endsWith("秒可重新获取"));
		type(page, R.id.verifyCode, UserApi.codes.get("13900000002"));
		click(page, R.id.tel_identify_submit);
		waitFor(() -> "手机认证成功".equals(toast()));
		assertEquals("13900000002", AccountApi.user(2).getString("phone"));
		// Idling the main looper for 61 seconds lets the countdown run out, which restores the
		// label and enables the button again.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
		assertEquals("获取验证码", page.getCodeButton.getText().toString());
		assertTrue(page.getCodeButton.isEnabled());
		click(page, R.id.tel_identify_next);
		assertEquals(WyCompleteUserEnd.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void phoneIdentificationChecksLengthsAndTheCode() throws Exception {
		login(2);
		final WyTelIdentify page = (WyTelIdentify) open(18, null);
		// Ten digits are refused locally with no request, and the button stays enabled.
		type(page, R.id.mobilePhoneNumber, "1390000000");
		click(page, R.id.get_identification_code);
		assertEquals("请输入11位手机号码！", toast());
		assertTrue(page.getCodeButton.isEnabled());
		type(page, R.id.mobilePhoneNumber, "13900000002");
		// Five digits fail the six-digit check before any request is made.
		type(page, R.id.verifyCode, "12345");
		click(page, R.id.tel_identify_submit);
		assertEquals("请输入六位验证码！", toast());
		click(page, R.id.get_identification_code);
		waitFor(() -> UserApi.codes.containsKey("13900000002"));
		// Picks a code that must differ from the one sent: 000000, unless that was the code sent,
		// in which case 111111.
		String wrong = UserApi.codes.get("13900000002").equals("000000") ? "111111" : "000000";
		type(page, R.id.verifyCode, wrong);
		click(page, R.id.tel_identify_submit);
		waitFor(() -> "验证码错误".equals(toast()));
		assertEquals("", AccountApi.user(2).getString("phone"));

		// a reply the app cannot read closes the loading dialog
		Backend.route("/api/send/sms/validatecode", r -> "<html>");
		click(page, R.id.tel_identify_submit);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void modifyUserSavesNameAndSex() throws Exception {
		login(1);
		PrefsStore.getInstance().put("return_userInfo", new JSONObject().put("name", "杭州老王").put("sex", 1).put("avatar", ""));
		final Activity page = open(31, null);
		assertEquals("杭州老王", ((EditText) page.findViewById(R.id.nickname_edit)).getText().toString());
		assertTrue(((RadioButton) page.findViewById(R.id.modify_gender_male)).isChecked());
		// The padded name reaches the server as typed, but the local copy is stored trimmed, as
		// the asserts below show.
		type(page, R.id.nickname_edit, " 老王 ");
		((RadioButton) page.findViewById(R.id.modify_gender_female)).setChecked(true);
		// Checking the female button shows its toast at once, before anything is saved.
		assertEquals("您的性别是：女", toast());
		click(page, R.id.modify_save_button);
		waitFor(() -> page.isFinishing());
		assertEquals(" 老王 ", AccountApi.user(1).getString("uname"));
		assertEquals(0, AccountApi.user(1).getInt("sex"));
		JSONObject stored = new JSONObject(PrefsStore.getInstance().getString("return_userInfo"));
		assertEquals("老王", stored.getString("name"));
		assertEquals(0, stored.getInt("sex"));
	}

	@Test
	public void myAccountBindsWeiboAndQqAndSendsTheKeyPhoto() throws Exception {
		login(1);
		AccountInfo info = new AccountInfo();
		Bundle extras = new Bundle();
		extras.putSerializable("auth_userInfo", info);
		final WyMyAccount page = (WyMyAccount) open(36, extras);
		// An empty AccountInfo shows both the certification status and the plate status as not
		// certified.
		assertEquals("未认证", ((TextView) page.findViewById(R.id.my_certification)).getText().toString());
		assertEquals("未认证", ((TextView) page.findViewById(R.id.my_carcode_status)).getText().toString());

		// no plate yet: the plate row lists the user's plates on page 23
		click(page, R.id.car_code_layout);
		Intent plates = started();
		assertEquals("car.server.active.WyPlateSelect", plates.getComponent().getClassName());
		assertTrue(plates.getStringExtra("user_car_list").contains("浙A12345"));

		click(page, R.id.my_weibo_switch);
		// weiboBound turns true once the sign-in reply is handled; the second tap then switches
		// weibo_on to 0 at once.
		waitFor(() -> page.weiboBound);
		assertEquals("授权成功", toast());
		assertEquals("1", PrefsStore.getInstance().getString("weibo_on"));
		click(page, R.id.my_weibo_switch);
		assertEquals("0", PrefsStore.getInstance().getString("weibo_on"));

		// an expired QQ token is not taken as a binding: QQ signs in again
		PrefsStore.getInstance().put("telent_open_id", "old");
		PrefsStore.getInstance().put("telent_accessToken", "old");
		// The expiry is in epoch milliseconds and set one second in the past.
		PrefsStore.getInstance().put("telent_expires_in", String.valueOf(System.currentTimeMillis() - 1000));
		click(page, R.id.my_qq_switch);
		waitFor(() -> page.qqBound);
		assertEquals("qq-test-token", PrefsStore.getInstance().getString("telent_accessToken"));
		assertEquals("1", PrefsStore.getInstance().getString("qq_on"));

		click(page, R.id.certification_layout);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		// Item 1 of the source dialog is the camera choice; filtered then returns a file as if it
		// had been taken and filtered.
		assertEquals("拍照", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[1]);
		filtered(page);
		waitFor(() -> AccountApi.user(1).optBoolean("key"));
		assertEquals(WyCompleteUserEnd.class.getName(), started().getComponent().getClassName());
	}

	/** A tap on a view that acts on touch, as a finger gives it. */
	static void tap(android.view.View view) {
		// The follow button acts on touch rather than click, so a DOWN and then an UP at (1,1) are
		// dispatched; the obtain arguments are downTime, eventTime, action, x, y and metaState.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void userPageShowsTheUserAndFollowsAndUnfollows() throws Exception {
		login(2);
		// Eleven new posts plus the seeded post 2 give user 1 twelve posts, so the first page of
		// 10 leaves 2 for the next page.
		for (int i = 0; i < 11; i++) {
			PostApi.addPost(new JSONObject().put("userId", 1).put("content", "第" + i + "帖"));
		}
		Bundle extras = new Bundle();
		extras.putString("targetId", "1");
		final WyMyPage page = (WyMyPage) open(19, extras);
		final TextView name = (TextView) page.findViewById(R.id.wy_my_page_user_header_name);
		waitFor(() -> "杭州老王".equals(name.getText().toString()));
		// The level, fan count and badge all come from seeded user 1.
		assertEquals("Lv 3", ((TextView) page.findViewById(R.id.wy_my_page_level)).getText().toString());
		assertEquals("0个粉丝", ((TextView) page.findViewById(R.id.wy_my_page_user_header_fans)).getText().toString());
		assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.wy_my_page_vip_icon).getVisibility());
		final Button follow = (Button) page.findViewById(R.id.wy_my_page_follow);
		assertEquals("加关注", follow.getText().toString());

		// the user's posts, 10 a page: the next page comes when the list is scrolled to its end
		final ListView posts = (ListView) page.findViewById(R.id.wy_my_page_users_list);
		waitFor(() -> page.tweetsAdapter != null && page.tweetsAdapter.getCount() == 10);
		// Selecting position 10 brings the list's end into view; an idle scroll state of 0 then
		// makes the listener load the next page.
		posts.setSelection(10);
		waitFor(() -> posts.getLastVisiblePosition() == 10);
		new MyPageScrollListener(page).onScrollStateChanged(posts, 0);
		waitFor(() -> page.tweetsAdapter.getCount() == 12);
		// the last one is the seeded post 2, the user's oldest
		posts.performItemClick(null, 11, 11);
		Intent detail = started();
		assertEquals("car.server.active.WyDetail", detail.getComponent().getClassName());
		assertEquals("2", detail.getSerializableExtra("tweetId"));

		tap(follow);
		waitFor(() -> "取消关注".equals(follow.getText().toString()));
		// Following records the follow in the backend and raises user 1's fan count from 0 to 1.
		assertTrue(AccountApi.follows(2, 1));
		assertEquals(1, AccountApi.user(1).getLong("cfan"));
		tap(follow);
		waitFor(() -> "加关注".equals(follow.getText().toString()));
		assertFalse(AccountApi.follows(2, 1));

		// one's own page: the button leads to identification
		extras.putString("targetId", "2");
		// The reused extras now point at user 2, who is the logged-in user, so the button shows
		// the certification action.
		Button own = (Button) open(19, extras).findViewById(R.id.wy_my_page_follow);
		assertEquals("去认证", own.getText().toString());
		tap(own);
		assertEquals(WyIdentification.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void findFriendsListsWeiboUsersToFollowAndUnfollow() throws Exception {
		login(2);
		// Giving seeded user 1 a Weibo id makes them the only Weibo friend found.
		AccountApi.user(1).put("sina", 900001);
		Activity page = open(32, null);
		// no Weibo token yet: the first tap signs in to Weibo, the next one looks friends up
		click(page, R.id.find_sina_friends);
		// The first tap only signs in, so the test waits for its token to be stored before tapping
		// again.
		waitFor(() -> PrefsStore.getInstance().getString("sina_accessToken") != null);
		click(page, R.id.find_sina_friends);
		final WyLikerSelect likers = (WyLikerSelect) build(started());
		// fromActivity records page 32 as the page that opened the list.
		assertEquals(32, likers.fromActivity);
		final ListView list = (ListView) likers.findViewById(R.id.listview_user);
		assertEquals(1, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("杭州老王", ((TextView) row.findViewById(R.id.select_username)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.select_text)).getText().toString().startsWith("哥开的是"));
		Button follow = (Button) row.findViewById(R.id.select_follow);
		assertEquals("加关注", follow.getText().toString());

		follow.performClick();
		// The test waits for both the backend follow and the success toast, since either may come
		// first.
		waitFor(() -> AccountApi.follows(2, 1) && "关注成功".equals(toast()));
		assertEquals(1, AccountApi.user(1).getLong("cfan"));
		// The row is built again from the adapter so that the new label after following is
		// visible.
		row = list.getAdapter().getView(0, null, list);
		assertEquals("已关注", ((Button) row.findViewById(R.id.select_follow)).getText().toString());
		row.findViewById(R.id.select_follow).performClick();
		waitFor(() -> !AccountApi.follows(2, 1) && "取消关注成功".equals(toast()));
		assertEquals(0, AccountApi.user(1).getLong("cfan"));
	}

	@Test
	public void recommendedFriendsShowWhereTheyCameFrom() throws Exception {
		login(1);
		Bundle extras = new Bundle();
		// User 2 has only sina, so row 0 shows the Weibo label; user 3 has both qq and sina and
		// shows the other label, so qq takes precedence.
		extras.putString("liker_list", "{\"users\":[{\"userId\":2,\"uname\":\"西湖边的车友\",\"sina\":88,\"cars\":[]},"
				+ "{\"userId\":3,\"uname\":\"QQ车友\",\"qq\":3,\"sina\":89,\"cars\":[]}]}");
		extras.putInt("from_activity", 42);
		ListView list = (ListView) open(24, extras).findViewById(R.id.listview_user);
		assertEquals("来自新浪微博", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.select_text)).getText().toString());
		assertEquals("来自腾讯空间", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.select_text)).getText().toString());
	}
}
