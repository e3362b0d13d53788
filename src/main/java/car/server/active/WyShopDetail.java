/*
 * Shows one shop and the products it sells, based on the "shopId" extra. onCreate sends the
 * product request and shows a loading dialog. handleMessage accepts a reply only when msg.what
 * equals the hashCode of a request object. A reply to the list request fills the adapter and fills
 * the header from the first product's shop. A reply to productRequest, when that field is set,
 * opens WyServiceInfoDetail for the first product.
 */
package car.server.active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import car.server.R;
import car.server.adapter.PriceListAdapter;
import car.server.model.ProductDO;
import car.server.model.ShopDO;
import car.server.request.HttpRequest;
import car.server.request.ProductFilterRequest;
import car.server.request.ProductIdsRequest;
import car.server.request.ResultError;
import car.server.util.ToastUtil;
import car.server.util.imageutil.ImageFetcher;
import car.server.view.LoadingDialog;

/**
 * 商户页：商户信息和在售的服务，点一项服务打开服务详情
 */
public class WyShopDetail extends WyActivity implements Handler.Callback {
	ProductIdsRequest productRequest = null;
	Handler handler = null;
	HttpRequest requestSender = null;
	/** 在售的服务 */
	List<ProductDO> shops = new ArrayList<ProductDO>();
	private ProductFilterRequest productsTask = null;
	private PriceListAdapter adapter;
	private ImageFetcher imageFetcher;

	@Override
	public int getPageId() {
		// Page number 0 has no case in ActivityNavigator.pageClass, so this page cannot be opened
		// by number there.
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_detail);
		findViewById(R.id.shop_detail_back).setOnClickListener(new ShopDetailBackListener(this));
		ListView listProducts = (ListView) findViewById(R.id.shop_detail_selling_product);
		adapter = new PriceListAdapter(shops, getLayoutInflater());
		listProducts.setAdapter(adapter);
		listProducts.setOnItemClickListener(new ShopDetailItemListener(this));
		imageFetcher = new ImageFetcher(this, 100);
		imageFetcher.setLoadingImage(R.drawable.car_normal);

		handler = new Handler(this);
		productsTask = new ProductFilterRequest();
		productsTask.handler = handler;
		// A new HttpRequest reports to productsTask, which posts its result to handler under its
		// own hashCode.
		HttpRequest sender = new HttpRequest();
		sender.listener = productsTask;
		HashMap map = new HashMap();
		// If the extra is missing, -1 is sent as the shop id.
		map.put("shopId", getIntent().getIntExtra("shopId", -1));
		sender.startWith(map);
		// Closed by the first message handleMessage receives.
		LoadingDialog.showLoading();
	}

	private void bindShop(ShopDO shop) {
		((TextView) findViewById(R.id.shop_detail_name)).setText(shop.shopName);
		((TextView) findViewById(R.id.shop_detail_whole_name)).setText(shop.shopName);
		((TextView) findViewById(R.id.shop_detail_address)).setText(shop.address);
		((TextView) findViewById(R.id.shop_detail_info)).setText(shop.introduce);
		// Only the first image is loaded; a null or empty array leaves the image view unchanged.
		if (shop.images != null && shop.images.length > 0) {
			imageFetcher.loadImage(shop.images[0], (ImageView) findViewById(R.id.shop_detail_image));
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Dismissed before the message is matched, so any message sent to this handler closes the
		// dialog.
		LoadingDialog.dismissLoading();
		boolean forList = productsTask != null && msg.what == productsTask.hashCode();
		// A message that matches neither request is left unhandled.
		if (!forList && (productRequest == null || msg.what != productRequest.hashCode())) {
			return false;
		}
		// Any arg1 other than 10001 takes the error path; a toast appears only if obj is a
		// ResultError.
		if (msg.arg1 != 10001) {
			if (msg.obj instanceof ResultError) {
				ToastUtil.show(((ResultError) msg.obj).errorDesc);
			}
		} else if (msg.obj != null && ((List) msg.obj).size() > 0) {
			List<ProductDO> list = (List<ProductDO>) msg.obj;
			if (forList) {
				// the shop comes with each of its products
				shops.addAll(list);
				adapter.notifyDataSetChanged();
				// The header uses the shop of the first product in this reply; every later reply
				// sets the header again.
				bindShop(list.get(0).shop);
			} else {
				Intent intent = new Intent(this, WyServiceInfoDetail.class);
				// Only the first product of the reply is passed on.
				intent.putExtra("product", list.get(0));
				startActivity(intent);
				overridePendingTransition(R.anim.actlude_slide_in_from_right, R.anim.alphazero);
			}
		}
		return false;
	}
}
