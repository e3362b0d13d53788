/*
 * Confirms and pays either an order built from an OrderDetail extra or an existing order passed
 * from the user's order list. pay() moves through up to three stages, and each stage comes back to
 * it through handleMessage. With no order it submits one through CreateOrderTask; with an order
 * but no content it asks the server for pay content through payRequest; with content it signs the
 * content and launches payment. Server replies are told apart by comparing msg.what with each
 * request object's hashCode, and arg1 10001 counts as success, so request objects are created
 * lazily and then reused. When payment cannot start, payPending makes onResume call pay() again.
 */
package car.server.active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.UserSession;
import car.server.model.OrderDO;
import car.server.model.OrderDetail;
import car.server.model.PaymentInfo;
import car.server.model.ShippingAddress;
import car.server.model.index.PrefsStore;
import car.server.request.CreateOrderTask;
import car.server.request.HttpRequest;
import car.server.request.NewOrderTask;
import car.server.request.PayContentBuild;
import car.server.request.ResultError;
import car.server.request2.BaseRequest;
import car.server.util.ScreenUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 确认支付的类
 */
@SuppressWarnings("deprecation")
public class WyOrderSure extends WyActivity implements Handler.Callback {
	/**
	 * Created once; its listener is set to createOrderTask before each submit.
	 */
	private HttpRequest submitRequest = null;
	private NewOrderTask newOrderTask = null;
	private CreateOrderTask createOrderTask = null;
	/**
	 * Null until an order exists. It is set from ORDER_RET_MYORDER in onCreate or from the
	 * create-order reply, and the pay-content reply later fills its content.
	 */
	private OrderDO order = null;
	private PaymentInfo paymentInfo = null;
	Handler handler = null;
	CheckBox cbUseMailFee = null;
	OrderDetail orderDetail = null;
	
	private com.b.a.h payApi = null;
	private com.b.a.c payHelper = null;
	/**
	 * Bound to PayContentBuild on first use; its replies carry the pay content string.
	 */
	private BaseRequest payRequest;
	
	//用于记录是否需要邮寄
	boolean mailFeeChecked = false;
	//用于标记是否来自我的订单
	boolean fromMyOrder = false;
	
	//支付组件不可用时记录，恢复界面后重新支付
	private boolean payPending = false;
	
	/**
	 * 绑定数据
	 */
	final void bindData(){
		// Does nothing without orderDetail, so an order opened with no detail extra leaves the
		// layout values as they are.
		if (orderDetail != null){
			
			//1.绑定支付状态
			TextView tvStatus = (TextView)findViewById(R.id.tv_pay_order_state);
			tvStatus.setText(orderDetail.payStatus);
			
			//2.绑定保养条目
			TextView tvCount = (TextView)findViewById(R.id.tv_pay_stor_count);
			tvCount.setText(String.valueOf(orderDetail.count));
			TextView tvDiscont = (TextView)findViewById(R.id.tv_pay_discount);
			tvDiscont.setText("￥" + String.valueOf(orderDetail.discount));
			TextView tvMaintainPrice = (TextView)findViewById(R.id.tv_pay_order_income);
			tvMaintainPrice.setText("￥" + String.valueOf(orderDetail.price));
			TextView tvSum = (TextView)findViewById(R.id.tv_pay_total_price);
			// The total adds discount, price and mail fee, e.g. 10 + 90 + 15 gives 115.
			tvSum.setText("￥" + String.valueOf(orderDetail.discount + orderDetail.price + orderDetail.totalAmount));
			//3.绑定邮费
			if (orderDetail.totalAmount > 0){
				mailFeeChecked = true;
				cbUseMailFee.setChecked(true);
				findViewById(R.id.rl_pay_mail).setVisibility(View.VISIBLE);
				TextView tvMailFee = (TextView)findViewById(R.id.tv_pay_mail_fee);
				tvMailFee.setText(String.valueOf(orderDetail.totalAmount));
			} else {
				cbUseMailFee.setChecked(false);
				findViewById(R.id.rl_pay_mail).setVisibility(View.GONE);
				TextView tvMailFee = (TextView)findViewById(R.id.tv_pay_mail_fee);
				tvMailFee.setText(String.valueOf(orderDetail.totalAmount));
			}
		}
	}
	
