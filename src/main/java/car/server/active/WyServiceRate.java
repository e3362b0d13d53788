/*
 * Lets the user rate the order passed in the "order" extra with three star ratings and a required
 * text review. Submitting sends the user id, product id, text and ratings through
 * CommentProductBuild. On success the server's message is shown as a toast, the result is set to
 * WyOrderDetail.rateResultCode and the screen closes; on failure any ResultError text is shown and
 * the form stays open.
 */
package car.server.active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.HashMap;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.model.OrderDO;
import car.server.request.CommentProductBuild;
import car.server.request.HttpRequest;
import car.server.request.ResultError;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

/**
 * 评分和评价
 */
public class WyServiceRate extends WyActivity implements Handler.Callback, View.OnClickListener{
	private TextView tvOrderTitle;
	private Button btnSubmit;
	private ImageView ivBack;
	private RatingBar ratingTotal;
	private RatingBar ratingService;
	private RatingBar ratingAttitude;
	private EditText etContent;
	
	private CommentProductBuild commentTask = null;
	private Handler handler = null;
	private HttpRequest requestSender = null;
	private OrderDO order;
	
	@Override
	public int getPageId() {
		return 0;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Dismissed for every message, because submit is the only thing that shows the loading
		// dialog.
		LoadingDialog.dismissLoading();
		if (commentTask != null && msg.what == commentTask.hashCode()) {
			if(msg.arg1 == 10001) {
				// On success msg.obj is a String, which is shown directly as the toast.
				ToastUtil.show((String)msg.obj);
				// The result code is taken from WyOrderDetail and set before finish, so it reaches
				// the activity that started this one for a result.
				setResult(WyOrderDetail.rateResultCode);
				finish();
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
			case R.id.services_info_rate_banner_back:
				finish();
				ActivityNavigator.getInstance().goBack((Bundle) null);
				break;
				
			case R.id.services_info_rate_submit:
				// Content that is empty or only whitespace is rejected before any request is
				// built.
				if(etContent.getText().toString().trim().length() == 0) {
					ToastUtil.show("请输入评价内容");
					return;
				}
				// If the order has no product, nothing is sent and the user gets no message.
				if (order.product != null) {
					// The task and sender are created on the first submit and reused after that,
					// so a resubmission is matched against the same task hashCode.
					if(commentTask == null) {
						commentTask = new CommentProductBuild();
						commentTask.handler = handler;
					}
					if(requestSender == null) {
						requestSender = new HttpRequest();
					}
					requestSender.listener = commentTask;
					
					HashMap map = new HashMap();
					map.put("userId", order.userId);
					map.put("productId", order.product.productId);
					map.put("content", etContent.getText().toString().trim());
					// The three ratings are sent as the float values RatingBar returns.
					map.put("total", ratingTotal.getRating());
					map.put("service", ratingService.getRating());
					map.put("attitude", ratingAttitude.getRating());
					requestSender.startWith(map);
					LoadingDialog.showLoading();
				}
				break;
		}
	}
	
	private void initViews() {
		Intent intent = getIntent();
		// The order is read first, because the title below is built from it.
		this.order = (OrderDO)intent.getSerializableExtra("order");
		handler = new Handler(this);
		tvOrderTitle = (TextView)findViewById(R.id.services_info_rate_subject);
		if (order.product != null && order.product.shop != null) {
			// str_comment_title is filled with the shop name and the product title, and only when
			// both product and shop are present.
			tvOrderTitle.setText(String.format(getString(R.string.str_comment_title), order.product.shop.shopName, order.product.title));
		}
		btnSubmit = (Button)findViewById(R.id.services_info_rate_submit);
		ivBack = (ImageView)findViewById(R.id.services_info_rate_banner_back);
		ratingTotal = (RatingBar)findViewById(R.id.services_info_rate_rb_total_score);
		ratingService = (RatingBar)findViewById(R.id.services_info_rate_rb_service);
		ratingAttitude = (RatingBar)findViewById(R.id.services_info_rate_rb_attitude);
		etContent = (EditText)findViewById(R.id.services_info_rate_et_content);
		
		ivBack.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_rate);
        initViews();
    }
}
