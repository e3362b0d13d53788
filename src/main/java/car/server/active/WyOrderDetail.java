/*
 * Shows one order passed in as the "order" extra and lets the user pay it, rate it, call the shop
 * or open the shop page. initViews reads the order and calls bindData, which fills the labels and
 * picks which of the pay and rate rows is visible from the order's status and flagged value. A pay
 * click signs order.content and passes it to the payment objects together with this activity's
 * handler and the code 1. handleMessage reads message 1 and, on success, marks the order paid,
 * rebinds and opens WyPaySuccess. A rating screen that ends with rateResultCode hides the rate row
 * and passes the same result back to the screen that opened this one.
 */
package car.server.active;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.model.OrderDO;
import car.server.util.DateUtil;
import car.server.view.LoadingDialog;

import java.net.URLEncoder;

public class WyOrderDetail extends WyActivity implements Handler.Callback, View.OnClickListener{
	/**
	 * Result code that onActivityResult treats as a finished rating; WyPaySuccess compares against
	 * this same field, so both screens agree on the value.
	 */
	public static int rateResultCode = 2;
	private ImageView backButton;
	/**
	 * Request code for the rating screen, matched in onActivityResult together with
	 * rateResultCode.
	 */
	public static final int REQUEST_RATE = 1;
	private LinearLayout shopLayout;
	private TextView tvOrderNo; //订单编号
	private RelativeLayout payLayout;
	private RelativeLayout rateLayout; //评价布局
	private ImageView alipayIcon; //支付宝按钮
	private Button callButton; //电话
	private ImageView phoneIcon; //电话按钮
	private TextView tvShopName;
	private TextView tvShopAddress;
	private TextView tvPrice;
	private TextView tvTotalPrice;
	private TextView tvStatus;
	private TextView tvPayMethod;
	private TextView tvOrderId; //订单号
	private TextView tvTime; //下单时间
	
	/**
	 * Read once from the intent and changed in place when payment succeeds, where status becomes
	 * 2.
	 */
	private OrderDO order;
	
	private Handler handler = null;
	/**
	 * Both payment objects are created on the first pay click and reused on later clicks.
	 */
	private com.b.a.h payApi = null;
	private com.b.a.c payHelper = null;


