/*
 * Exercises the traffic-fine flow. The home page picks a region and a car, the query page lists
 * fines in two tabs, the confirmation page adds the mail fee and creates an order, and the
 * my-orders pages pay or show orders. Pages are built with Robolectric, either from hand-made
 * intents or from the intent a page last started, and results are handed back with receiveResult
 * on the starter, keyed by the finished page's own intent. State shared between steps lives in
 * PrefsStore, UserSession, the saved CarInfoList and FineApi's orders, so a test sets prefs or
 * saves cars before building the page that reads them.
 */
package car.server.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import backend.Backend;
import backend.FineApi;
import car.server.AppTestCase;
import car.server.CarApplication;
import car.server.R;
import car.server.UserSession;
import car.server.model.CarInfo;
import car.server.model.CarInfoList;
import car.server.model.CheckInfo;
import car.server.model.ShippingAddress;
import car.server.model.ViolationDetail;
import car.server.model.index.PrefsStore;
import car.server.request.CreateOrderTask;

/** The traffic fines pages, driven as their users drive them, against the backend replacement. */
public class FinesTest extends AppTestCase {

	/** Opens the page the last page started (what ActivityNavigator asked for). */
	static Activity open(Activity from) throws Exception {
		// getNextStartedActivity takes the intent off the shadow's queue, so a second open for the
		// same start finds nothing and fails the assertion.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no page started", intent);
		return build(intent);
	}

