/*
 * Shows one product passed in the "product" extra, with a header of shop name, image, prices and
 * prepay note, and four tabs below it: detail, comments, contact and shop. One TextView, a comment
 * ListView and a shop-info layout share the lower area, and each tab shows exactly one of them.
 * Comments load ten at a time, and the contact text is fetched once and then cached. The pay
 * button creates an order and opens WyOrderDetail. Every network reply arrives on the one Handler,
 * and handleMessage routes it by comparing msg.what with the hashCode of the task object that sent
 * the current request.
 */
package car.server.active;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.adapter.RatingListAdapter;
import car.server.image.cache.BitmapUtils;
import car.server.image.cache.ImageRequest;
import car.server.image.cache.ImageResult;
import car.server.model.OrderDO;
import car.server.model.ProductDO;
import car.server.model.index.PrefsStore;
import car.server.request.CreateOrderTask;
import car.server.request.HttpRequest;
import car.server.request.ProductCommentsBuild;
import car.server.request.ResultError;
import car.server.request.ServiceGarRequest;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

/**
 * 服务详情页签分类,服务详情，用户评论，联系我们，商户信息
 */
public class WyServiceInfoDetail extends WyActivity implements Handler.Callback, View.OnClickListener{
	private ImageView ivBack;
	private TextView tvServiceName;
	private ImageView ivServiceImage;

	private TextView tvServiceTitle;
	private TextView tvServiceDesc;
	private TextView tvExtra;
	private TextView tvSubtitle;
	private TextView tvPrice;
	private TextView tvOriginalPrice;
	private Button btnPay;
	private TextView tvServiceNote;
	
	private TextView tvTabDetail;
	private TextView tvTabComment;
	private TextView tvTabContact;
	private TextView tvTabShop;
	private ImageView ivIndicatorDetail;
	private ImageView ivIndicatorComment;
	private ImageView ivIndicatorContact;
	private ImageView ivIndicatorShop;
	
	private RelativeLayout layoutShop;
	private TextView tvDetail;
	private ListView listComments;
	/**
	 * Holds the same list object as comments, so rows are added to comments and then pushed to the
	 * adapter.
	 */
	private RatingListAdapter adapter;
	/**
	 * Footer row holding the load-more text; it is hidden until a full page arrives and removed
	 * once a short page shows there are no more.
	 */
	private View footerView;
	private TextView tvLoadMore;
	
	private Button btnCall;
	/**
	 * Every comment loaded so far, across all pages, in arrival order.
	 */
	private List comments;
	private LinearLayout layoutShopInfo;
	
	private CreateOrderTask orderTask = null;
	private ProductCommentsBuild commentTask = null;
	private ServiceGarRequest contactTask = null;
	private ProductDO product;
	
	private Handler handler = null;
	/**
	 * One sender is shared by the comment and contact requests, and its listener is reassigned
	 * before each send; the pay button replaces it with a new instance.
	 */
	private HttpRequest requestSender = null;
	private ImageRequest imageLoader = null;
	private OrderDO order;
	
	/**
	 * Page index sent with each comment request, starting at 1 and raised by one for each
	 * load-more tap.
	 */
	private int page = 1;
	/**
	 * An empty string means the contact text has not been fetched yet, and the contact tab then
	 * requests it.
	 */
	private String contactInfo = "";
	/**
	 * Set only by a load-more tap, so that a failed reply rolls back the page increment that the
	 * tap made.
	 */
	private boolean loadingMore = false;
	private RelativeLayout layoutTabDetail, layoutTabComment, layoutTabContact, layoutTabShop;
	
