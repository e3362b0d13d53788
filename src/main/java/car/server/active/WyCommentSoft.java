/*
 * Shows a list of action items built from the JSON in the "commentSoft_List" extra. The list is
 * parsed in onCreate, and each item's icon is loaded through ImageRequest. Finished downloads
 * arrive at handleMessage as message 1111, which sets the bitmap as the background of the target
 * view.
 */
package car.server.active;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.adapter.ActionListAdapter;
import car.server.image.cache.BitmapUtils;
import car.server.image.cache.ImageRequest;
import car.server.image.cache.ImageResult;
import car.server.model.ActionItem;
import car.server.util.LogUtil;
import car.server.view.LoadingDialog;

public class WyCommentSoft extends WyActivity implements Handler.Callback {
	@Override
	public int getPageId() {
		// Page id reported to WyActivity.
		return 33;
	}
	private LayoutInflater inflater = null;
	private ListView listView = null;
	private ActionListAdapter adapter = null;
	private Handler messageHandler = null;
	private ImageRequest imageLoader = null;
	/**
	 * Holds the same object as this. It is handed to ActionListAdapter.
	 */
	private Activity activity = null;
	
	@Override
	protected void finalize() throws Throwable {
		LogUtil.info("WyCommentSoft","Activity finalize");
		super.finalize();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Any message dismisses the loading dialog before it is examined.
		LoadingDialog.dismissLoading();
		// 图片下载完成
		if (msg.what == 1111) {
			if (msg.obj != null) {
				ImageResult result = (ImageResult)msg.obj;
				// A view that is not an ImageView is assumed to be a RelativeLayout.
				if (result.view instanceof ImageView)
				{
					((ImageView)result.view).setBackgroundDrawable(BitmapUtils.toDrawable((Bitmap)result.bitmap));
				}
				else {
					((RelativeLayout)result.view).setBackgroundDrawable(BitmapUtils.toDrawable((Bitmap)result.bitmap));
				}
			}
		}
		return false;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commentsoft);
		messageHandler = new Handler(this);
		activity = this;
		inflater = LayoutInflater.from(this);
		ImageButton backButton = (ImageButton) findViewById(R.id.commentsoft_back);
		backButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ActivityNavigator.getInstance().goBack(null);
			}
		});
		
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			String commentSoft_list = extras.getString("commentSoft_List");
			// Null or empty extras leave the list without an adapter.
			if(commentSoft_list!=null&&!commentSoft_list.equals("")){
				JSONObject jsonObj = null;
				// If parsing fails, jsonObj stays null, data becomes null, and no list is built.
				try{
					jsonObj = new JSONObject(commentSoft_list);
				}catch(JSONException e){
					e.printStackTrace();
				}
				
				JSONArray data = jsonObj != null ? jsonObj.optJSONArray("data") : null;
				if(data!=null){
					int length = data.length();
					List<ActionItem> list = new ArrayList<ActionItem>();
					for(int i=0;i<length;i++){
						ActionItem item = new ActionItem();
						JSONObject dataJson= data.optJSONObject(i);
						// opt getters give "" or 0 for missing keys, so partial items still
						// appear.
						item.desc = dataJson.optString("desc");
						item.downloadUrl = dataJson.optString("downloadUrl");
						item.id = dataJson.optLong("id");
						item.imageUrl = dataJson.optString("imageUrl");
						item.name = dataJson.optString("name");
						item.system = dataJson.optString("system");
						
						list.add(item);
					}
					// The loader is created only when data exists, right before the adapter that
					// uses it.
					imageLoader = new ImageRequest(2,messageHandler,false);
					adapter = new ActionListAdapter(list,inflater,messageHandler,imageLoader,activity);
					listView = (ListView)findViewById(R.id.actionList);
					listView.setAdapter(adapter);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		LoadingDialog.dismissLoading();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog from outliving the activity.
		LoadingDialog.dismissLoading();
		super.onDestroy();
	}
}
