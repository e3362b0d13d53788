/*
 * Drives the car pages through the app's navigator and Robolectric shadows. Each test logs a user
 * in, fetches a page's starting data, opens the page by its id, then clicks views and list rows.
 * It checks both the screen and the user's stored record read through AccountApi. Pages that a
 * page starts are built by next(), which records the starter and the starting intent in openers,
 * so that back() can later hand the finished page's result code and intent to that starter.
 * Because each back() reaches only the immediate starter, nested pages must be handed back
 * innermost first.
 */
package car.server.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AccountApi;
import car.server.ActivityNavigator;
import car.server.AppTestCase;
import car.server.AuthConstants;
import car.server.R;
import car.server.model.index.PrefsStore;
import car.server.request.CarModelRequest;
import car.server.request.GetCarModelTask;
import car.server.request.GetChePaiListTask;
import car.server.request.GetHisCarsTask;
import car.server.request.RecommendCarsRequest;

/** The car pages (25-28, 39, 23), driven as a user drives them, against the backend replacement. */
public class CarPagesTest extends AppTestCase {

	/** For each page built here: the page that started it and the intent it was started with. */
	final HashMap<Activity, Object[]> openers = new HashMap<Activity, Object[]>();

	/** Opens a page by its id, as the navigator does. */
	Activity open(int pageId, String key, Object value) throws Exception {
		// A String value goes in as a string extra and any other value as a Serializable, so a
		// value that is neither fails the cast below.
		Bundle extras = new Bundle();
		if (value instanceof String) {
			extras.putString(key, (String) value);
		} else {
			extras.putSerializable(key, (Serializable) value);
		}
		extras.putInt("from_index", 1);
		// The navigator starts the page from the current activity; next() picks up the intent that
		// was started and builds the page from it.
		ActivityNavigator.getInstance().startPage(pageId, extras);
		return next();
	}

	/** The page the current page has started, built as the system builds it. */
	Activity next() throws Exception {
		// The starter is read before the new page is built, because once built the new page may
		// become the current activity.
		Activity from = ActivityNavigator.getInstance().currentActivity();
		Intent intent = started();
		Activity page = build(intent);
		// This entry is what back() looks up; a page not built through next() has no entry, and
		// back() on it fails on the null array.
		openers.put(page, new Object[] { from, intent });
		return page;
	}

	/** Hands a finished page's result to the page that started it, as the system does. */
	void back(Activity page) {
		Object[] opener = openers.get(page);
		// The result is delivered against the intent the page was started with, so the starter
		// sees it as the answer to its own request, as in the system's result delivery.
		shadowOf((Activity) opener[0]).receiveResult((Intent) opener[1], shadowOf(page).getResultCode(),
				shadowOf(page).getResultIntent());
	}

	static void click(Activity page, int id) throws Exception {
		page.findViewById(id).performClick();
		// The condition is already met, so this is a single pass through waitFor that gives work
		// queued by the click a turn before the test goes on.
		waitFor(() -> true);
	}

	static void tapRow(ListView list, int position) throws Exception {
		// The position is used as a child index, which matches the adapter position only while row
		// 0 is the first visible row; the brand test resets the selection to 0 before tapping for
		// this reason.
		waitFor(() -> list.getChildCount() > position);
		list.performItemClick(list.getChildAt(position), position, position);
	}

	static String row(ListView list, int position, int textId) throws Exception {
		waitFor(() -> list.getChildCount() > position);
		// Reads the text view inside the laid-out row, once the list has at least position + 1
		// children.
		return ((TextView) list.getChildAt(position).findViewById(textId)).getText().toString();
	}

