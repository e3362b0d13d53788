/*
 * Drives the product page, order detail, rating, pay success and order-list activities under
 * Robolectric against the backend, checking the texts each page shows and the intent each click
 * launches. The helpers build on each other. bookWash stores user 1 in PrefsStore and books
 * product 1. paidWash opens the resulting order detail, sets com.b.a.h.paid and clicks the pay
 * icon, so later tests can start from a paid order. Data is read straight from the backend with
 * fetch, and asynchronous page loads are awaited with waitFor before views are read.
 */
package car.server.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import car.server.AppTestCase;
import car.server.R;
import car.server.model.OrderDO;
import car.server.model.OrderDetail;
import car.server.model.ProductCommentDO;
import car.server.model.ProductDO;
import car.server.model.index.PrefsStore;
import car.server.request.ProductCommentsBuild;
import car.server.request.ProductIdsRequest;

/** A product's page, booking, the order's detail, payment, rating, pay success and my orders. */
public class ProductOrderPagesTest extends AppTestCase {

	/**
	 * Sends the id as a string under the productIds key and takes the first element of the
	 * returned list as the product.
	 */
	static ProductDO product(int id) throws Exception {
		return (ProductDO) ((List) fetch(new ProductIdsRequest(), "productIds", String.valueOf(id))).get(0);
	}

	/**
	 * setup() takes the activity through create, start, resume and visible, so views exist and
	 * listeners are bound before any click.
	 */
	static <T extends Activity> T open(Class<T> page, Intent intent) {
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	/** Books the car wash from its product page as user 1; the order detail page it opens. */
	static Intent bookWash() throws Exception {
		// The product page reads the signed-in user from this key; without it the book button only
		// raises the sign-in toast, as bookedOrderIsPaidThenRated checks.
		PrefsStore.getInstance().put("aiche_userId", "1");
		WyServiceInfoDetail page = open(WyServiceInfoDetail.class, new Intent().putExtra("product", product(1)));
		page.findViewById(R.id.layout_detail_btn_pay).performClick();
		return started();
	}

	/** Books the car wash and pays it (the payment stand-in told to answer paid); the pay success page. */
	static Intent paidWash() throws Exception {
		WyOrderDetail detail = open(WyOrderDetail.class, bookWash());
		// Set before the click so that the pay click moves on to the success page instead of
		// leaving the detail page in place.
		com.b.a.h.paid = true;
		detail.findViewById(R.id.iv_pay_wechat).performClick();
		return started();
	}

	@Test
	public void productPageShowsPricesReviewsContactAndShop() throws Exception {
		// Each expected text is the page's own formatting of product 1's data: currency sign,
		// price labels and note.
		final WyServiceInfoDetail page = open(WyServiceInfoDetail.class, new Intent().putExtra("product", product(1)));
		assertEquals("车之家汽车服务（文三路店）", text(page, R.id.services_info_detail_service_name));
		assertEquals("精致洗车", text(page, R.id.services_info_detail_service_subtitle));
		assertEquals("￥32", text(page, R.id.services_info_detail_price));
		assertEquals("无忧价￥40  原价￥60", text(page, R.id.services_info_detail_original_price));
		assertEquals("服务预订10元，后付款，查看100%服务保障计划", text(page, R.id.services_info_detail_service_note));
		assertEquals("内外精洗，轮毂清洁，约40分钟。", text(page, R.id.layout_detail_tv));

		// reviews: newest first, ten a page, the footer loads the rest and goes
		page.findViewById(R.id.layout_detail_tab_comment).performClick();
		final ListView reviews = (ListView) page.findViewById(R.id.layout_detail_lv);
		// Reviews arrive asynchronously; 11 rows means ten reviews plus the footer row, which is
		// why position 10 is built next.
		waitFor(() -> reviews.getAdapter().getCount() == 11);
		assertEquals("第一次来，满意", ((ProductCommentDO) reviews.getItemAtPosition(0)).content);
		ListAdapter rows = reviews.getAdapter();
		// getView at position 10 builds the footer, and its load-more button asks for the next
		// page.
		rows.getView(10, null, reviews).findViewById(R.id.services_deatil_comment_list_load_more).performClick();
		// After the second page arrives there are 12 rows and no footer, so all 12 are reviews and
		// the twelfth sits at position 11.
		waitFor(() -> reviews.getAdapter().getCount() == 12 && reviews.getFooterViewsCount() == 0);
		assertEquals("洗得很干净", ((ProductCommentDO) reviews.getItemAtPosition(11)).content);

		page.findViewById(R.id.layout_detail_tab_contact).performClick();
		// The contact tab reuses the description text view and fills it asynchronously, so its
		// prefix is polled.
		waitFor(() -> text(page, R.id.layout_detail_tv).startsWith("洗车服务咨询"));

		page.findViewById(R.id.layout_detail_tab_shop).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout_detail_shop_info).getVisibility());
		page.findViewById(R.id.layout_service_info_detail_id).performClick();
		Intent shop = started();
		assertEquals(WyShopDetail.class.getName(), shop.getComponent().getClassName());
		// The -1 default makes a missing shopId extra fail the check instead of quietly matching.
		assertEquals(1, shop.getIntExtra("shopId", -1));

