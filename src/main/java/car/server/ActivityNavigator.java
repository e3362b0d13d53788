/*
 * Maps page numbers to activity class names and keeps a stack of open PageContext pages in a list
 * whose last element is the current page. Pages go on the stack through pushPage. Starting a page
 * launches an explicit intent from the top page's activity, or from the application context in a
 * new task when the stack is empty. goBack, showPage, startPageAndClearStack and both removePage
 * methods take pages off the stack and finish their activities. The stack methods synchronize on
 * the single instance; startPage and startPageForResult do not, but they read the top page through
 * the synchronized currentActivity.
 */
package car.server;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面导航：按页面编号打开页面，并维护页面栈（栈顶为当前页面）
 */
public class ActivityNavigator {

	/**
	 * Created lazily by getInstance, which is synchronized so concurrent first callers get the
	 * same object.
	 */
	private static ActivityNavigator instance = null;
	/**
	 * Ordered oldest to newest. add does not check for duplicates, so a page pushed twice appears
	 * twice, and remove(Object) takes out only the first equal entry.
	 */
	private final ArrayList<PageContext> pages = new ArrayList<PageContext>();

	public static synchronized ActivityNavigator getInstance() {
		if (instance == null) {
			instance = new ActivityNavigator();
		}
		return instance;
	}

	/*
	 * 页面编号对应的页面类
	 */
	static String pageClass(int pageId) {
		// Numbers with no case, for example 0, 1, 7, 37 or anything above 46, return null.
		switch (pageId) {
		case 2: return "car.server.active.WyAmerceHomePage";
		case 3: return "car.server.active.WyAddNewCarInfo";
		case 4: return "car.server.active.WyAmerceOrderList";
		case 5: return "car.server.active.WyOrderSure";
		case 6: return "car.server.active.WyMyOrderView";
		case 8: return "car.server.active.WyAreaSelectView";
		case 9: return "car.server.active.WyUserAdress";
		case 10: return "car.server.park.WyParkActivty";
		case 11: return "car.server.active.WySinaWBActivty";
		case 12: return "car.server.active.WyAmerceKFService";
		case 13: return "car.server.active.WyAmerceMyOrderDetail";
		case 14: return "car.server.active.WyLogin";
		case 15: return "car.server.active.WyCompleteUser";
		case 16: return "car.server.active.WyCompleteUserEnd";
		case 17: return "car.server.active.WyIdentification";
		case 18: return "car.server.active.WyTelIdentify";
		case 19: return "car.server.active.WyMyPage";
		case 20: return "car.server.active.WyDetail";
		case 21: return "car.server.active.WyTwitterList";
		case 22: return "car.server.active.WyPost";
		case 23: return "car.server.active.WyPlateSelect";
		case 24: return "car.server.active.WyLikerSelect";
		case 25: return "car.server.active.WyMyBrand";
		case 26: return "car.server.active.WyBrandSelect";
		case 27: return "car.server.active.WySeriesSelect";
		case 28: return "car.server.active.WyModelSelect";
		case 29: return "car.server.active.WyFeedBack";
		case 30: return "car.server.active.WyAboutNew";
		case 31: return "car.server.active.WyModifyUser";
		case 32: return "car.server.active.WyFindFriends";
		case 33: return "car.server.active.WyCommentSoft";
		case 34: return "car.server.active.WyUnInstall";
		case 35: return "car.server.active.WyPlugin";
		case 36: return "car.server.active.WyMyAccount";
		case 38: return "car.server.active.WySoftwareIntroduce";
		case 39: return "car.server.active.WyVehicleRecommend";
		case 40: return "car.server.active.WyActiveActivity";
		case 41: return "car.server.active.WyImageFilter";
		case 42: return "car.server.active.WyMainActivity";
		case 43: return "car.server.active.WyServiceShopDetailActivity";
		case 44: return "car.server.active.WyServiceShopListActivity";
		case 45: return "car.server.active.WyShopDesActivity";
		case 46: return "car.server.active.WySettingActivity";
		}
		return null;
	}

