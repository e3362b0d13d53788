/*
 * Shows the success page for the order passed as the "order" extra, with its id, code, shop phone
 * and address. Tapping the order row opens WyOrderDetail with request code 1. If that screen
 * returns WyOrderDetail.rateResultCode, the order is marked flagged, so opening the detail again
 * hides its rate row.
 */
package car.server.active;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.model.OrderDO;

public class WyPaySuccess extends WyActivity implements View.OnClickListener {
	private Button homeButton;
	private Button callButton;
	private RelativeLayout orderLayout;
	private TextView tvOrderInfo;
	private TextView tvAddress;
	private TextView tvOrderLink;
	private OrderDO order;

	@Override
	public int getPageId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wy_pay_success);
		initViews();
	}

	private void initViews() {
		// Read before anything else, because the formatting below reads order fields directly; the
		// extra is required.
		order = (OrderDO) getIntent().getSerializableExtra("order");
		homeButton = (Button) findViewById(R.id.bt_go_home);
		callButton = (Button) findViewById(R.id.bt_call_shop);
		orderLayout = (RelativeLayout) findViewById(R.id.rl_pay_exactly);
		homeButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		tvOrderInfo = (TextView) findViewById(R.id.tv_pay_message);
		tvAddress = (TextView) findViewById(R.id.tv_pay_address);
		tvOrderLink = (TextView) findViewById(R.id.tv_pay_postid);
		// The id is concatenated into a string so that both format arguments are strings.
		String message = String.format(getString(R.string.string_order_info),
				"" + order.orderId, order.orderCode);
		tvOrderInfo.setText(message);
		// The phone and address are filled only when both product and shop exist; otherwise the
		// call button keeps its layout text and dials that.
		if (order.product != null && order.product.shop != null) {
			callButton.setText(order.product.shop.phone);
			String address = String.format(getString(R.string.string_shop_address),
					order.product.shop.address);
			tvAddress.setText(address);
		}
		// Html.fromHtml shows the order code in the given font colour after the fixed label.
		tvOrderLink.setText(Html
				.fromHtml("查看我的订单： <font color=\"#31302F\">"
						+ order.orderCode + "</font>"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_go_home: // 返回首页
			finish();
			ActivityNavigator.getInstance().goBack(null);
			break;
		case R.id.rl_pay_exactly: // 跳转订单详情
			Intent intent = new Intent(this, WyOrderDetail.class);
			intent.putExtra("order", order);
			// Request code 1 is matched in onActivityResult below.
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;
		case R.id.bt_call_shop: { // 一键拨号
			// Opens the dialer with the call button's trimmed text as the number, without placing
			// the call.
			Intent intentCall = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + callButton.getText().toString().trim());
			intentCall.setData(data);
			startActivity(intentCall);
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
		}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == WyOrderDetail.rateResultCode){
			// Setting flagged makes WyOrderDetail hide its rate row the next time it is opened
			// from here.
			order.flagged = true;
		}
	}
}