	private void submitOrder(){
		// Without a stored user id, page 14 is opened over this one and nothing is submitted.
		if (ScreenUtil.isEmpty(PrefsStore.getInstance().getString("aiche_userId"))){
			ActivityNavigator.getInstance().startPageKeepCurrent(14, null);
		} else {
			if (submitRequest == null){
				submitRequest = new HttpRequest();
			}
			if (createOrderTask == null){
				createOrderTask = new CreateOrderTask();
				// The handler is attached only when the task is first created, so the same task is
				// kept and reused.
				createOrderTask.handler = handler;
			}
			submitRequest.listener = createOrderTask;
			if (orderDetail != null){  //提交订单至平台
				HashMap params = new HashMap();
				params.put("userId", PrefsStore.getInstance().getString("aiche_userId"));
				params.put("type", "2");
				params.put("payType", "1");
				// Turns the items into a quoted string array: items a and b give [a, b] from
				// Arrays.toString, and the three replacements turn that into ["a","b"].
				String serviceItems = Arrays.toString(orderDetail.items.toArray());
				serviceItems=serviceItems.replace("[", "[\"");
				serviceItems = serviceItems.replace("]", "\"]");
				params.put("weizhangids", serviceItems.replace(", ", "\",\""));
				// The address is sent only while the mail box is checked, which needs
				// orderDetail.address to be set.
				if (cbUseMailFee.isChecked()){
					params.put("address", orderDetail.address.toJson());
				}
				// The next message handleMessage receives closes this dialog.
				LoadingDialog.showLoading();
				submitRequest.startWith(params);
			}
		}
	}
	
	final void pay(){
		// A fresh screen runs submitOrder, the create reply sets order and calls pay(), the
		// content reply sets order.content and calls pay(), and this last call signs and launches.
		if (order == null){
			submitOrder();
		} else if (order.content != null && order.content.length() > 0){
			if (payApi == null){
				payApi = new com.b.a.h();
			}
			if (payHelper  == null){
				payHelper  = new com.b.a.c(this);
			}
			String signType = payHelper.d();
			String sign = payHelper.a(signType, order.content);
			sign = URLEncoder.encode(sign);
			// Same layout as on the order detail screen: content, then &sign="<URL-encoded
			// signature>"&, then signType.
			String orderInfo = order.content + "&sign=\"" + sign +"\"&" + signType;
			boolean isInstall = payHelper.a();
			if (isInstall) {
				payApi.a(orderInfo, handler, 1, this);
			} else {
				// Remembered so that onResume retries once payHelper.b() returns true.
				payPending = true;
			}
		} else {
			if (payRequest == null){
				payRequest = new BaseRequest();
				payRequest.bind(PayContentBuild.class);
			}
			HashMap params = new HashMap();
			// orderId is turned into a string by concatenating it with an empty string.
			params.put("orderId", "" + order.orderId);
			params.put("payType", "0");
			params.put("userId", PrefsStore.getInstance().getString("aiche_userId"));
			payRequest.addListener(handler);
			payRequest.send(params);
			LoadingDialog.showLoading();
		}
	}
	