	@Override
	public int getPageId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wy_order_detail);
		initViews();
	}
	
	private void initViews(){
		backButton = (ImageView)findViewById(R.id.theId_turn_back);
		tvShopName = (TextView)findViewById(R.id.tv_pay_shop_name);
		tvPrice = (TextView)findViewById(R.id.tv_pay_stor_price);
		tvTotalPrice = (TextView)findViewById(R.id.tv_pay_order_price);
		tvStatus = (TextView)findViewById(R.id.tv_pay_order_state);
		shopLayout = (LinearLayout)findViewById(R.id.rl_shopinfo);
		tvShopAddress = (TextView)findViewById(R.id.tv_shop_address);
		tvPayMethod = (TextView)findViewById(R.id.tv_pay_payment);
		tvTime = (TextView)findViewById(R.id.tv_pay_time);
		tvOrderId = (TextView)findViewById(R.id.tv_pay_orderno);
		tvOrderNo = (TextView)findViewById(R.id.tv_pay_ordernoNo);
		payLayout = (RelativeLayout)findViewById(R.id.rl_order_pay);
		rateLayout = (RelativeLayout)findViewById(R.id.rl_order_evaluate);
		alipayIcon = (ImageView)findViewById(R.id.iv_pay_wechat);
		phoneIcon = (ImageView)findViewById(R.id.iv_navigate_phone);
		callButton = (Button)findViewById(R.id.bt_navigate_phone);
		
		// Must come before bindData, which reads order fields directly, so this screen needs an
		// "order" extra to open.
		order = (OrderDO)getIntent().getSerializableExtra("order");
		bindData();
		
		// Created before any click listener is attached, so a pay click always has a handler to
		// pass on.
		handler = new Handler(this);
		
		backButton.setOnClickListener(this);
		alipayIcon.setOnClickListener(this);
		phoneIcon.setOnClickListener(this);
		callButton.setOnClickListener(this);
		shopLayout.setOnClickListener(this);
		rateLayout.setOnClickListener(this);
	}
	
	private void bindData(){
		// The shop name needs both product and shop; the phone number, which the call buttons
		// later dial, is copied only when an address exists as well.
		if (order.product != null && order.product.shop != null){
			tvShopName.setText(order.product.shop.shopName);
			if (order.product.shop.address != null){
				tvShopAddress.setText(order.product.shop.address);
				callButton.setText(order.product.shop.phone);
			}
			
		}
		// The item price and the total both show the same totalPrice value.
		tvPrice.setText("￥" + order.totalPrice);
		tvTotalPrice.setText("￥" + order.totalPrice);
		// Status 1 shows the pay row and hides rating; status 2 hides the pay row and shows rating
		// unless flagged is set. Any other status leaves the text and visibility as the layout or
		// an earlier bind set them.
		if (order.status == 1){ //未付款
			tvStatus.setText("未付款");
			payLayout.setVisibility(View.VISIBLE);
			rateLayout.setVisibility(View.GONE);
		} else if (order.status == 2){
			tvStatus.setText(" 已付款");
			payLayout.setVisibility(View.GONE);
			if (order.flagged){
				rateLayout.setVisibility(View.GONE);
			} else {
				rateLayout.setVisibility(View.VISIBLE);
			}
		}
		tvPayMethod.setText("支付宝");
		tvTime.setText(DateUtil.formatChineseDateTime(order.created));
		tvOrderId.setText(String.valueOf(order.orderId));
		tvOrderNo.setText(order.orderCode);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Dismissed first, so every message closes the loading dialog whether or not payment
		// worked.
		LoadingDialog.dismissLoading();
		if (msg.what == 1) { // 支付结果的回调
			String resultStatus = (String) msg.obj;
			@SuppressWarnings("unused")
			String resultInfo = "";
			boolean isPayOk = false;
			try {
				// Takes the text between "resultStatus={" and "};memo=", e.g.
				// "resultStatus={ok};memo=..." gives "ok". If "};memo=" is absent, the end index
				// is -1, substring throws, the catch swallows it and isPayOk stays false, so the
				// order is treated as unpaid.
				resultInfo = resultStatus.substring(
						resultStatus.indexOf("resultStatus=")
								+ "resultStatus={".length(),
						resultStatus.indexOf("};memo="));
				com.b.a.n payResult = new com.b.a.n(resultStatus);
				isPayOk = payResult.b();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (isPayOk) {
				Intent intent = new Intent(this, WyPaySuccess.class);
				// Status is set to 2 before rebinding, so the pay row hides and the rate row
				// appears unless the order is flagged; WyPaySuccess receives this updated order.
				order.status = 2;
				bindData();
				intent.putExtra("order", order);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			}
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A rating is accepted only when both codes match; setResult forwards it, so a caller such
		// as WyPaySuccess can mark the order as rated.
		if (requestCode == REQUEST_RATE && resultCode == rateResultCode){
			rateLayout.setVisibility(View.GONE);
			this.setResult(rateResultCode);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.theId_turn_back: //返回
			finish();
			ActivityNavigator.getInstance().goBack(null);
			break;
		case R.id.rl_order_evaluate: //评价
			// Without product data the tap does nothing.
			if (order.product != null){
				Intent intent = new Intent(this, WyServiceRate.class);
				intent.putExtra("order", order);
				startActivityForResult(intent, REQUEST_RATE);
				overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			}
			
			break;
		case R.id.iv_pay_wechat: //支付按钮
			if (payApi == null){
				payApi = new com.b.a.h();
			}
			if (payHelper  == null){
				payHelper  = new com.b.a.c(this);
			}
			// orderInfo is the order content, then the URL-encoded signature in quotes, then
			// signType: content a=1 and signature x+y give a=1&sign="x%2By"& followed by the
			// signType text.
			String signType = payHelper.d();
			String sign = payHelper.a(signType, order.content);
			sign = URLEncoder.encode(sign);
			String orderInfo = order.content + "&sign=\"" + sign +"\"&"
					+ signType;
			// When payHelper.a() returns false, nothing is launched and no retry is recorded.
			boolean isInstall = payHelper.a();
			if (isInstall) {
				// The handler and the code 1 passed here match the msg.what == 1 branch of
				// handleMessage.
				payApi.a(orderInfo, handler, 1, this);
			}
			
			break;
		case R.id.iv_navigate_phone:
		case R.id.bt_navigate_phone: { //电话
			Intent intent = new Intent(Intent.ACTION_DIAL);
			// ACTION_DIAL opens the dialer with the number filled in; the number is the call
			// button's text, trimmed.
			Uri data = Uri.parse("tel:" + callButton.getText().toString().trim());
			intent.setData(data);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
		}
			break;
		case R.id.rl_shopinfo:
			Intent intent = new Intent(this, WyShopDetail.class);
			// Uses the order's own shopId, so this does not depend on product or shop being
			// present.
			intent.putExtra("shopId", order.shopId);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;
		}
	}
}
