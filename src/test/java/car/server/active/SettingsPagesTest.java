/*
 * Walks the settings page and the pages it opens under Robolectric: account, cars, photo posting
 * and avatar change, recommended apps, about and update, feedback, plugins, an activity page and
 * the update download. openSettings stores user 1, a JSON profile and a car model in PrefsStore.
 * It then reaches settings the way the app does, through the main screen's center tab and camera
 * button. The static open follows the last started intent into a real activity. Backend state is
 * read back through AccountApi and HomeApi to confirm what the pages sent.
 */
package car.server.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.zip.ZipFile;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.AccountApi;
import backend.HomeApi;
import car.server.AppTestCase;
import car.server.CarApplication;
import car.server.R;
import car.server.model.AccountInfo;
import car.server.model.ActionItem;
import car.server.model.index.PrefsStore;
import car.server.service.WySoftUpdateService;

public class SettingsPagesTest extends AppTestCase {

	/** Opens the page the given page started, as the system would. */
	static <T extends Activity> T open(Activity from, Class<T> page) {
		// Takes the next started intent and fails on a different target class, then builds that
		// page from it so its extras arrive as on a device.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(page.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	/** Opens the settings page as the user 1 who logged in. */
	WySettingActivity openSettings() throws Exception {
		PrefsStore.getInstance().put("aiche_userId", "1");
		// The profile JSON under return_userInfo is what settings reads for the user's name and
		// cars.
		PrefsStore.getInstance().put("return_userInfo", new JSONObject().put("name", "杭州老王").put("avatar", "")
				.put("sex", 1).put("email", "wang@example.com").put("cars", new JSONArray().put(new JSONObject().put("series", "奥迪A4L").put("brand", "奥迪"))));
		PrefsStore.getInstance().put("user_car_model_self", "奥迪A4L");
		// the main screen's camera button on the center tab
		WyMainActivity main = Robolectric.buildActivity(WyMainActivity.class).setup().get();
		main.findViewById(R.id.tab_center_button).performClick();
		main.findViewById(R.id.camera_button).performClick();
		// The camera button on the center tab is the path into settings, so both clicks must
		// happen in this order.
		return open(main, WySettingActivity.class);
	}

	/** Clicks a settings row and returns the page it started. */
	static Intent click(WySettingActivity settings, int row) throws Exception {
		settings.findViewById(row).performClick();
		return started();
	}

	static String page(Intent intent) {
		// getShortClassName gives the name relative to the package, such as .active.WyMyAccount.
		return intent.getComponent().getShortClassName();
	}

	@Test
	public void settingsShowTheUserAndEveryRowOpensItsPage() throws Exception {
		WySettingActivity settings = openSettings();
		assertEquals("杭州老王", text(settings, R.id.account_profile_name));
		assertEquals("奥迪A4L", text(settings, R.id.carmodel_text));

		Intent account = click(settings, R.id.rly_profile_levels);
		assertEquals(".active.WyMyAccount", page(account));
		assertTrue(account.getSerializableExtra("auth_userInfo") instanceof AccountInfo);
		Intent cars = click(settings, R.id.account_profile_layout);
		assertEquals(".active.WyMyBrand", page(cars));
		// The car page gets the car list as a string; the trim name checked here is not in the
		// stored profile JSON.
		assertTrue(cars.getStringExtra("user_car_list").contains("35 TFSI 自动标准型"));
		Intent myPage = click(settings, R.id.account_message_layout);
		assertEquals(".active.WyMyPage", page(myPage));
		// The user's own page receives the stored user ID as its string targetId.
		assertEquals("1", myPage.getStringExtra("targetId"));
		assertEquals(".active.WyModifyUser", page(click(settings, R.id.account_score_layout)));
		assertEquals(".active.WyAboutNew", page(click(settings, R.id.account_about_layout)));
		assertEquals(".active.WyMyOrderList", page(click(settings, R.id.rly_my_order)));
		assertEquals(".active.WyFindFriends", page(click(settings, R.id.account_favorit)));
		assertEquals(".active.WyPlugin", page(click(settings, R.id.rly_myCoupons)));
		assertEquals(".active.WyFeedBack", page(click(settings, R.id.account_mytask_layout)));
		settings.findViewById(R.id.account_profile_menu).performClick();
		// The menu button closes settings.
		assertTrue(settings.isFinishing());
	}

	@Test
	public void aPickedPhotoGoesToThePostPageAndANewAvatarIsUploadedAndKept() throws Exception {
		WySettingActivity settings = openSettings();
		File photo = File.createTempFile("photo", ".png");
		// A few header bytes in a temp file serve as the picked photo.
		java.nio.file.Files.write(photo.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G' });

		// post a photo: gallery, filter (page 41), then the post page
		settings.findViewById(R.id.btn_pick).performClick();
		// Item 0 of the chooser dialog picks the gallery, started for a result with
		// ACTION_GET_CONTENT.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent gallery = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent filter = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(photo.getPath(), filter.getStringExtra("imagepath"));
		// The filter returns its output under pathName, and settings then starts the post page
		// normally rather than for a result.
		shadowOf(settings).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("pathName", photo.getPath()));
		Intent post = shadowOf(settings).getNextStartedActivity();
		assertEquals(".active.WyPost", page(post));
		assertEquals(photo.getPath(), post.getStringExtra("imagepath"));

		// change the avatar: gallery, filter, upload, profile update
		settings.findViewById(R.id.account_profile_avatar).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		gallery = shadowOf(settings).getNextStartedActivityForResult().intent;
		shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		filter = shadowOf(settings).getNextStartedActivityForResult().intent;
		shadowOf(settings).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("pathName", photo.getPath()));
		// Polls until the backend's avatar for user 1 is set and the stored profile holds that
		// same value, which needs both the upload and the profile update.
		waitFor(() -> !AccountApi.user(1).getString("avatar").equals("")
				&& new JSONObject(PrefsStore.getInstance().getString("return_userInfo")).getString("avatar").equals(AccountApi.user(1).getString("avatar")));
		// The update leaves the cars entry of the stored profile in place.
		assertEquals("奥迪A4L", new JSONObject(PrefsStore.getInstance().getString("return_userInfo")).getJSONArray("cars").getJSONObject(0).getString("series"));
	}

