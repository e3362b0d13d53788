/*
 * Feedback screen with a text box, a submit button and a back button, each wired to a listener
 * that gets this activity. Replies reach handleMessage through handler and are matched by the
 * hashCode of actionRequest. Success goes back one page. An error shows the server's errorDesc, or
 * a fixed message when obj is not a ResultError.
 */
package car.server.active;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.request.ResultError;
import car.server.util.LogUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import java.util.ArrayList;

public class WyFeedBack extends WyActivity implements Handler.Callback {
	
	private Context context;
	
	// 网络请求
	car.server.request.HttpRequest feedRequest = null;
	
	// 异步处理器
	Handler handler = null;
	// 布局加载器
	private LayoutInflater inflater = null;
	
	// 列表数据适配器
	private car.server.adapter.TitleImageAdapter feedAdapter = null;
	// 列表试图实例
	private ListView feedList = null;
	
	private car.server.image.cache.ImageRequest imageTaskView = null;
	
	private car.server.request.CarModelRequest shareRequest = null;
	
	ArrayList feedItems = null;
	
	EditText feedbackInput = null;
	
	car.server.request.FeedbackTask actionRequest = null;
	
	InputMethodManager inputManager = null;
	
	@Override
	protected void finalize() throws Throwable {
		// Only logs when the activity object is garbage collected.
		LogUtil.info("WyFeedBack", "Activity finalize");
		super.finalize();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// The loading dialog is dismissed for every message before any matching.
		LoadingDialog.dismissLoading();
		if(actionRequest != null && msg.what == actionRequest.hashCode()){
			if (msg.arg1 == 10001){
				// Passing null to goBack leaves this screen after a successful submit.
				ActivityNavigator.getInstance().goBack(null);
			}
			else if(msg.arg1 == 10002 || msg.arg1 == 10003){
				if (msg.obj != null && msg.obj instanceof ResultError){
					ResultError error = (ResultError)msg.obj;
					ToastUtil.show(error.errorDesc);
				}else{
					ToastUtil.show("\u83b7\u53d6\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
				}
			}
		}
		return false;
	}
	
	@Override
	public int getPageId() {
		// The page id of this screen is 29.
		return 29;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		context = this;
		// handler is created before the listeners, which may start requests that report to it.
		handler = new Handler(this);
		inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		feedbackInput = (EditText)findViewById(R.id.feedback_input);
		
		ImageButton backButton = (ImageButton)findViewById(R.id.feedback_back_button);
		backButton.setOnClickListener(new FeedBackLoginListener(this));
		
		Button summitButton = (Button)findViewById(R.id.feedback_summit);
		summitButton.setOnClickListener(new FeedBackSubmitListener(this));
	}
	
	@Override
	protected void onPause() {
		// The dialog is dismissed before pausing so it does not stay over the next screen.
		LoadingDialog.dismissLoading();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		LoadingDialog.dismissLoading();
		super.onDestroy();
	}
}
