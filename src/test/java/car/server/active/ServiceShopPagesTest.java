/*
 * Checks the nearby-shop list, a shop's card with its tags and brand texts, and a shop's product
 * page under Robolectric. hangzhouShops feeds the first two tests. It fetches the shop list for a
 * fixed position and city. That list, or the entry with serverId 1, reaches the pages as a
 * Serializable extra. Asynchronous loads are awaited with waitFor before views are read.
 */
package car.server.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import car.server.AppTestCase;
import car.server.R;
import car.server.model.NearbyShopDO;
import car.server.model.ProductDO;
import car.server.request.ShopListRequest;

/** Shops near the user (44), a shop's card (43) and its brand texts (45), a shop's page. */
public class ServiceShopPagesTest extends AppTestCase {

	/** Hangzhou's shops as the park map gets them: by city, distances from the user's position. */
	static ArrayList<NearbyShopDO> hangzhouShops() throws Exception {
		ShopListRequest task = new ShopListRequest();
		// The coordinate pair is the user's position that the distances are measured from;
		// province and city choose which shops come back.
		task.setLocation(120.1550, 30.2740);
		return (ArrayList<NearbyShopDO>) fetch(task, "province", "浙江省", "city", "杭州市");
	}

	@Test
	public void nearbyShopsShowDistanceCallAndOpenTheCard() throws Exception {
		ArrayList<NearbyShopDO> shops = hangzhouShops();
		Intent intent = new Intent().putExtra("shopList", shops);
		WyServiceShopListActivity page = Robolectric.buildActivity(WyServiceShopListActivity.class, intent).setup().get();
		final ListView list = (ListView) page.findViewById(R.id.layout_service_shopslist_list);
		// Rows are added asynchronously; Hangzhou has two shops here.
		waitFor(() -> list.getChildCount() == 2);

		// nearest first: about 2.4 km to Wensan Road, 3.3 km to the lake
		View first = list.getChildAt(0);
		assertEquals("车之家汽车服务（文三路店）", text(first, R.id.shopName));
		assertEquals("杭州市西湖区文三路398号", text(first, R.id.shopAddress));
		// Distances are shown with one decimal and a KM suffix.
		assertEquals("2.4KM", text(first, R.id.shopDistance));
		assertEquals("3.3KM", text(list.getChildAt(1), R.id.shopDistance));

		// The call button uses ACTION_DIAL, which opens the dialer with the number filled in
		// rather than placing the call.
		first.findViewById(R.id.callButton).performClick();
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-88880001", dial.getDataString());

		// Position 1 is the second shop; its card receives that NearbyShopDO under serviceShop.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent card = started();
		assertEquals(WyServiceShopDetailActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("西湖汽车美容中心", ((NearbyShopDO) card.getSerializableExtra("serviceShop")).name);
	}

	@Test
	public void shopCardShowsTagsAndOpensTheBrandTexts() throws Exception {
		NearbyShopDO shop = null;
		// Keeps the shop with serverId 1; if none matched, shop would stay null.
		for (NearbyShopDO s : hangzhouShops()) {
			if (s.serverId == 1) {
				shop = s;
			}
		}
		Intent intent = new Intent().putExtra("serviceShop", shop);
		WyServiceShopDetailActivity card = Robolectric.buildActivity(WyServiceShopDetailActivity.class, intent).setup().get();
		// Texts are read through the decor view of the card's window.
		assertEquals("车之家汽车服务（文三路店）", text(card.getWindow().getDecorView(), R.id.layout_service_shopdetail_shop_name));
		assertEquals("0571-88880001", text(card.getWindow().getDecorView(), R.id.layout_service_shopdetail_shop_phone_num));
		LinearLayout tags = (LinearLayout) card.findViewById(R.id.layout_service_shopdetail_tag_content);
		// Three tags are shown, and the last one hides its divider, so dividers only sit between
		// tags.
		assertEquals(3, tags.getChildCount());
		assertEquals("刷卡支付", text(tags.getChildAt(2), R.id.layout_item_shop_detail_tag_name));
		assertEquals(View.GONE, tags.getChildAt(2).findViewById(R.id.layout_item_shop_detail_tag_divider).getVisibility());

		card.findViewById(R.id.layout_service_shopdetail_shop_phone_image).performClick();
		assertEquals("tel:0571-88880001", started().getDataString());

		// The partner row opens the brand text page, whose content loads asynchronously after its
		// title is set.
		card.findViewById(R.id.layout_service_shopdetail_partner).performClick();
		Intent des = started();
		assertEquals(WyShopDesActivity.class.getName(), des.getComponent().getClassName());
		final WyShopDesActivity page = Robolectric.buildActivity(WyShopDesActivity.class, des).setup().get();
		assertEquals("官方合作", text(page.getWindow().getDecorView(), R.id.txt_styleable_title_top_middle_text));
		waitFor(() -> page.tvContent.getText().length() > 0);
		assertEquals("爱车无忧官方合作商户。", page.tvContent.getText().toString());

		// a brand without texts: the server's reason is shown
		Intent unknown = new Intent().putExtra("type", 0).putExtra("bandId", 9);
		Robolectric.buildActivity(WyShopDesActivity.class, unknown).setup();
		waitFor(() -> "暂无该品牌的介绍".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void shopPageListsItsProductsAndOpensOne() throws Exception {
		Intent intent = new Intent().putExtra("shopId", 1);
		final WyShopDetail page = Robolectric.buildActivity(WyShopDetail.class, intent).setup().get();
		final ListView list = (ListView) page.findViewById(R.id.shop_detail_selling_product);
		waitFor(() -> list.getChildCount() == 2);
		assertEquals("车之家汽车服务（文三路店）", text(page.getWindow().getDecorView(), R.id.shop_detail_name));
		assertEquals("杭州市西湖区文三路398号", text(page.getWindow().getDecorView(), R.id.shop_detail_address));
		View wash = list.getChildAt(0);
		assertEquals("精致洗车", text(wash, R.id.textview_pricelist_title));
		// Sales and review counts are separated by a fixed run of spaces, and the three prices
		// share one line.
		assertEquals("120个成交量      12个评价", text(wash, R.id.textview_pricelist_sales));
		assertEquals("促销价￥32 无忧价￥40 门店价￥60", text(wash, R.id.textview_pricelist_price));

		// The second row is the service package, handed on as a ProductDO with its shop filled in,
		// so the product page can show the shop name.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent product = started();
		assertEquals(WyServiceInfoDetail.class.getName(), product.getComponent().getClassName());
		ProductDO p = (ProductDO) product.getSerializableExtra("product");
		assertEquals("小保养套餐", p.title);
		assertNotNull(p.shop);
		assertEquals("车之家汽车服务（文三路店）", p.shop.shopName);
	}
}