	/** Clicks a row of a list once it is laid out. */
	static void clickRow(final AbsListView list, final int position) throws Exception {
		// The position is an adapter position; subtracting the first visible position gives the
		// child index, so a scrolled list still hits the right row.
		waitFor(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		// The row id passed on is the adapter's own id for that position.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	@Test
	public void homePicksTheAreaAndTakesItsRules() throws Exception {
		// setup() takes the page through create, start and resume before any check.
		final WyAmerceHomePage home = Robolectric.buildActivity(WyAmerceHomePage.class).setup().get();
		final AbsListView rows = (AbsListView) home.findViewById(R.id.amerce_home_list_view);
		// The area text and the count row appear only after the page's requests are answered, so
		// both are waited for.
		waitFor(() -> home.emptyText != null && home.findViewById(R.id.countText) != null);
		assertEquals("浙江省  杭州市", home.emptyText.getText().toString());
		assertEquals("已经成功处理代办：2笔", text(home, R.id.countText));

		// the area row opens the province/city picker read from assets/city.txt
		clickRow(rows, 0);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog picker = ShadowDialog.getLatestDialog();
		AbsListView cities = (AbsListView) picker.findViewById(R.id.city_list);
		// Row numbers count the expanded list: once the province at row 2 is open, its cities
		// follow it, and row 4 is the second city.
		clickRow(cities, 2); // 浙江省 opens
		clickRow(cities, 4); // its 宁波市
		// The region's customer service phone is set when its rules arrive, which marks that the
		// answer has been applied.
		waitFor(() -> UserSession.getInstance().kfTelephone != null);
		assertEquals("浙江省  宁波市", home.emptyText.getText().toString());
		// Ningbo asks for the frame number only, mails for 10 and answers on its own phone
		assertEquals(View.VISIBLE, home.findViewById(R.id.carIdLayout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.carEngineCodeLayout).getVisibility());
		assertEquals(10, UserSession.getInstance().mailFee);
		// The mail fee and the service phone are kept in the prefs as well as in the session.
		assertEquals("10", PrefsStore.getInstance().getString("mailFee"));
		assertEquals("0574-87000000", PrefsStore.getInstance().getString("kfServerTelephone"));
	}

	static CarInfo car(String plate, String frame, String engine) {
		CarInfo car = new CarInfo();
		car.setPlateNo(plate);
		car.setVin(frame);
		car.setEngineNum(engine);
		// Every car made here has the same car type.
		car.setCarType("小型车");
		return car;
	}

	/** Cars saved as the app saves them. */
	static void saveCars(CarInfo... cars) {
		CarInfoList book = new CarInfoList();
		// Cars are added last to first; the tests expect the first argument to be the car the home
		// page shows first.
		for (int i = cars.length - 1; i >= 0; i--) {
			book.addCarInfo(cars[i]);
		}
		// Saved so that pages built afterwards find the cars when they load.
		book.save();
	}

	@Test
	public void homeChoosesAmongTheSavedCars() throws Exception {
		saveCars(car("浙A12345", "123456", "E98765"), car("浙A54321", "654321", "E12345"));
		WyAmerceHomePage home = Robolectric.buildActivity(WyAmerceHomePage.class).setup().get();
		AbsListView rows = (AbsListView) home.findViewById(R.id.amerce_home_list_view);
		// With saved cars the default car detail is hidden and the list has one row per car.
		assertEquals(View.GONE, home.findViewById(R.id.amerce_def_cardetail).getVisibility());
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("浙A12345", home.carInfo.getDisplayName());

		clickRow(rows, 0);
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		// Picking a car in the chooser takes effect only when the positive button is pressed,
		// which also closes the dialog.
		clickRow(chooser.getListView(), 1);
		chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("浙A54321", home.carInfo.getDisplayName());
		assertFalse(chooser.isShowing());
	}

	@Test
	public void addCarChecksTheFieldsTheRegionAsksFor() throws Exception {
		WyAmerceHomePage home = Robolectric.buildActivity(WyAmerceHomePage.class).setup().get();
		// With no car saved, the query button opens the add-car page.
		home.findViewById(R.id.amerce_home_page_query_btn).performClick();
		Activity add = open(home);
		assertEquals(View.VISIBLE, add.findViewById(R.id.carIdLayout).getVisibility());
		assertEquals(View.GONE, add.findViewById(R.id.carEngineCodeLayout).getVisibility());

		// the "?" shows where the frame number is; its close button hides it
		add.findViewById(R.id.carIdDemoButton).performClick();
		// The demo view is added to the app's window manager rather than to the page, and the view
		// added last is the one just shown.
		List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(CarApplication.windowManager)).getViews();
		View demo = windows.get(windows.size() - 1);
		assertEquals(View.VISIBLE, demo.getVisibility());
		demo.findViewById(R.id.btnReset).performClick();
		// Its close button hides it as INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, demo.getVisibility());

		View commit = add.findViewById(R.id.car_info_commit);
		((EditText) add.findViewById(R.id.editTextLicense)).setText("浙A54321");
		((EditText) add.findViewById(R.id.editTextIdentifyCode)).setText("65432");
		commit.performClick();
		// A five-digit frame number is refused; six digits pass.
		assertEquals("请输入正确的车辆识别号！", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.editTextIdentifyCode)).setText("654321");
		commit.performClick();
		assertTrue(add.isFinishing());

		// back home with the new car
		Intent result = shadowOf(add).getResultIntent();
		// The new car comes back keyed by the add page's own intent, and the home page takes it as
		// its car.
		shadowOf(home).receiveResult(add.getIntent(), Activity.RESULT_OK, result);
		assertEquals("浙A54321", home.carInfo.getDisplayName());
	}