	@Override
	public int getPageId() {
		return 0;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Dismissed first for every message, image results included, because each request path
		// shows the loading dialog.
		LoadingDialog.dismissLoading();
		// The task fields are replaced by each new request, so a reply from an older task object
		// no longer matches any branch and is dropped.
		if (commentTask != null && msg.what == commentTask.hashCode()) {
			// Restores the footer that the load-more tap disabled, whether the load succeeded or
			// failed.
			tvLoadMore.setText("查看更多");
			tvLoadMore.setClickable(true);
			// An arg1 of 10001 takes the branch that uses msg.obj as the result; any other value
			// goes to the error branch, where obj may be a ResultError.
			if(msg.arg1 == 10001) {
				List result = (List)msg.obj;
				if(result != null && result.size() > 0) {
					comments.addAll(result);
					adapter.setItems(comments);
					adapter.notifyDataSetChanged();
					// Ten is the page size sent by requestComments, so a shorter page is the last
					// one. For example, 7 rows on page 3 remove the footer, while exactly 10 rows
					// keep it and the next tap, if it returns nothing, removes it.
					if(result.size() < 10) {
						listComments.removeFooterView(footerView);
					}else {
						footerView.setVisibility(View.VISIBLE);
					}
				}else {
					listComments.removeFooterView(footerView);
				}
			}else {
				// Undoes the increment from the load-more tap so the next tap asks for the same
				// page again. For example, if page 2 fails, page returns to 1 and the next tap
				// requests 2 again.
				if(loadingMore) {
					page --;
				}
				if(msg.obj != null && msg.obj instanceof ResultError) {
					ToastUtil.show(((ResultError)msg.obj).errorDesc);
				}
			}
			loadingMore = false;
		} else if(msg.what == 1111) {
			if (msg.obj != null) {
				ImageResult result = (ImageResult)msg.obj;
				if (result.view instanceof ImageView) {
					((ImageView)result.view).setBackgroundDrawable(BitmapUtils.toDrawable((Bitmap)result.bitmap));
				}else {
					((RelativeLayout)result.view).setBackgroundDrawable(BitmapUtils.toDrawable((Bitmap)result.bitmap));
				}
			}
		}else if(orderTask != null && msg.what == orderTask.hashCode()) {
			if(msg.arg1 == 10001) {
				// A null order on the success path opens nothing.
				order = (OrderDO)msg.obj;
				if(order != null) {
					Intent intent = new Intent(this, WyOrderDetail.class);
					intent.putExtra("order", order);
					startActivity(intent);
					overridePendingTransition(R.anim.actlude_slide_in_from_right, R.anim.alphazero);
				}
			}else {
				if(msg.obj != null && msg.obj instanceof ResultError) {
					ToastUtil.show(((ResultError)msg.obj).errorDesc);
				}
			}
		}else if(contactTask != null && msg.what == contactTask.hashCode()) {
			if(msg.arg1 == 10001) {
				// Cached here so that later visits to the contact tab show the text without a new
				// request.
				contactInfo = (String) msg.obj;
				tvDetail.setText(contactInfo);
			}else {
				if(msg.obj != null && msg.obj instanceof ResultError) {
					ToastUtil.show(((ResultError)msg.obj).errorDesc);
				}
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.services_info_detail_banner_back:
				finish();
				ActivityNavigator.getInstance().goBack((Bundle) null);
				break;
				
			// Each tab case restyles all four tabs: the chosen tab gets the car_joined background,
			// black text and a visible indicator, and the other three get car_normal, grey text
			// and hidden indicators.
			case R.id.layout_detail_tab_detail:
				tvTabDetail.setBackgroundResource(R.drawable.car_joined);
				tvTabComment.setBackgroundResource(R.drawable.car_normal);
				tvTabContact.setBackgroundResource(R.drawable.car_normal);
				tvTabShop.setBackgroundResource(R.drawable.car_normal);
				
				ivIndicatorDetail.setVisibility(View.VISIBLE);
				ivIndicatorComment.setVisibility(View.INVISIBLE);
				ivIndicatorContact.setVisibility(View.INVISIBLE);
				ivIndicatorShop.setVisibility(View.INVISIBLE);
				
				tvTabDetail.setTextColor(Color.parseColor("#000000"));
				tvTabComment.setTextColor(Color.parseColor("#838383"));
				tvTabContact.setTextColor(Color.parseColor("#838383"));
				tvTabShop.setTextColor(Color.parseColor("#838383"));
				
				tvDetail.setVisibility(View.VISIBLE);
				// Without a product the detail text is cleared, so the reused TextView does not
				// keep contact text.
				if(product != null) {
					tvDetail.setText(product.content);
				}else {
					tvDetail.setText("");
				}
				listComments.setVisibility(View.GONE);
				layoutShopInfo.setVisibility(View.GONE);
				break;
				
			case R.id.layout_detail_tab_comment:
				tvTabDetail.setBackgroundResource(R.drawable.car_normal);
				tvTabComment.setBackgroundResource(R.drawable.car_joined);
				tvTabContact.setBackgroundResource(R.drawable.car_normal);
				tvTabShop.setBackgroundResource(R.drawable.car_normal);
				ivIndicatorDetail.setVisibility(View.INVISIBLE);
				ivIndicatorComment.setVisibility(View.VISIBLE);
				ivIndicatorContact.setVisibility(View.INVISIBLE);
				ivIndicatorShop.setVisibility(View.INVISIBLE);
				
				tvTabDetail.setTextColor(Color.parseColor("#838383"));
				tvTabComment.setTextColor(Color.parseColor("#000000"));
				tvTabContact.setTextColor(Color.parseColor("#838383"));
				tvTabShop.setTextColor(Color.parseColor("#838383"));
				
				tvDetail.setVisibility(View.GONE);
				layoutShopInfo.setVisibility(View.GONE);
				listComments.setVisibility(View.VISIBLE);
				
				// Fetches only while the adapter is empty, so returning to the tab keeps the rows
				// already loaded; if the first fetch returned nothing, every later visit fetches
				// again.
				if (adapter.getItems().size() == 0) {
					requestComments();
				}
				break;
	
			case R.id.layout_detail_tab_contact:
				tvTabDetail.setBackgroundResource(R.drawable.car_normal);
				tvTabComment.setBackgroundResource(R.drawable.car_normal);
				tvTabContact.setBackgroundResource(R.drawable.car_joined);
				tvTabShop.setBackgroundResource(R.drawable.car_normal);
				ivIndicatorDetail.setVisibility(View.INVISIBLE);
				ivIndicatorComment.setVisibility(View.INVISIBLE);
				ivIndicatorContact.setVisibility(View.VISIBLE);
				ivIndicatorShop.setVisibility(View.INVISIBLE);
				
				tvTabDetail.setTextColor(Color.parseColor("#838383"));
				tvTabComment.setTextColor(Color.parseColor("#838383"));
				tvTabContact.setTextColor(Color.parseColor("#000000"));
				tvTabShop.setTextColor(Color.parseColor("#838383"));
				
				tvDetail.setVisibility(View.VISIBLE);
				// Until the reply arrives, tvDetail keeps whatever text it showed before.
				if(contactInfo.length() == 0) {
					requestContact();
				}else {
					tvDetail.setText(contactInfo);
				}
				
				listComments.setVisibility(View.GONE);
				layoutShopInfo.setVisibility(View.GONE);
				break;
	
			case R.id.layout_detail_tab_shop:
				tvTabDetail.setBackgroundResource(R.drawable.car_normal);
				tvTabComment.setBackgroundResource(R.drawable.car_normal);
				tvTabContact.setBackgroundResource(R.drawable.car_normal);
				tvTabShop.setBackgroundResource(R.drawable.car_joined);
				ivIndicatorDetail.setVisibility(View.INVISIBLE);
				ivIndicatorComment.setVisibility(View.INVISIBLE);
				ivIndicatorContact.setVisibility(View.INVISIBLE);
				ivIndicatorShop.setVisibility(View.VISIBLE);
				
				tvTabDetail.setTextColor(Color.parseColor("#838383"));
				tvTabComment.setTextColor(Color.parseColor("#838383"));
				tvTabContact.setTextColor(Color.parseColor("#838383"));
				tvTabShop.setTextColor(Color.parseColor("#000000"));
				
				tvDetail.setVisibility(View.GONE);
				layoutShopInfo.setVisibility(View.VISIBLE);
				listComments.setVisibility(View.GONE);
				break;
				
			// The shop header opens WyShopDetail for the product's shopId; without a product the
			// tap does nothing.
			case R.id.layout_service_info_detail_id:
				if(product != null) {
					Intent shopIntent = new Intent(this, WyShopDetail.class);
					shopIntent.putExtra("shopId", product.shopId);
					startActivity(shopIntent);
					overridePendingTransition(R.anim.actlude_slide_in_from_right, R.anim.alphazero);
				}
				break;
				
			case R.id.layout_detail_btn_call:
				// The number is whatever text btnCall shows. ACTION_DIAL opens the dialer with the
				// number filled in and does not place the call.
				Intent intent=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + btnCall.getText().toString()));
	            startActivity(intent);
				overridePendingTransition(R.anim.actlude_slide_in_from_right, R.anim.alphazero);
				break;
				
			case R.id.layout_detail_btn_pay:
				if(product != null) {
					// A new task is made on each tap so that handleMessage matches the reply to
					// the latest order request.
					orderTask = new CreateOrderTask();
					orderTask.handler = handler;
					requestSender = new HttpRequest();
					requestSender.listener = orderTask;
					
					HashMap map = new HashMap();
					// The user id comes from the preference key "aiche_userId"; type and payType
					// are sent as fixed values.
					map.put("userId", PrefsStore.getInstance().getString("aiche_userId"));
					map.put("productId", product.productId);
					map.put("type", 1);
					map.put("payType", "0");
					requestSender.startWith(map);
					LoadingDialog.showLoading();
				}
				break;
				
			case R.id.services_deatil_comment_list_load_more:
				// Page is raised before requestComments reads it, and the footer is disabled until
				// handleMessage restores it, which blocks repeated taps while a load is running.
				page ++;
				loadingMore = true;
				requestComments();
				tvLoadMore.setText("正在加载...");
				tvLoadMore.setClickable(false);
				break;
		}
	}
	
	private void initViews() {
		ivBack = (ImageView)findViewById(R.id.services_info_detail_banner_back);
		tvServiceName = (TextView)findViewById(R.id.services_info_detail_service_name);
		ivServiceImage = (ImageView)findViewById(R.id.services_info_detail_shop_image);
		tvServiceTitle = (TextView)findViewById(R.id.services_info_detail_service_title);
		tvServiceDesc = (TextView)findViewById(R.id.services_info_detail_shop_desc);
		tvExtra = (TextView)findViewById(R.id.services_info_detail_shop_extra);
		tvSubtitle = (TextView)findViewById(R.id.services_info_detail_service_subtitle);
		tvPrice = (TextView)findViewById(R.id.services_info_detail_price);
		tvOriginalPrice = (TextView)findViewById(R.id.services_info_detail_original_price);
		btnPay = (Button)findViewById(R.id.layout_detail_btn_pay);
		tvServiceNote = (TextView)findViewById(R.id.services_info_detail_service_note);
		tvTabDetail = (TextView)findViewById(R.id.layout_detail_tab_detail_text);
		tvTabComment = (TextView)findViewById(R.id.layout_detail_tab_comment_text);
		tvTabContact = (TextView)findViewById(R.id.layout_detail_tab_contact_text);
		tvTabShop = (TextView)findViewById(R.id.layout_detail_tab_shop_text);
		ivIndicatorDetail = (ImageView) findViewById(R.id.layout_detail_tab_detail_indicator);
		ivIndicatorComment = (ImageView) findViewById(R.id.layout_detail_tab_comment_indicator);
		ivIndicatorContact = (ImageView) findViewById(R.id.layout_detail_tab_contact_indicator);
		ivIndicatorShop = (ImageView) findViewById(R.id.layout_detail_tab_shop_indicator);
		layoutTabDetail = (RelativeLayout)findViewById(R.id.layout_detail_tab_detail);
		layoutTabComment = (RelativeLayout)findViewById(R.id.layout_detail_tab_comment);
		layoutTabContact = (RelativeLayout)findViewById(R.id.layout_detail_tab_contact);
		layoutTabShop = (RelativeLayout)findViewById(R.id.layout_detail_tab_shop);
		layoutShop = (RelativeLayout)findViewById(R.id.layout_service_info_detail_id);
		tvDetail = (TextView)findViewById(R.id.layout_detail_tv);
		listComments = (ListView)findViewById(R.id.layout_detail_lv);
		layoutShopInfo = (LinearLayout)findViewById(R.id.layout_detail_shop_info);
		btnCall = (Button)findViewById(R.id.layout_detail_btn_call);
		
		
		layoutTabDetail.setOnClickListener(this);
		layoutTabComment.setOnClickListener(this);
		layoutTabContact.setOnClickListener(this);
		layoutTabShop.setOnClickListener(this);
		layoutShop.setOnClickListener(this);
		ivBack.setOnClickListener(this);
		btnPay.setOnClickListener(this);
		btnCall.setOnClickListener(this);
		
		// The handler is created before the image loader and any task, because they all post their
		// results to it.
		handler = new Handler(this);
		imageLoader = new ImageRequest(2, handler, false);
		requestSender = new HttpRequest();
		comments = new ArrayList();
		adapter = new RatingListAdapter(comments, LayoutInflater.from(this));
		// The footer is added before setAdapter, as older ListView versions require, and then
		// hidden until a full page of comments arrives.
		footerView = LayoutInflater.from(this).inflate(R.layout.item_services_detail_comment_list_bottom, null);
		listComments.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
		listComments.setAdapter(adapter);
		// The load-more view lives inside the footer layout, so it is looked up there rather than
		// in the activity.
		tvLoadMore = (TextView)footerView.findViewById(R.id.services_deatil_comment_list_load_more);
		tvLoadMore.setOnClickListener(this);
		
		Intent intent = getIntent();
		// If the extra is absent, the header stays blank and both request methods send nothing.
		product = (ProductDO)intent.getSerializableExtra("product");
		if(product != null) {
			bindProduct();
		}
	}
	
	private void bindProduct() {
		// Shop name, image and introduction are set only when the product has a shop; only the
		// first shop image is loaded.
		if(product.shop != null) {
			tvServiceName.setText(product.shop.shopName);
			if(product.shop.images != null && product.shop.images.length > 0) {
				imageLoader.setTarget(product.shop.images[0], ivServiceImage);
				imageLoader.load();
			}
			tvServiceDesc.setText(product.shop.introduce);
			tvServiceTitle.setText(product.shop.shopName);
		}
		tvSubtitle.setText(product.title);
		// With a discount, the main price shows the discounted amount and the second line shows
		// both other prices. For example, discount 80, wuyouPrice 99 and price 120 give "￥80" and
		// "无忧价￥99  原价￥120".
		if(product.discount != null) {
			tvPrice.setText("￥" + product.discount.discount);
			tvOriginalPrice.setText("无忧价￥" + product.wuyouPrice + "  原价￥" + product.price);
		}else {
			tvPrice.setText("￥" + product.wuyouPrice);
			tvOriginalPrice.setText("原价￥" + product.price);
		}
		tvServiceNote.setText("服务预订" + product.prepay + "元，后付款，查看100%服务保障计划");
		tvDetail.setText(product.content);
	}
	
	private void requestComments() {
		if(product != null) {
			// A fresh task per request lets handleMessage tell this reply apart from earlier ones;
			// size 10 must stay in step with the last-page check in handleMessage.
			commentTask = new ProductCommentsBuild();
			commentTask.handler = handler;
			requestSender.listener = commentTask;
			
			HashMap paramsMap = new HashMap();
			paramsMap.put("productId", product.productId);
			paramsMap.put("size", 10);
			paramsMap.put("index", page);
			requestSender.startWith(paramsMap);
			LoadingDialog.showLoading();
		}
	}
	
	private void requestContact() {
		if(product != null) {
			// The contact text is requested by the product's type alone, not by its id.
			contactTask = new ServiceGarRequest();
			contactTask.handler = handler;
			requestSender.listener = contactTask;
			
			HashMap paramsMap = new HashMap();
			paramsMap.put("type", product.type);
			requestSender.startWith(paramsMap);
			LoadingDialog.showLoading();
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up every view by id.
        setContentView(R.layout.activity_service_info);
        initViews();
    }
}
