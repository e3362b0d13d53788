/*
 * Shows a paged list of car brands and lets the user drill into a brand's series. The first page
 * comes from the "car_model_list" extra and is parsed by parseBrands. Scrolling to the footer and
 * stopping calls requestBrands, whose reply comes back through handleMessage, which appends to the
 * list and advances pageIndex. The same handler also receives image-download results for the
 * adapter rows and series replies, which open page 27. A result delivered back to this page is
 * passed on through ActivityNavigator.goBack as "add_car_list".
 */
package car.server.active;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.adapter.TitleImageAdapter;
import car.server.image.cache.BitmapUtils;
import car.server.image.cache.ImageRequest;
import car.server.image.cache.ImageResult;
import car.server.model.UsageRecord;
import car.server.request.CarModelRequest;
import car.server.request.GetCarModelTask;
import car.server.request.HttpRequest;
import car.server.util.LogUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

public class WyBrandSelect extends WyActivity implements Handler.Callback{
	@Override
	public int getPageId() {
		// WyCompleteUser opens page 26 with "car_model_list" and "from_index" 2.
		return 26;
	}
	
	HttpRequest request = null;
	Handler messageHandler = null;
	private LayoutInflater inflater = null;
	TitleImageAdapter adapter = null;
	ListView listView = null;
	private ImageRequest imageLoader = null;
	CarModelRequest seriesRequest = null;
	List brands = null;
	/**
	 * Read from the extras and passed on unchanged to page 27.
	 */
	int fromIndex = 0;
	/**
	 * Sent as the "index" parameter. It is incremented only after a page parses, so a failed reply
	 * makes the next scroll ask for the same index again.
	 */
	private int pageIndex = 1;
	View footerView = null;
	/**
	 * Set by onScroll and read by the load trigger and by the selection restore after a page
	 * arrives.
	 */
	int totalItems = 0;
	int visibleItems = 0;
	private GetCarModelTask brandsCallback = null;
	/**
	 * Once true, scrolling to the bottom no longer requests pages.
	 */
	boolean endReached = false;
	