	@Test
	public void addCarRefusesABadPlateAndASavedOne() throws Exception {
		saveCars(car("浙A12345", "123456", "E98765"));
		// The page is built directly with check 3, under which it asks for the plate, the engine
		// and the frame.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WyAddNewCarInfo.class).putExtra("check", 3);
		WyAddNewCarInfo add = Robolectric.buildActivity(WyAddNewCarInfo.class, intent).setup().get();
		View commit = add.findViewById(R.id.car_info_commit);
		((EditText) add.findViewById(R.id.editTextLicense)).setText("浙A1234");
		commit.performClick();
		// "浙A1234" is one character shorter than the accepted "浙A12345" and is refused.
		assertEquals("请输入正确的车牌号码！", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.editTextLicense)).setText("浙A12345");
		commit.performClick();
		// The plate now passes, and the engine error comes before any frame error, so the engine
		// is checked first.
		assertEquals("请输入正确的发动机号！", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.editTextEngineCode)).setText("E98765");
		((EditText) add.findViewById(R.id.editTextIdentifyCode)).setText("123456");
		commit.performClick();
		// The duplicate message has more text after this start; the page stays open.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您已经添加过该车辆了"));
		assertFalse(add.isFinishing());
	}

	/** The home page of a user located in Hangzhou, with the car typed into its form. */
	static WyAmerceHomePage homeWithCar(String plate, String frame, String engine) throws Exception {
		// Set before the page is built, so it starts in Hangzhou, whose rules ask for the engine
		// number too.
		PrefsStore.getInstance().put("geo_info_province", "浙江省");
		PrefsStore.getInstance().put("geo_info_city", "杭州市");
		final WyAmerceHomePage home = Robolectric.buildActivity(WyAmerceHomePage.class).setup().get();
		// The fields are typed only once the engine row shows, so the region's rules have been
		// applied first.
		waitFor(() -> home.findViewById(R.id.carEngineCodeLayout).getVisibility() == View.VISIBLE);
		((EditText) home.findViewById(R.id.editTextLicense)).setText(plate);
		((EditText) home.findViewById(R.id.editTextIdentifyCode)).setText(frame);
		((EditText) home.findViewById(R.id.editTextEngineCode)).setText(engine);
		return home;
	}

	static WyAmerceOrderList query(Activity from, int button) throws Exception {
		from.findViewById(button).performClick();
		final WyAmerceOrderList list = (WyAmerceOrderList) open(from);
		// Waits for whichever outcome the query has: fines in either tab, the page finishing,
		// another page started, or the retry button. peek leaves the started intent for open().
		waitFor(() -> list.nkfList.orders.size() + list.kfList.items.size() > 0 || list.isFinishing()
				|| shadowOf(list).peekNextStartedActivity() != null || list.retryButton.getVisibility() == View.VISIBLE);
		return list;
	}

	@Test
	public void queryListsNoPointAndPointFinesAndSavesTheCar() throws Exception {
		WyAmerceHomePage home = homeWithCar("浙A12345", "123456", "E98765");
		// kept before with a mistyped plate: the corrected car takes its place
		UserSession.getInstance().userProfile.addressBook.addCarInfo(car("浙A12346", "123456", "E98765"));
		// In these tests this button starts the query.
		WyAmerceOrderList list = query(home, R.id.price_reset_btn);
		assertEquals(2, list.nkfList.orders.size());
		assertEquals(1, list.kfList.items.size());
		assertEquals("2014-03-05 12:30:45", ((ViolationDetail) list.nkfList.orders.get(0)).getViolTime());
		ViewPager pager = (ViewPager) list.findViewById(R.id.amerce_order_list_viewpager);
		// The pager opens on the no-point tab, and the point-fine button switches it to tab 1.
		assertEquals(0, pager.getCurrentItem());
		list.findViewById(R.id.amerce_order_list_kf_btn).performClick();
		assertEquals(1, pager.getCurrentItem());

		// the car and its area are kept for the next visit and the weekly check
		CarInfoList saved = new CarInfoList();
		saved.load();
		// Only one car is saved: the corrected plate replaced the mistyped one.
		assertEquals(1, saved.carInfos.size());
		assertEquals("浙A12345", ((CarInfo) saved.carInfos.get(0)).getPlateNo());
		// The area is stored with one space, while the home page shows it with two.
		assertEquals("浙江省 杭州市", PrefsStore.getInstance().getString("area"));
	}

	@Test
	public void aMismatchedCarGoesBackToBeCorrected() throws Exception {
		// no saved car: back home, the form holds the car again
		WyAmerceHomePage home = homeWithCar("浙A12345", "111111", "E98765");
		WyAmerceOrderList list = query(home, R.id.price_reset_btn);
		// A mismatch shows a toast and closes the list page, handing the car back.
		assertEquals("车牌号与车架号不匹配，请检查~", ShadowToast.getTextOfLatestToast());
		assertTrue(list.isFinishing());
		shadowOf(home).receiveResult(list.getIntent(), Activity.RESULT_OK, shadowOf(list).getResultIntent());
		// The home page drops its car but refills the form with what was typed.
		assertNull(home.carInfo);
		assertEquals("浙A12345", text(home, R.id.editTextLicense));
		assertEquals("111111", text(home, R.id.editTextIdentifyCode));

		// with saved cars: the car page opens with the car, and the corrected car is queried again
		saveCars(car("浙A12345", "123456", "E98765"));
		// The session must reload to see the saved car; with saved cars the list page opens the
		// car page instead of finishing.
		UserSession.getInstance().refreshUserInfo();
		list = query(home, R.id.price_reset_btn);
		Activity correct = open(list);
		assertEquals("111111", text(correct, R.id.editTextIdentifyCode));
		((EditText) correct.findViewById(R.id.editTextLicense)).setText("浙A54321");
		((EditText) correct.findViewById(R.id.editTextIdentifyCode)).setText("654321");
		((EditText) correct.findViewById(R.id.editTextEngineCode)).setText("E12345");
		correct.findViewById(R.id.car_info_commit).performClick();
		// The corrected car comes back to the list page, which queries again.
		shadowOf(list).receiveResult(correct.getIntent(), Activity.RESULT_OK, shadowOf(correct).getResultIntent());
		// A final copy, because list was assigned twice and the lambda below needs a variable that
		// does not change.
		final WyAmerceOrderList requeried = list;
		waitFor(() -> requeried.kfList.items.size() > 0);
		// The new car has point fines only.
		assertEquals(0, list.nkfList.orders.size());
	}

	@Test
	public void otherQueryErrorsOfferARetry() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WyAmerceOrderList.class)
				.putExtra("WyCarInfoData", car("苏A12345", "123456", "E1")).putExtra("area", "江苏省  南京市")
				.putExtra("params", new CheckInfo());
		final WyAmerceOrderList list = Robolectric.buildActivity(WyAmerceOrderList.class, intent).setup().get();
		// This query ends in an error other than a mismatch, so the page shows a retry button and
		// stays open.
		waitFor(() -> list.retryButton.getVisibility() == View.VISIBLE);
		assertEquals("联网失败，点击可重试", list.retryButton.getText().toString());
		assertFalse(list.isFinishing());
	}

	@Test
	public void pointFinesGoToCustomerService() throws Exception {
		WyAmerceHomePage home = homeWithCar("浙A54321", "654321", "E12345");
		WyAmerceOrderList list = query(home, R.id.price_reset_btn);
		assertEquals(0, list.nkfList.orders.size());
		// With no no-point fines the pager starts on the point-fine tab.
		assertEquals(1, ((ViewPager) list.findViewById(R.id.amerce_order_list_viewpager)).getCurrentItem());
		// the region's service phone is the list's entry; tapping it opens its card: message or call it
		clickRow((AbsListView) list.kfList.findViewById(R.id.listViewKFCustomerServices), 0);
		Intent card = shadowOf(list).getNextStartedActivity();
		// The service card is built from the intent the list page started.
		WyAmerceKFService page = Robolectric.buildActivity(WyAmerceKFService.class, card).setup().get();
		assertEquals("拨打电话", text(page, R.id.kf_name));
		AbsListView actions = (AbsListView) page.findViewById(R.id.kf_list_view);
		clickRow(actions, 0);
		// Row 0 sends a message and row 1 calls, both to the Hangzhou number.
		assertEquals("smsto:0571-87000000", shadowOf(page).getNextStartedActivity().getDataString());
		clickRow(actions, 1);
		assertEquals("tel:0571-87000000", shadowOf(page).getNextStartedActivity().getDataString());
	}

	/** Whether the last request of the page has been answered (its loading dialog is gone). */
	static boolean answered() {
		// No dialog at all counts as answered; only the latest dialog is looked at, so an older
		// one still showing is ignored.
		Dialog loading = ShadowDialog.getLatestDialog();
		return loading == null || !loading.isShowing();
	}

	static JSONObject lastOrder() {
		JSONObject last = null;
		// Walks FineApi's orders to the end and keeps the last; with no orders the result is null.
		for (JSONObject order : FineApi.orders()) {
			last = order;
		}
		return last;
	}

	@Test
	public void payingByProxyMailsTheReceiptAndLeavesTheOrderUnpaid() throws Exception {
		// The confirmation page creates orders for user 1.
		PrefsStore.getInstance().put("aiche_userId", "1");
		ShippingAddress last = new ShippingAddress();
		last.personal = true;
		last.companyName = "";
		last.provinceAndArea = "浙江省宁波市";
		last.address = "文三路1号";
		last.mobileNum = "13800000001";
		last.postcode = "310012";
		last.contract = "王先生";
		// A previous address is saved to the prefs so that the address form starts filled in.
		last.saveToPrefs();
		WyAmerceHomePage home = homeWithCar("浙A12345", "123456", "E98765");
		WyAmerceOrderList list = query(home, R.id.price_reset_btn);
		list.findViewById(R.id.submitAmerceCarButton).performClick();
		final WyOrderSure sure = (WyOrderSure) open(list);
		assertEquals("2", text(sure, R.id.tv_pay_stor_count));
		// Two fines come to 250.0, the service charge is 40.0, and the total is 250.0 + 40.0 =
		// 290.0.
		assertEquals("￥250.0", text(sure, R.id.tv_pay_discount));
		assertEquals("￥40.0", text(sure, R.id.tv_pay_order_income));
		assertEquals("￥290.0", text(sure, R.id.tv_pay_total_price));

		// mail the receipt: the address form (last address filled in) and its area list
		// (assets/wycitydata.txt)
		sure.findViewById(R.id.rb_pay_invoice).performClick();
		// The receipt option opens the address form, so the test waits until that page has been
		// started.
		waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
		Activity address = open(sure);
		assertEquals("文三路1号", text(address, R.id.user_address_street));
		assertEquals("王先生", text(address, R.id.user_address_person_name));
		address.findViewById(R.id.user_address_select_area).performClick();
		Activity area = open(address);
		AbsListView areas = (AbsListView) area.findViewById(R.id.select_area_list_view);
		// As on the home page's picker, the province at row 2 opens and row 3 is its first city.
		clickRow(areas, 2); // 浙江省 opens
		clickRow(areas, 3); // its 杭州市
		shadowOf(address).receiveResult(area.getIntent(), Activity.RESULT_OK, shadowOf(area).getResultIntent());
		// The area picker's result replaces the saved area in the form.
		assertEquals("浙江省杭州市", text(address, R.id.user_address_select_area));
		address.findViewById(R.id.utilAction).performClick();
		// Confirming the form hands the address back to the confirmation page.
		shadowOf(sure).receiveResult(address.getIntent(), Activity.RESULT_OK, shadowOf(address).getResultIntent());
		assertEquals("10.0", text(sure, R.id.tv_pay_mail_fee));
		// Mailing adds the 10.0 fee: 290.0 + 10.0 = 300.0.
		assertEquals("￥300.0", text(sure, R.id.tv_pay_total_price));

		// the order is made, its pay content fetched and handed to the payment component, which
		// answers unpaid: the order stays unpaid and the page stays
		final int before = FineApi.orders().size();
		sure.findViewById(R.id.bt_pay_makesure).performClick();
		// Waits for both a new order in FineApi and the loading dialog closing.
		waitFor(() -> FineApi.orders().size() > before && answered());
		// Runs what is still queued on the main looper, so the payment's answer is handled before
		// the checks.
		shadowOf(Looper.getMainLooper()).idle();
		JSONObject order = lastOrder();
		// The order carries both fine ids, the mail amount and the typed area.
		assertEquals("[\"1001\",\"1002\"]", order.getJSONArray("weizhangids").toString());
		assertEquals(10, order.getInt("postAmount"));
		assertEquals("浙江省杭州市", order.getJSONObject("address").getString("provinceAndArea"));
		assertEquals(0, order.getInt("opStat"));
		// The payment answered unpaid: opStat stays 0, no page is started and the confirmation
		// page stays.
		assertNull(shadowOf(sure).getNextStartedActivity());
		assertFalse(sure.isFinishing());
	}

	/** An address typed with quotes and a backslash reaches the server as typed. */
	@Test
	public void theMailingAddressIsSentAsTyped() throws Exception {
		ShippingAddress mail = new ShippingAddress();
		mail.address = "文三路1号\"东门\"\\2楼";
		fetch(new CreateOrderTask(), "userId", "1", "type", "2", "payType", "1", "weizhangids", "[\"1001\"]",
				"address", mail.toJson());
		assertEquals("[\"1001\"]", lastOrder().getJSONArray("weizhangids").toString());
		// The quotes and backslash come back exactly as typed.
		assertEquals(mail.address, lastOrder().getJSONObject("address").getString("address"));
	}

	@Test
	public void noProxyPaymentWhereTheRegionHasNone() throws Exception {
		CheckInfo wenzhou = new CheckInfo();
		// This region's rules allow no proxy payment.
		wenzhou.pay = false;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WyAmerceOrderList.class)
				.putExtra("WyCarInfoData", car("浙C12345", "123456", "E1")).putExtra("area", "浙江省  温州市")
				.putExtra("params", wenzhou);
		WyAmerceOrderList list = Robolectric.buildActivity(WyAmerceOrderList.class, intent).setup().get();
		list.findViewById(R.id.submitAmerceCarButton).performClick();
		// Submitting only shows a toast and starts no page.
		assertEquals("抱歉，本地区暂不支持代缴", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	/** A reply the app cannot read ends the load: the fine orders stop loading, and the home page asks for its counts again. */
	@Test
	public void anUnreadableReplyLetsTheLoadBeAskedAgain() throws Exception {
		PrefsStore.getInstance().put("aiche_userId", "1");
		final AtomicInteger asked = new AtomicInteger();
		// Both order paths answer with text that is not the expected reply, until Backend.reset().
		Backend.route("/fee/queryOrderList.do", r -> "<html>");
		Backend.route("/fee/allOrderStat.do", r -> {
			asked.incrementAndGet();
			return "<html>";
		});
		final WyMyOrderView orders = Robolectric.buildActivity(WyMyOrderView.class).setup().get();
		// The orders page ends its load even though the reply could not be read.
		waitFor(() -> !orders.loading);

		final ActivityController<WyAmerceHomePage> home = Robolectric.buildActivity(WyAmerceHomePage.class).setup();
		// The home page asked for its counts once and got the unreadable reply.
		waitFor(() -> asked.get() == 1);
		// From here the normal replies come back.
		Backend.reset();
		// Each poll pauses and resumes the home page, so it asks again until the count row shows.
		waitFor(() -> home.pause().resume().get().findViewById(R.id.countText) != null);
		assertEquals("已经成功处理代办：2笔", text(home.get(), R.id.countText));
	}

	@Test
	public void myFineOrdersPayTheUnpaidAndShowTheOthers() throws Exception {
		PrefsStore.getInstance().put("aiche_userId", "1");
		final WyMyOrderView orders = Robolectric.buildActivity(WyMyOrderView.class).setup().get();
		// User 1 has three orders on the first tab.
		waitFor(() -> orders.orderPage.items.size() == 3);
		AbsListView rows = (AbsListView) orders.findViewById(R.id.wy_order_content);
		// Row 0 is the unpaid order, which opens the confirmation page with its one fine.
		clickRow(rows, 0);
		final WyOrderSure sure = (WyOrderSure) open(orders);
		assertEquals("1", text(sure, R.id.tv_pay_stor_count));
		// paying it pays the same order, no second one is made; once paid (only a test makes the
		// payment stand-in say so) the app goes home
		com.b.a.h.paid = true;
		final int before = FineApi.orders().size();
		sure.findViewById(R.id.bt_pay_makesure).performClick();
		// Once the payment reports paid, the app goes to the main page.
		assertEquals("car.server.active.WyMainActivity", started().getComponent().getClassName());
		// Paying an existing order creates no new one.
		assertEquals(before, FineApi.orders().size());

		// a done order shows its fines
		clickRow(rows, 2);
		final WyAmerceMyOrderDetail detail = (WyAmerceMyOrderDetail) open(orders);
		waitFor(() -> detail.orderListView.orders.size() == 2);
		// The detail rows have a white background.
		assertEquals(Color.WHITE, ((ColorDrawable) detail.orderListView.getChildAt(0).getBackground()).getColor());

		// the second tab lists the unpaid ones
		orders.findViewById(R.id.wy_order_tab_second).performClick();
		waitFor(() -> !orders.loading);
		// The second tab reloads and lists only the one unpaid order.
		assertEquals(1, orders.orderPage.items.size());
	}
}