	/**
	 * The class name comes from pageClass. Extras are added only when the bundle is non-null.
	 */
	private Intent pageIntent(Context context, int pageId, Bundle extras) {
		Intent intent = new Intent();
		intent.setClassName(context, pageClass(pageId));
		if (extras != null) {
			intent.putExtras(extras);
		}
		return intent;
	}

	public synchronized void pushPage(PageContext page) {
		pages.add(page);
	}

	public synchronized void removePage(PageContext page) {
		// The page's activity is finished only if the page was in the list; a page that was never
		// pushed is left alone.
		if (pages.remove(page)) {
			finish(page);
		}
	}

	public synchronized void removePage(int index) {
		// An index outside 0..size-1 is ignored without error.
		if (index >= 0 && index < pages.size()) {
			finish(pages.remove(index));
		}
	}

	public synchronized int findPage(int pageId) {
		// Searches from the top, so the newest page with that number wins; with stack [14, 19, 14]
		// and pageId 14 the result is 2.
		for (int i = pages.size() - 1; i >= 0; i--) {
			if (pages.get(i).getPageId() == pageId) {
				return i;
			}
		}
		return -1;
	}

	/*
	 * 关闭当前页面；result 不为空时作为结果交给上一个页面
	 */
	public synchronized void goBack(Bundle result) {
		// With an empty stack there is nothing to close and the result bundle is dropped.
		if (pages.isEmpty()) {
			return;
		}
		// The page is popped before its activity is finished, so the stack no longer holds it when
		// finish runs.
		PageContext page = pages.remove(pages.size() - 1);
		if (result != null) {
			// The result is set with RESULT_OK on the closing activity itself, so it reaches the
			// page below through onActivityResult when that page started it for a result.
			page.getActivity().setResult(Activity.RESULT_OK, new Intent().putExtras(result));
		}
		finish(page);
	}

	public void startPage(int pageId, Bundle extras) {
		// Request code 0 is non-negative, so the launching activity still receives a result
		// callback.
		startPageForResult(pageId, extras, 0);
	}

	public void startPageKeepCurrent(int pageId, Bundle extras) {
		// Like startPage, this only opens the new page on top and leaves the current one open.
		startPageForResult(pageId, extras, 0);
	}

	public void startPageForResult(int pageId, Bundle extras, int requestCode) {
		// Launching from the top activity keeps the new page in that task and lets results come
		// back to it.
		Activity current = currentActivity();
		if (current != null) {
			current.startActivityForResult(pageIntent(current, pageId, extras), requestCode);
		} else {
			Intent intent = pageIntent(CarApplication.appContext, pageId, extras);
			// An application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required,
			// and no result is returned to anyone.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			CarApplication.appContext.startActivity(intent);
		}
	}

	/*
	 * 页面已在栈中时关闭它上面的所有页面，否则打开它
	 */
	public synchronized void showPage(int pageId, Bundle extras) {
		// Example: with stack [42, 19, 31, 29], showPage(19) finds index 1, and the loop pops 29
		// and then 31, leaving [42, 19]. The extras are used only when the page has to be opened.
		int index = findPage(pageId);
		if (index < 0) {
			startPageKeepCurrent(pageId, extras);
			return;
		}
		while (pages.size() > index + 1) {
			finish(pages.remove(pages.size() - 1));
		}
	}

	/**
	 * The new page is started from the current top activity first; then every page on the stack is
	 * finished, including the one that launched it, because the new page is not on the stack yet.
	 */
	public synchronized void startPageAndClearStack(int pageId, Bundle extras) {
		startPageKeepCurrent(pageId, extras);
		while (!pages.isEmpty()) {
			finish(pages.remove(pages.size() - 1));
		}
	}

	/**
	 * Returns null when the stack is empty, which makes startPageForResult fall back to the
	 * application context.
	 */
	public synchronized Activity currentActivity() {
		if (pages.isEmpty()) {
			return null;
		}
		return pages.get(pages.size() - 1).getActivity();
	}

	private void finish(PageContext page) {
		Activity activity = page.getActivity();
		// A null activity, or one that is already finishing, is skipped so that finish is not
		// called on it again.
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}
}