	/**
	 * Returns null for null or empty input, and also when get("data") throws because the key is
	 * missing. Entries that are not objects are skipped, so {"data":[{"name":"A"},5]} yields one
	 * record.
	 */
	private List parseBrands(String data)
	{
		if(data == null || data.equals(""))
			return null;
		
		List list = null;
		JSONObject dataSet = null;
		try {
			dataSet = new JSONObject(data);
			JSONArray array = (JSONArray) dataSet.get("data");
			if (array != null)
			{
				list = new ArrayList<UsageRecord>();
				int length = array.length();
				for(int i = 0; i < length; i++)
				{
					UsageRecord brand = new UsageRecord();
					JSONObject o = array.optJSONObject(i);
					if (o != null)
					{
						brand.logo = o.optString("logo");
						brand.name = o.optString("name");
						brand.brandId = o.optLong("brandId");	
						brand.id = o.optLong("id");
						list.add(brand);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	
	}
	
	/**
	 * The HttpRequest and callback are made on the first call and reused after that. The callback
	 * posts to messageHandler, where the reply is matched by its hashCode. The loading dialog
	 * shown here is dismissed by the next message handleMessage receives.
	 */
	final void requestBrands()
	{
		if (request == null)
			request = new HttpRequest();
		if (brandsCallback == null)
		{
			brandsCallback = new GetCarModelTask();
			brandsCallback.handler = messageHandler;
		}
		request.listener = brandsCallback;
		HashMap parameters = new HashMap();
		// The page size of 10 must agree with the "fewer than 10" end check in handleMessage.
		parameters.put("size", 10);
		parameters.put("index", "" + pageIndex);
		request.startWith(parameters);
		LoadingDialog.showLoading();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carbrand_select);
		messageHandler = new Handler(this);
		inflater = LayoutInflater.from(this);
		imageLoader = new ImageRequest(2,messageHandler,true);
		ImageButton backButton = (ImageButton) findViewById(R.id.button_back);
		backButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ActivityNavigator.getInstance().goBack(null);
			}
		});
		
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			String result = extras.getString("car_model_list");
			fromIndex = extras.getInt("from_index");
			brands = parseBrands(result);	
			// With no brands, the list gets no adapter, footer or scroll listener, so paging never
			// starts.
			if (brands != null && brands.size() > 0)
			{
				adapter = new TitleImageAdapter(brands,inflater,messageHandler,imageLoader);
				listView = (ListView)findViewById(R.id.brand_list);
				// The footer stays hidden until a next page is requested.
				footerView = inflater.inflate(R.layout.loading_cell, null);
				footerView.setVisibility(View.GONE);
				listView.addFooterView(footerView);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new BrandItemClickListener(this));
				
				listView.setOnScrollListener(
				new OnScrollListener(){
					@Override
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
						// totalItemCount includes the footer row.
						visibleItems = visibleItemCount;		
						totalItems = totalItemCount;												
					}
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {					
						// 滚动到列表底部时加载下一页
						if (!endReached && totalItems == view.getLastVisiblePosition() + 1 && scrollState == OnScrollListener.SCROLL_STATE_IDLE)
						{
							footerView.setVisibility(View.VISIBLE);
							requestBrands();
						}
					}
				});
			}
			
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		LogUtil.info("WyBrandSelect","Activity finalize");
		super.finalize();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is ignored. Any result that has data returns its "add_car_list" to the
		// previous page.
		if (data != null)
		{
			Bundle b = data.getExtras();
			Bundle extras = new Bundle();
			extras.putSerializable("add_car_list", b.getSerializable("add_car_list"));
			ActivityNavigator.getInstance().goBack(extras);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every message dismisses the dialog, image results included.
		LoadingDialog.dismissLoading();
		// 图片下载完成
		if (msg.what == 1111) {
			if (msg.obj != null) {
				ImageResult result = (ImageResult)msg.obj;
				// A result view that is not an ImageView is cast to RelativeLayout.
				if (result.view instanceof ImageView)
				{
					((ImageView)result.view).setBackgroundDrawable(BitmapUtils.toDrawable((Bitmap)result.bitmap));
				}
				else {
					((RelativeLayout)result.view).setBackgroundDrawable(BitmapUtils.toDrawable((Bitmap)result.bitmap));
				}
			}
		}//获取车系信息
		else if (seriesRequest != null && msg.what == seriesRequest.hashCode()){
			// Only 10001 counts as success. Any other code shows a toast.
			int resultCode = msg.arg1;
			if(resultCode == 10001){
				if (msg.obj != null)
				{
					Bundle extras = new Bundle();
					extras.putString("car_series_list", (String)msg.obj);
					extras.putInt("from_index", fromIndex);
					ActivityNavigator.getInstance().startPage(27, extras);
				}
			}else{
				//弹出Toast提示框
				ToastUtil.show("获取车系失败");
			}
		}//获取品牌信息
		else if (brandsCallback != null && msg.what == brandsCallback.hashCode()){
			int resultCode = msg.arg1;
			if(resultCode == 10001){
				if (msg.obj != null)
				{
					List list = parseBrands((String)msg.obj);
					if (list != null)
					{
						// New records are appended to the existing list, and then the whole list
						// is handed back to the adapter.
						brands.addAll(list);
						if (list.size() < 10)
						{
							this.endReached = true;
						}
						adapter.setItems(brands);
						// Example: totalItems 11 and visibleItems 6 put position 6 at the top of
						// the list.
						listView.setSelection(totalItems - visibleItems + 1);
						pageIndex++;
					}
					else
						this.endReached = true;
					footerView.setVisibility(View.GONE);
				}
			}else{
				//弹出Toast提示框
				ToastUtil.show("获取车型失败");
			}
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

	@Override
	protected void onPause() {
		// Dismissing here keeps the loading dialog from outliving the page.
		LoadingDialog.dismissLoading();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		LoadingDialog.dismissLoading();
		super.onDestroy();
	}
	
	
}
