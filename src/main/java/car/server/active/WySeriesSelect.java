/*
 * Lists the car series parsed from the car_series_list JSON in the launch bundle, and handles
 * replies from three network tasks that all arrive on one Handler. Each reply is recognized by the
 * task object's hashCode in msg.what. A series reply opens page 28 with the returned model JSON
 * and the from_index carried over from the previous page. An add-car reply removes this page and
 * goes back with selectedSeries, and a model-list reply appends more records to the shown list.
 * Data returned from a launched page comes in through onActivityResult and is forwarded back the
 * same way.
 */
package car.server.active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ListView;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.adapter.TextListAdapter;
import car.server.model.ShopRecord;
import car.server.model.TrafficRecord;
import car.server.request.AddCarBuild;
import car.server.request.CarModelRequest;
import car.server.request.GetCarModelSelectTask;
import car.server.request.HttpRequest;
import car.server.request.ResultError;
import car.server.util.LogUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WySeriesSelect extends WyActivity implements Handler.Callback {
	HttpRequest uploadService = null;
	/**
	 * seriesTask, addCarTask and carModelTask are kept as fields because handleMessage matches
	 * each reply against the current instance of each task.
	 */
	GetCarModelSelectTask seriesTask = null;
	Handler handler = null;
	/** 视图填充器 */
	private LayoutInflater inflater = null;
	/** 车系选择适配器 */
	private TextListAdapter seriesAdapter = null;
	// 车系选择列表
	private ListView seriesListView = null;
	/** 车系列表 */
	List<TrafficRecord> seriesList = null;
	/** 添加车辆 */
	AddCarBuild addCarTask = null;
	// 上一页索引
	int fromIndex = 0;
	/** 当前编辑车辆 */
	ShopRecord selectedSeries = null;
	/** 第一个可见车辆索引 */
	private int firstVisibleIndex = 0;
	/** 可见车辆数 */
	private int visibleCount = 0;
	/** 车型加载 */
	private CarModelRequest carModelTask = null;
		
	public WySeriesSelect() {
		
	}
	
	/**
	 * JSON,数据源转化
	 */
	private List parseSeriesList(String data)
	{
		// Returns null for null or empty data, or when parsing throws before the list is built;
		// array entries that are not objects are skipped. Example:
		// {"data":[{"id":5,"name":"A"},3]} gives one record with id 5, name A and every other id
		// 0.
		List list = null;
		if(data!=null&&!data.equals(""))
		{
			try {
				JSONObject jsonObj = new JSONObject(data);
				// get throws JSONException when the data key is missing, which leaves the result
				// null.
				JSONArray jsonArray = (JSONArray)jsonObj.get("data");
				if(jsonArray!=null)
				{
					list = new ArrayList();
					int length = jsonArray.length();
					for(int i=0;i<length;i++)
					{
						TrafficRecord record = new TrafficRecord();
						JSONObject item = jsonArray.optJSONObject(i);
						if(item!=null)
						{
							// Missing keys give 0 or "".
							record.seriesId = item.optLong("seriesId");
							record.name = item.optString("name");
							record.brandId = item.optLong("brandId");
							record.id = item.optLong("id");
							record.modelId = item.optLong("modelId");
							list.add(record);	
						}
					}
				}
				else
				{
					list = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	@Override
	public int getPageId() {
		return 27;
	}

	@Override
	protected void finalize() throws Throwable {
		
		LogUtil.info("WySeriesSelect","Activity finalize");
		super.finalize();
	}

	@Override
	public boolean handleMessage(Message msg) {
		
		// The loading dialog closes for every message, before any check of which task sent it.
		LoadingDialog.dismissLoading();
		/**
		 * 车系选择
		 */
		if(seriesTask!=null&&msg.what == seriesTask.hashCode())
		{
			/**
			 * 转换车系数据
			 */
			if(msg.arg1 == 10001)
			{
				if(msg.obj != null)
				{
					Bundle bundle = new Bundle();
					// 车型列表JSON
					bundle.putString("car_model_list", (String)msg.obj);
					// 得到上一页索引
					bundle.putInt("from_index", fromIndex);
					// 启动车型页面
					ActivityNavigator.getInstance().startPage(28, bundle);
				}			
			}
			else
			{
				ToastUtil.show("获取车系失败");
			}
		}
		/**
		 * 创建车辆
		 */
		else if(addCarTask!=null&&msg.what == addCarTask.hashCode())
		{
			// On success, the previous page gets selectedSeries rather than the server's reply.
			if(msg.arg1 == 10001)
			{
				if(msg.obj != null)
				{
					Bundle bundle = new Bundle();
					bundle.putSerializable("add_car_list", selectedSeries);
					/**
					 * 删除当前页
					 */
					ActivityNavigator.getInstance().removePage(WySeriesSelect.this);
					// 返回上一页面
					ActivityNavigator.getInstance().goBack(bundle);
				}	
			}
			else if(msg.arg1 == 10002 || 
					msg.arg1 == 10003)
			{
				// 10002 and 10003 share one branch: a ResultError payload means the model was
				// already added, and anything else is reported as a network failure.
				if(msg.obj != null&&msg.obj instanceof ResultError)
				{
					ToastUtil.show("您已添加过此车型");
				}
				else
				{
					ToastUtil.show("添加车辆失败，请检查网络");
				}
			}
		}
		/**
		 * 加载车型列表数据
		 */
		else if(carModelTask!=null&&msg.what == carModelTask.hashCode())
		{
			/**
			 * 转换车型数据
			 */
			if(msg.arg1 == 10001)
			{
				if(msg.obj != null)
				{
					List addList = parseSeriesList((String)msg.obj);
					if(addList!=null){
						// New records are appended to the same list the adapter holds, then the
						// view selects row firstVisibleIndex-visibleCount+1. For example, values
						// of 20 and 8 select row 13.
						seriesList.addAll(addList);
						seriesAdapter.setItems(seriesList);
						// 重设当前索引
						seriesListView.setSelection(firstVisibleIndex-visibleCount+1);
					}
				}			
			}
			else
			{
				ToastUtil.show("获取车系失败");
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are not checked; any returned data has its add_car_list
		// passed straight back one more page.
		if(data!=null)
		{
			Bundle bundle = new Bundle();
			bundle.putSerializable("add_car_list", data.getExtras().getSerializable("add_car_list"));
			// 返回上一页面
			ActivityNavigator.getInstance().goBack(bundle);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wy_car_series_select);
		handler = new Handler(this);
		inflater = LayoutInflater.from(this);
		// This fresh ShopRecord is what the add-car success path sends back.
		selectedSeries = new ShopRecord();
		((ImageButton)findViewById(R.id.back_button)).setOnClickListener(new SeriesSelectBackListener(WySeriesSelect.this));
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null)
		{
			// 车系列表
			String seriesListStr = bundle.getString("car_series_list");
			// 上一页索引
			fromIndex = bundle.getInt("from_index");
			seriesList = parseSeriesList(seriesListStr);
			// The adapter and the item listener are set only for a non-empty parsed list;
			// otherwise the list view shows nothing.
			if(seriesList!=null&&seriesList.size()>0)
			{
				// 车系适配器
				seriesAdapter = new TextListAdapter(seriesList, inflater);
				seriesListView = (ListView)findViewById(R.id.series_list);
				seriesListView.setAdapter(seriesAdapter);
				// 车系选择监听
				seriesListView.setOnItemClickListener(new SeriesSelectItemListener(WySeriesSelect.this));
			}
		}
	}

	@Override
	protected void onDestroy() {
		
		LoadingDialog.dismissLoading();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		
		LoadingDialog.dismissLoading();
		super.onPause();
	}

	@Override
	protected void onResume() {
		
		super.onResume();
	}
}