		page.findViewById(R.id.layout_detail_btn_call).performClick();
		// The call button launches an intent whose data is a tel: URI.
		assertEquals("tel:400-000-0000", started().getDataString());
	}

	@Test
	public void bookedOrderIsPaidThenRated() throws Exception {
		// booking needs a signed-in user
		WyServiceInfoDetail product = open(WyServiceInfoDetail.class, new Intent().putExtra("product", product(1)));
		product.findViewById(R.id.layout_detail_btn_pay).performClick();
		// This click happens before any user ID is stored in this test, so booking stops at the
		// sign-in toast.
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

		Intent booked = bookWash();
		assertEquals(WyOrderDetail.class.getName(), booked.getComponent().getClassName());
		WyOrderDetail detail = open(WyOrderDetail.class, booked);
		assertEquals("车之家汽车服务（文三路店）", text(detail, R.id.tv_pay_shop_name));
		assertEquals("￥32", text(detail, R.id.tv_pay_stor_price));
		// A fresh order reads unpaid: the pay row is visible and the rate row hidden until it is
		// paid.
		assertEquals("未付款", text(detail, R.id.tv_pay_order_state));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_order_pay).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.rl_order_evaluate).getVisibility());

		// the payment stand-in answers unpaid: the page stays
		detail.findViewById(R.id.iv_pay_wechat).performClick();
		// Idling the main looper runs posted work first, so a page start, had there been one,
		// would be recorded before the null check.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(detail).getNextStartedActivity());
		// With the flag now set, the second click on the same icon reaches the success page.
		com.b.a.h.paid = true;
		detail.findViewById(R.id.iv_pay_wechat).performClick();
		Intent success = started();
		assertEquals(WyPaySuccess.class.getName(), success.getComponent().getClassName());
		OrderDO paid = (OrderDO) success.getSerializableExtra("order");
		// The order handed to the success page as a Serializable extra carries status 2 once paid.
		assertEquals(2, paid.status);
		// the page under the success page shows the order paid, with no pay button
		assertEquals(" 已付款", text(detail, R.id.tv_pay_order_state));
		assertEquals(View.GONE, detail.findViewById(R.id.rl_order_pay).getVisibility());

		// both the phone icon and the button dial the shop
		detail.findViewById(R.id.iv_navigate_phone).performClick();
		assertEquals("tel:0571-88880001", started().getDataString());
		detail.findViewById(R.id.rl_shopinfo).performClick();
		// The shop row launches an intent carrying shopId 1, the shop of the booked wash.
		assertEquals(1, started().getIntExtra("shopId", -1));

		// a paid order is rated once
		WyOrderDetail paidDetail = open(WyOrderDetail.class, new Intent().putExtra("order", paid));
		assertEquals(" 已付款", text(paidDetail, R.id.tv_pay_order_state));
		paidDetail.findViewById(R.id.rl_order_evaluate).performClick();
		Intent rateIntent = started();
		final WyServiceRate rate = open(WyServiceRate.class, rateIntent);
		// The rate subject joins shop name and product title with " - ".
		assertEquals("车之家汽车服务（文三路店） - 精致洗车", text(rate, R.id.services_info_rate_subject));
		((RatingBar) rate.findViewById(R.id.services_info_rate_rb_total_score)).setRating(4);
		((RatingBar) rate.findViewById(R.id.services_info_rate_rb_service)).setRating(5);
		((RatingBar) rate.findViewById(R.id.services_info_rate_rb_attitude)).setRating(3);
		((EditText) rate.findViewById(R.id.services_info_rate_et_content)).setText("洗得又快又好");
		rate.findViewById(R.id.services_info_rate_submit).performClick();
		waitFor(() -> rate.isFinishing());
		// Submitting finishes the rate page with WyOrderDetail.rateResultCode, the code the detail
		// page reacts to below.
		assertEquals(WyOrderDetail.rateResultCode, shadowOf(rate).getResultCode());
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// Fetches page 1 of product 1's reviews from the backend; the first entry is the newest,
		// so the new review leads, with total 4 and attitude 3 as set.
		ProductCommentDO newest = (ProductCommentDO) ((List) fetch(new ProductCommentsBuild(), "productId", 1, "index", 1)).get(0);
		assertEquals("洗得又快又好", newest.content);
		assertEquals(4, newest.total);
		assertEquals(3, newest.attitude);

		// Feeding that result back hides the rate row, so the order is rated once, and the detail
		// page passes the same code on as its own result.
		shadowOf(paidDetail).receiveResult(rateIntent, WyOrderDetail.rateResultCode, null);
		assertEquals(View.GONE, paidDetail.findViewById(R.id.rl_order_evaluate).getVisibility());
		assertEquals(WyOrderDetail.rateResultCode, shadowOf(paidDetail).getResultCode());
	}

	@Test
	public void emptyReviewIsRefused() throws Exception {
		// Starts from a freshly paid order so the rate page has something to rate.
		OrderDO paid = (OrderDO) paidWash().getSerializableExtra("order");
		WyServiceRate rate = open(WyServiceRate.class, new Intent().putExtra("order", paid));
		((EditText) rate.findViewById(R.id.services_info_rate_et_content)).setText("   ");
		rate.findViewById(R.id.services_info_rate_submit).performClick();
		// Whitespace-only text counts as empty; the toast is raised within the click itself.
		assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
		// Idling runs any pending finish or request before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(rate.isFinishing());
		// The newest review of product 1 is still the earlier one, so nothing was posted.
		assertEquals("第一次来，满意", ((ProductCommentDO) ((List) fetch(new ProductCommentsBuild(), "productId", 1, "index", 1)).get(0)).content);
	}

	@Test
	public void paySuccessShowsTheOrderAndLinksToIt() throws Exception {
		Intent intent = paidWash();
		OrderDO order = (OrderDO) intent.getSerializableExtra("order");
		WyPaySuccess page = open(WyPaySuccess.class, intent);
		// Both the message and the order-list line are built from the order's orderId and
		// orderCode.
		assertEquals("订单号：" + order.orderId + " 编号：" + order.orderCode, text(page, R.id.tv_pay_message));
		assertEquals("商家地址：杭州市西湖区文三路398号", text(page, R.id.tv_pay_address));
		assertEquals("查看我的订单： " + order.orderCode, text(page, R.id.tv_pay_postid));

		page.findViewById(R.id.bt_call_shop).performClick();
		assertEquals("tel:0571-88880001", started().getDataString());

		// the order's page; rated there, the order counts as rated here
		page.findViewById(R.id.rl_pay_exactly).performClick();
		Intent detail = started();
		assertEquals(WyOrderDetail.class.getName(), detail.getComponent().getClassName());
		// Before any rating, the order handed to the detail page has flagged false.
		assertFalse(((OrderDO) detail.getSerializableExtra("order")).flagged);
		// Returning rateResultCode from the order page marks the order this page keeps, so the
		// next open passes flagged true.
		shadowOf(page).receiveResult(detail, WyOrderDetail.rateResultCode, null);
		page.findViewById(R.id.rl_pay_exactly).performClick();
		assertTrue(((OrderDO) started().getSerializableExtra("order")).flagged);

		page.findViewById(R.id.bt_go_home).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void myOrdersListAllAndUnpaidAndOpenDetailOrPayment() throws Exception {
		// signed out: the login page
		WyMyOrderList signedOut = open(WyMyOrderList.class, new Intent());
		// No user ID is stored yet in this test, so opening the list starts the login page
		// instead.
		assertEquals("car.server.active.WyLogin", started().getComponent().getClassName());

		PrefsStore.getInstance().put("aiche_userId", "1");
		final WyMyOrderList page = open(WyMyOrderList.class, new Intent());
		final ListView all = (ListView) page.findViewById(R.id.wyproduct_list_records);
		// The list loads asynchronously; user 1 has two orders.
		waitFor(() -> all.getChildCount() == 2);
		assertEquals("违章代办", text(all.getChildAt(0), R.id.name));
		assertEquals("总额：￥250", text(all.getChildAt(0), R.id.info));
		assertEquals("小保养套餐", text(all.getChildAt(1), R.id.name));
		assertTrue(text(all.getChildAt(1), R.id.info).endsWith("已支付"));

		// a product order opens its detail
		all.performItemClick(all.getChildAt(1), 1, 1);
		Intent detail = started();
		assertEquals(WyOrderDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("20130001", ((OrderDO) detail.getSerializableExtra("order")).orderCode);

		// The filter button switches to the unpaid list, which is a separate ListView.
		page.findViewById(R.id.wymyorder_list_filter).performClick();
		final ListView unpaid = (ListView) page.findViewById(R.id.wyproduct_list_orders);
		waitFor(() -> unpaid.getChildCount() == 1);
		assertEquals("违章代办", text(unpaid.getChildAt(0), R.id.name));

		// an unpaid fines order opens its payment
		unpaid.performItemClick(unpaid.getChildAt(0), 0, 0);
		Intent pay = started();
		assertEquals("car.server.active.WyOrderSure", pay.getComponent().getClassName());
		// The payment page receives an OrderDetail under WyOrderSure and the order under
		// ORDER_RET_MYORDER, both built from order 2.
		OrderDetail sure = (OrderDetail) pay.getSerializableExtra("WyOrderSure");
		assertEquals(1, sure.count);
		assertEquals(200.0, sure.price, 0);
		assertEquals(30.0, sure.discount, 0);
		assertEquals(20.0, sure.totalAmount, 0);
		assertEquals(2, ((OrderDO) pay.getSerializableExtra("ORDER_RET_MYORDER")).orderId);
	}

	/** Switching to the unpaid tab before the first list arrives still fills both tabs. */
	@Test
	public void switchingTabsBeforeTheListArrivesFillsBoth() throws Exception {
		PrefsStore.getInstance().put("aiche_userId", "1");
		WyMyOrderList page;
		// the server answers nothing until the tab is switched
		synchronized (Backend.class) {
			page = open(WyMyOrderList.class, new Intent());
			page.findViewById(R.id.wymyorder_list_filter).performClick();
		}
		final ListView unpaid = (ListView) page.findViewById(R.id.wyproduct_list_orders);
		// Once released, each tab fills on its own: one unpaid order, then two in the all list.
		waitFor(() -> unpaid.getChildCount() == 1);
		page.findViewById(R.id.wymyorder_list_all).performClick();
		final ListView all = (ListView) page.findViewById(R.id.wyproduct_list_records);
		waitFor(() -> all.getChildCount() == 2);
	}
}