	@Override
	public boolean handleMessage(Message msg) {
		LoadingDialog.dismissLoading();
		// A reply with arg1 other than 10001 shows the ResultError text when one is attached and
		// does nothing else.
		if (newOrderTask != null && msg.what == newOrderTask.hashCode()){
			if (msg.arg1 == 10001){
				paymentInfo = (PaymentInfo)msg.obj;
				if (orderDetail != null && orderDetail.address != null){
					PrefsStore.getInstance().put("useraddress", orderDetail.address.toJson().toString());
				}
				pay();
			}  else {
				Object item = msg.obj;
				if (item instanceof ResultError){
					ToastUtil.show(((ResultError)item).errorDesc);
				}
			}
		} else if (createOrderTask != null && msg.what == createOrderTask.hashCode()){
			if (msg.arg1 == 10001){
				order = (OrderDO)msg.obj;
				if (orderDetail != null && orderDetail.address != null){
					// The chosen address is saved as JSON under useraddress before paying, whether
					// or not mailing was checked.
					PrefsStore.getInstance().put("useraddress", orderDetail.address.toJson().toString());
				}
				pay();
			}  else {
				Object item = msg.obj;
				if (item instanceof ResultError){
					ToastUtil.show(((ResultError)item).errorDesc);
				}
			}
		} else if (payRequest != null && msg.what == payRequest.hashCode()){
			if (msg.arg1 == 10001){
				// A reply that does not carry 10001 leaves order.content empty, so the next pay()
				// call requests the content again.
				order.content = (String)msg.obj;
				pay();
			}
		} else if (msg.what == 100000001){
			// Message 100000001 unchecks the mail box and opens page 9, passing the current
			// address under useraddress when one exists.
			cbUseMailFee.setChecked(false);
			Bundle bundle = null;
			if (orderDetail.address != null){
				bundle = new Bundle();
				bundle.putSerializable("useraddress", orderDetail.address);
			}
			ActivityNavigator.getInstance().startPage(9,
					bundle);
		} else if (msg.what == 1) { // 支付结果的回调
			String resultStatus = (String) msg.obj;
			@SuppressWarnings("unused")
			String resultInfo = "";
			boolean isPayOk = false;
			try {
				// As on the order detail screen, a missing "};memo=" makes substring throw and
				// leaves isPayOk false.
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
				// On success page 42 is shown; the order object itself is not changed here.
				ActivityNavigator.getInstance()
						.showPage(42, null);
			}
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle bundle = null;
		// Any returned intent with a useraddress extra is taken, whatever the request code. It
		// stores the address, sets paid, takes the mail fee from UserSession and rebinds, which
		// shows the mail row when that fee is positive.
		if (data != null && (bundle = data.getExtras()) != null){
			ShippingAddress address = (ShippingAddress)bundle.getSerializable("useraddress");
			if (address != null){
				orderDetail.address = address;
				orderDetail.paid = true;
				orderDetail.totalAmount = UserSession.getInstance().mailFee;
				mailFeeChecked = true;
				cbUseMailFee.setChecked(true);
				bindData();
			}
		}
	}

	@Override
	public int getPageId() {
		return 5;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wy_order_sure);
		handler = new Handler(this);
		
		cbUseMailFee = (CheckBox)findViewById(R.id.rb_pay_invoice);
		cbUseMailFee.setOnCheckedChangeListener(new OrderSureCheckedListener(this));
		
		Intent intent = getIntent();
		if (intent != null){
			Bundle bundle = intent.getExtras();
			if (bundle != null){
				
				orderDetail = (OrderDetail)bundle
						.getSerializable("WyOrderSure");
				
				order = (OrderDO)bundle.getSerializable("ORDER_RET_MYORDER");
				
				// An order passed in makes pay() skip submitOrder, and the mail checkbox is
				// disabled and made unfocusable.
				if (order != null){ //来自我的订单的跳转
					fromMyOrder = true; //记录状态
					
					cbUseMailFee.setFocusable(false);
					cbUseMailFee.setEnabled(false);
				}
			}
		}
	
		// Runs after both extras are read, so the mail row reflects orderDetail.totalAmount.
		bindData();
		
		Button btSubmitOrder = (Button)findViewById(R.id.bt_pay_makesure);
		btSubmitOrder.setOnClickListener(new OrderSureSubmitClickListener(this));
		
		Button btInvoice = (Button)findViewById(R.id.bt_pay_invoice);
		btInvoice.setOnClickListener(new OrderSureInvoiceClickListener(this));
        
        Button btHelp = (Button)findViewById(R.id.bt_pay_help);
        btHelp.setOnClickListener(new OrderSureHelpClickListener(this));
	}

	@Override
	protected void onResume() {
		// Retries a postponed payment once payHelper.b() returns true, then clears the flag.
		if (payHelper != null && payHelper.b() && payPending == true){
			pay();
			payPending =false;
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	

}