	@Test
	public void recommendedAppsListTheAndroidOnesAndARowOpensItsLink() throws Exception {
		WySettingActivity settings = openSettings();
		Intent apps = click(settings, R.id.account_manage_layout);
		WyCommentSoft page = Robolectric.buildActivity(WyCommentSoft.class, apps).setup().get();
		ListView list = (ListView) page.findViewById(R.id.actionList);
		// Only one app is listed.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("爱车违章", ((TextView) row.findViewById(R.id.textview_action_item_name)).getText().toString());
		// The row's link button opens its download address with ACTION_VIEW.
		row.findViewById(R.id.button_action_item_link).performClick();
		Intent link = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://203.0.113.1/apk/weizhang.apk", link.getDataString());
	}

	@Test
	public void aboutShowsTheVersionChecksForUpdatesAndOpensTheIntroduction() throws Exception {
		WyAboutNew about = Robolectric.buildActivity(WyAboutNew.class).setup().get();
		// The version text comes from CarApplication.versionName.
		assertEquals("当前版本" + CarApplication.versionName, text(about, R.id.about_version));
		about.findViewById(R.id.about_btn_update).performClick();
		// The update check answers asynchronously, so its toast is polled.
		waitFor(() -> "已经是最新版本了!".equals(ShadowToast.getTextOfLatestToast()));
		about.findViewById(R.id.btn_newaboutservice).performClick();
		// open also asserts that the introduction page is the one started.
		open(about, WySoftwareIntroduce.class);
	}

	@Test
	public void feedbackSendsTheAdviceAndGoesBack() throws Exception {
		PrefsStore.getInstance().put("aiche_userId", "1");
		WyFeedBack page = Robolectric.buildActivity(WyFeedBack.class).setup().get();
		((EditText) page.findViewById(R.id.feedback_input)).setText("  导航不够准 ");
		page.findViewById(R.id.feedback_summit).performClick();
		waitFor(() -> page.isFinishing());
		assertEquals(1, HomeApi.advices.size());
		assertEquals("导航不够准", HomeApi.advices.get(0).getString("advice"));
		// The advice carries the stored user ID as a number.
		assertEquals(1, HomeApi.advices.get(0).getLong("userId"));
	}