	/** The user's cars of one type, by the key given. */
	static String cars(long userId, int type, String key) throws Exception {
		// Cars of other types are skipped; for example, types 1, 0, 1 with seriesIds 12, 5 and 13,
		// asked for type 1 by "seriesId", give "12,13", and no match gives an empty result.
		JSONArray cars = AccountApi.user(userId).getJSONArray("cars");
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < cars.length(); i++) {
			if (cars.getJSONObject(i).getInt("type") == type) {
				// A comma is written only before the second and later ids.
				ids.append(ids.length() > 0 ? "," : "").append(cars.getJSONObject(i).get(key));
			}
		}
		return ids.toString();
	}

	static void waitForToast(String text) throws Exception {
		// Only the latest toast is compared, so an earlier matching toast that was followed by
		// another toast does not satisfy the wait.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void myCarModelsListByTabDeleteAndStartThePickers() throws Exception {
		login(1);
		// The page's list is fetched with type 2, and the header starts with the user's own car,
		// followed by more text.
		WyMyBrand page = (WyMyBrand) open(25, "user_car_list", fetch(new GetHisCarsTask(), "type", "2"));
		assertTrue(((TextView) page.findViewById(R.id.my_brand_check_car_text)).getText().toString().startsWith("奥迪A4L"));

		// Tab 2 lists the followed series and tab 3 the saved models, each in its own list view.
		click(page, R.id.my_brand_text_2);
		ListView series = page.findViewById(R.id.my_brand_list_subscribed);
		assertEquals("奥迪A6L", row(series, 0, R.id.uid));

		click(page, R.id.my_brand_text_3);
		ListView models = page.findViewById(R.id.my_brand_list_all);
		assertEquals("奥迪A6L30 FSI 技术型", row(models, 0, R.id.uid));
		assertEquals("宝马3系320Li 时尚型", row(models, 1, R.id.uid));
		// A long press on the first model asks for confirmation; only the positive button deletes
		// it.
		models.getOnItemLongClickListener().onItemLongClick(models, models.getChildAt(0), 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否删除所选车型", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForToast("删除成功");
		// The deletion shows both in the page's list, now one row, and in the stored account,
		// where only model 211 of type 0 remains.
		assertEquals(1, models.getAdapter().getCount());
		assertEquals("211", cars(1, 0, "modelId"));

		// add a model: the brand page opens with the first brands
		click(page, R.id.my_brand_header_right_button);
		// The add button opens the brand picker with fromIndex 0 and a first page of 10 brands.
		WyBrandSelect brands = (WyBrandSelect) next();
		assertEquals(0, brands.fromIndex);
		assertEquals(10, brands.brands.size());
		// Going back with no result returns to my cars for the next check.
		ActivityNavigator.getInstance().goBack(null);

		// change my car: the header opens the brand page for tab 2
		click(page, R.id.my_brand_text_1);
		click(page, R.id.my_brand_check_car_header);
		// From the my-car header the picker gets fromIndex 2, which the series and model pages
		// keep, as the change-my-car test shows.
		assertEquals(2, ((WyBrandSelect) next()).fromIndex);
	}

	@Test
	public void brandPickerPagesWithLogosAndOpensTheBrandsSeries() throws Exception {
		login(1);
		WyBrandSelect page = (WyBrandSelect) open(26, "car_model_list", fetch(new GetCarModelTask()));
		ListView list = page.findViewById(R.id.brand_list);
		// The two leading characters of the title are cut off before the brand name; the series
		// rows carry a letter and a space in that place.
		assertEquals("奥迪", row(list, 0, R.id.textview_title).substring(2));
		// the brands share one logo address; the loader hands it to the rows as it comes
		waitFor(() -> {
			// Every child but the last is checked, and a single row with a background drawn is
			// enough.
			for (int i = 0; i < list.getChildCount() - 1; i++) {
				if (list.getChildAt(i).findViewById(R.id.imageview_list_photo).getBackground() != null) {
					return true;
				}
			}
			return false;
		});

		// scrolled to the end, the next page of brands comes in, and it is the last
		scrollToEnd(list);
		// The second load brings two more brands, for 12 in all, and marks the end so no further
		// page is asked for.
		waitFor(() -> page.brands.size() == 12);
		assertTrue(page.endReached);

		// Scrolls back to the top so that child 0 is row 0 again for tapRow.
		list.setSelection(0);
		tapRow(list, 0);
		WySeriesSelect series = (WySeriesSelect) next();
		// Tapping a brand keeps its name in AuthConstants and opens its series with fromIndex 1.
		assertEquals("奥迪", AuthConstants.brandName);
		assertEquals(1, series.fromIndex);
		assertEquals(3, series.seriesList.size());
		assertEquals("A 奥迪Q5", row((ListView) series.findViewById(R.id.series_list), 2, R.id.label_view));
	}

	@Test
	public void followingASeriesFromMyCarsAddsItToTheList() throws Exception {
		login(1);
		WyMyBrand mine = (WyMyBrand) open(25, "user_car_list", fetch(new GetHisCarsTask(), "type", "2"));
		click(mine, R.id.my_brand_text_2);
		ListView followed = mine.findViewById(R.id.my_brand_list_subscribed);
		// The followed list must have its adapter before the pickers open, so that the later row
		// check reads the refreshed list.
		waitFor(() -> followed.getAdapter() != null);
		click(mine, R.id.my_brand_header_right_button);
		WyBrandSelect brands = (WyBrandSelect) next();
		tapRow((ListView) brands.findViewById(R.id.brand_list), 0);
		WySeriesSelect series = (WySeriesSelect) next();

		// Row 2 is a series the user does not follow yet; following it closes the series page and
		// then the brand page.
		tapRow((ListView) series.findViewById(R.id.series_list), 2);
		waitFor(() -> brands.isFinishing());
		assertTrue(series.isFinishing());
		assertEquals("12,13", cars(1, 1, "seriesId"));
		// My cars started only the brand page, so that is the result handed back here; the new
		// series then shows as row 1.
		back(brands);
		assertEquals("奥迪Q5", row(followed, 1, R.id.uid));
	}

	@Test
	public void followingAFollowedSeriesAgainSaysSo() throws Exception {
		login(1);
		// Opened straight on a brand's series, without going through the brand picker.
		WySeriesSelect series = (WySeriesSelect) open(27, "car_series_list", fetch(new CarModelRequest(), "brandId", "1"));
		// Row 1 is the series the user already follows: a toast says so, the page stays open and
		// the stored series stay "12".
		tapRow((ListView) series.findViewById(R.id.series_list), 1);
		waitForToast("您已添加过此车型");
		assertFalse(series.isFinishing());
		assertEquals("12", cars(1, 1, "seriesId"));
	}

	@Test
	public void changingMyCarPicksBrandSeriesAndModel() throws Exception {
		login(1);
		WyMyBrand mine = (WyMyBrand) open(25, "user_car_list", fetch(new GetHisCarsTask(), "type", "2"));
		click(mine, R.id.my_brand_check_car_header);
		WyBrandSelect brands = (WyBrandSelect) next();
		tapRow((ListView) brands.findViewById(R.id.brand_list), 0);
		WySeriesSelect series = (WySeriesSelect) next();
		tapRow((ListView) series.findViewById(R.id.series_list), 0);
		WyModelSelect models = (WyModelSelect) next();
		// fromIndex 2 has been carried from the my-car header through the brand and series pages.
		assertEquals(2, models.fromIndex);

		ListView list = models.findViewById(R.id.profile_modelListView);
		assertEquals("50 TFSI quattro 旗舰型", row(list, 2, R.id.label));
		tapRow(list, 2);
		// The first child of the tapped row is its check mark, which becomes visible.
		View mark = ((android.view.ViewGroup) list.getChildAt(2)).getChildAt(0);
		assertEquals(View.VISIBLE, mark.getVisibility());
		click(models, R.id.finish_button);
		waitFor(() -> models.isFinishing());
		// Finishing stores model 113 as the type-2 car and keeps the series name in the prefs.
		assertEquals("113", cars(1, 2, "modelId"));
		assertEquals("奥迪A4L", PrefsStore.getInstance().getString("user_car_model_self"));

		// Results go back innermost first: models to series, series to brands, brands to my cars,
		// so the header updates only after the last step.
		back(models);
		back(series);
		back(brands);
		// The header shows the series name followed by the model name.
		assertEquals("奥迪A4L50 TFSI quattro 旗舰型",
				((TextView) mine.findViewById(R.id.my_brand_check_car_text)).getText().toString());
	}

	@Test
	public void recommendedSeriesFollowTheTappedCards() throws Exception {
		login(1);
		List vehicles = (List) fetch(new RecommendCarsRequest());
		WyVehicleRecommend page = (WyVehicleRecommend) open(39, "vehicle_recommend_list", vehicles);
		// The request returns nine cards, and the first card's title is a series name.
		assertEquals(9, vehicles.size());
		assertEquals("奥迪A4L", ((TextView) page.findViewById(R.id.cardttl1)).getText().toString());
		// Each tap toggles a card, and a chosen card shows its thumb.
		click(page, R.id.card2);
		click(page, R.id.card7);
		assertEquals(View.VISIBLE, page.findViewById(R.id.thumb7).getVisibility());
		click(page, R.id.submit);
		waitFor(() -> page.isFinishing());
		// The two tapped cards add their series to the one already followed.
		assertEquals("12,13,32", cars(1, 1, "seriesId"));
	}

	@Test
	public void recommendedSeriesNeedOneToFiveCards() throws Exception {
		login(1);
		WyVehicleRecommend page = (WyVehicleRecommend) open(39, "vehicle_recommend_list",
				fetch(new RecommendCarsRequest()));
		// Submitting with no card chosen only shows a toast.
		click(page, R.id.submit);
		waitForToast("您还没有关注任何车型");
		// Six cards, one over the limit of five.
		for (int id : new int[] { R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5, R.id.card6 }) {
			click(page, id);
		}
		click(page, R.id.submit);
		waitForToast("您最多只能关注5个车型");
		assertFalse(page.isFinishing());
		// Neither refused submit changed the stored series.
		assertEquals("12", cars(1, 1, "seriesId"));
	}

	@Test
	public void plateAuthenticationSendsTheCheckedPlate() throws Exception {
		login(1);
		WyPlateSelect page = (WyPlateSelect) open(23, "user_car_list", fetch(new GetChePaiListTask()));
		LinearLayout plates = page.findViewById(R.id.ll_plate_list);
		// Each plate gets its own row in the layout; row 1 holds the second plate.
		assertEquals(2, plates.getChildCount());
		assertEquals("浙A88888", ((TextView) plates.getChildAt(1).findViewById(R.id.tv_item_car_num)).getText().toString());
		((RadioButton) plates.getChildAt(1).findViewById(R.id.rb_item_select_car_num)).performClick();
		// The radio buttons act as one group: checking row 1 unchecks row 0.
		assertFalse(((RadioButton) plates.getChildAt(0).findViewById(R.id.rb_item_select_car_num)).isChecked());
		click(page, R.id.bt_submit);
		// Submitting starts the page that completes the user's details, and stores the checked
		// plate on the account.
		assertEquals("car.server.active.WyCompleteUserEnd", started().getComponent().getClassName());
		assertEquals("浙A88888", AccountApi.user(1).getString("chepai"));
	}

	@Test
	public void withoutPlatesTheLicencePhotoIsFilteredUploadedAndSent() throws Exception {
		// User 2 has no plates, so opening the page asks at once to photograph the vehicle
		// licence.
		login(2);
		WyPlateSelect page = (WyPlateSelect) open(23, "user_car_list", fetch(new GetChePaiListTask()));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前没有认证车辆,需要拍行驶证认证", shadowOf(ask).getTitle().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
		// The positive button leads to a second dialog, whose item 1 starts the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

		Intent camera = started();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera's answer is given directly, with a 200 by 150 bitmap under "data" as a
		// capture intent returns its thumbnail.
		shadowOf(page).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888)));
		// The page writes the photo to a file and hands its path to the filter page.
		Intent filter = started();
		assertEquals("car.server.active.WyImageFilter", filter.getComponent().getClassName());
		String path = filter.getStringExtra("imagepath");
		assertTrue(new File(path).length() > 0);

		// The filter answers with the path under "pathName"; the page uploads that file and then
		// starts the completion page.
		shadowOf(page).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("pathName", path));
		assertEquals("car.server.active.WyCompleteUserEnd", started().getComponent().getClassName());
		JSONObject user = AccountApi.user(2);
		// The upload marks the licence as sent and sets isAuth to 1.
		assertTrue(user.getBoolean("xingshizheng"));
		assertEquals(1, user.getInt("isAuth"));
	}
}
