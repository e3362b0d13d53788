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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.HomeApi;
import car.server.AppTestCase;
import car.server.CarApplication;
import car.server.R;
import car.server.model.ActionItem;
import car.server.model.index.PrefsStore;
import car.server.service.WySoftUpdateService;

public class SettingsPagesTest extends AppTestCase {

	/** Opens the page the given page started, as the system would. */
	static <T extends Activity> T open(Activity from, Class<T> page) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(page.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void aboutShowsTheVersionChecksForUpdatesAndOpensTheIntroduction() throws Exception {
		WyAboutNew about = Robolectric.buildActivity(WyAboutNew.class).setup().get();
		assertEquals("当前版本" + CarApplication.versionName, text(about, R.id.about_version));
		about.findViewById(R.id.about_btn_update).performClick();
		waitFor(() -> "已经是最新版本了!".equals(ShadowToast.getTextOfLatestToast()));
		about.findViewById(R.id.btn_newaboutservice).performClick();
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
		assertEquals(1, HomeApi.advices.get(0).getLong("userId"));
	}

	@Test
	public void emptyFeedbackAsksForTextAndSendsNothing() throws Exception {
		WyFeedBack page = Robolectric.buildActivity(WyFeedBack.class).setup().get();
		((EditText) page.findViewById(R.id.feedback_input)).setText("   ");
		page.findViewById(R.id.feedback_summit).performClick();
		assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());
		assertEquals(null, page.actionRequest);
		assertFalse(page.isFinishing());
	}

	@Test
	public void pluginDetailSwitchesUninstallsAndTheListKeepsIt() throws Exception {
		WyPlugin plugins = Robolectric.buildActivity(WyPlugin.class).setup().get();
		LinearLayout installed = (LinearLayout) plugins.findViewById(R.id.installed_list);
		assertEquals(1, installed.getChildCount());
		installed.getChildAt(0).performClick();
		WyUnInstall detail = open(plugins, WyUnInstall.class);
		assertEquals("订单通知", text(detail, R.id.uninstall_icon_title));

		detail.findViewById(R.id.introduce_more_ly).performClick();
		assertEquals(android.view.View.INVISIBLE, detail.expandLayout.getVisibility());
		detail.findViewById(R.id.uninstall_see_info).performClick();
		assertEquals("car.server.active.WyMyOrderView", shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		detail.findViewById(R.id.uninstall_switch).performClick();
		detail.findViewById(R.id.uninstall_do).performClick();
		detail.findViewById(R.id.uninstall_back).performClick();
		assertTrue(detail.isFinishing());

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
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(software.downloadUrl, start.getStringExtra("DownLoadUrl"));

		// no SD card: nothing is downloaded
		Robolectric.buildService(WySoftUpdateService.class, start).create().startCommand(0, 1);
		assertEquals("下载失败，请检测sd卡是否有效~~！", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildService(WySoftUpdateService.class, start).create().startCommand(0, 2);
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(HomeApi.apk.length, apk.length());
		ZipFile zip = new ZipFile(apk);
		assertEquals(40000, zip.getEntry("classes.dex").getSize());
		zip.close();
	}
}