	@Test
	public void emptyFeedbackAsksForTextAndSendsNothing() throws Exception {
		WyFeedBack page = Robolectric.buildActivity(WyFeedBack.class).setup().get();
		((EditText) page.findViewById(R.id.feedback_input)).setText("   ");
		page.findViewById(R.id.feedback_summit).performClick();
		assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());
		// actionRequest stays null, so no request was built for the blank text.
		assertEquals(null, page.actionRequest);
		assertFalse(page.isFinishing());
	}

	@Test
	public void pluginDetailSwitchesUninstallsAndTheListKeepsIt() throws Exception {
		WyPlugin plugins = Robolectric.buildActivity(WyPlugin.class).setup().get();
		LinearLayout installed = (LinearLayout) plugins.findViewById(R.id.installed_list);
		// One plugin starts out installed, and clicking its row opens its detail page.
		assertEquals(1, installed.getChildCount());
		installed.getChildAt(0).performClick();
		WyUnInstall detail = open(plugins, WyUnInstall.class);
		assertEquals("订单通知", text(detail, R.id.uninstall_icon_title));

		detail.findViewById(R.id.introduce_more_ly).performClick();
		// The more-intro row hides expandLayout as INVISIBLE.
		assertEquals(android.view.View.INVISIBLE, detail.expandLayout.getVisibility());
		detail.findViewById(R.id.uninstall_see_info).performClick();
		assertEquals("car.server.active.WyMyOrderView", shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		// Switch off, uninstall and back, in that order, before the saved list is read.
		detail.findViewById(R.id.uninstall_switch).performClick();
		detail.findViewById(R.id.uninstall_do).performClick();
		detail.findViewById(R.id.uninstall_back).performClick();
		assertTrue(detail.isFinishing());

		// The list saved under wyooo_plugin_list records installed and switchOn as false; a new
		// WyPlugin reads it and shows the plugin as uninstalled.
		JSONArray saved = new JSONArray(PrefsStore.getInstance().getString("wyooo_plugin_list"));
		assertFalse(saved.getJSONObject(0).getBoolean("installed"));
		assertFalse(saved.getJSONObject(0).getBoolean("switchOn"));
		WyPlugin again = Robolectric.buildActivity(WyPlugin.class).setup().get();
		assertEquals(0, ((LinearLayout) again.findViewById(R.id.installed_list)).getChildCount());
		assertEquals(1, ((LinearLayout) again.findViewById(R.id.uninstalled_list)).getChildCount());
	}

	@Test
	public void activityPageShowsTitleAndDescription() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WyActiveActivity.class).putExtra("activityId", "1");
		WyActiveActivity page = Robolectric.buildActivity(WyActiveActivity.class, intent).setup().get();
		waitFor(() -> text(page, R.id.arctive_header_title).equals("夏日自驾游"));
		assertEquals("7月13日西湖出发\n报名请在帖子下留言", text(page, R.id.active_footer));

		// The same intent is reused with ID 9, for which the backend has no activity.
		intent.putExtra("activityId", "9");
		Robolectric.buildActivity(WyActiveActivity.class, intent).setup();
		waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void newVersionDownloadsThePackageAndOpensTheInstaller() throws Exception {
		ActionItem software = new ActionItem();
		software.title = "爱车无忧新版本介绍";
		software.downloadUrl = HomeApi.apkUrl();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WySoftwareIntroduce.class).putExtra("android_software", software);
		WySoftwareIntroduce page = Robolectric.buildActivity(WySoftwareIntroduce.class, intent).setup().get();
		assertEquals("爱车无忧新版本介绍", text(page, R.id.soft_introduce_title));
		page.findViewById(R.id.soft_introduce_download_bt).performClick();
		// The download button starts a service rather than an activity, passing the URL under
		// DownLoadUrl.
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(software.downloadUrl, start.getStringExtra("DownLoadUrl"));

		// no SD card: nothing is downloaded
		Robolectric.buildService(WySoftUpdateService.class, start).create().startCommand(0, 1);
		assertEquals("下载失败，请检测sd卡是否有效~~！", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Once storage is mounted, a second start downloads the package and launches the installer
		// with the APK MIME type.
		Robolectric.buildService(WySoftUpdateService.class, start).create().startCommand(0, 2);
		Intent install = started();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The saved file matches HomeApi.apk in length and opens as a zip whose classes.dex entry
		// has the expected size.
		assertEquals(HomeApi.apk.length, apk.length());
		ZipFile zip = new ZipFile(apk);
		assertEquals(40000, zip.getEntry("classes.dex").getSize());
		zip.close();
	}
}
