/*
 * Manages the user's car models across three tabs held in a ViewFlipper. The first tab is a header
 * showing the first car passed in the intent; the other two are ListViews filled from car-list
 * replies. Replies for the model, list and delete tasks reach handleMessage, which matches each
 * one to its task by hashCode and then parses and shows a list, opens the model page or removes an
 * entry. currentTab, pageIndex and deletePosition are the shared state that tells a reply or a
 * returned activity result which list to change. Display strings parsed from car JSON lose their
 * first character and are then trimmed.
 */
package car.server.active;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import car.server.R;
import car.server.ActivityNavigator;
import car.server.adapter.ItemTextAdapter;
import car.server.image.cache.BitmapUtils;
import car.server.image.cache.ImageRequest;
import car.server.image.cache.ImageResult;
import car.server.model.ShopRecord;
import car.server.request.DelCarTask;
import car.server.request.GetCarModelTask;
import car.server.request.GetHisCarsTask;
import car.server.request.HttpRequest;
import car.server.request.ResultError;
import car.server.util.LogUtil;
import car.server.util.ScreenUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WyMyBrand extends WyActivity implements Handler.Callback {
	Context activityContext;
	
	HttpRequest uploader = null;
	Handler handler = null;
	
	private LayoutInflater inflater = null;
	
	ItemTextAdapter secondListAdapter = null;
	ItemTextAdapter firstListAdapter = null;
	
	private ImageRequest imageLoader = null;
	
	GetCarModelTask carModelTask = null;		// 获取车型列表
	
	private RelativeLayout firstTabLayout = null;
	private RelativeLayout secondTabLayout = null;
	private RelativeLayout thirdTabLayout = null;
	
	ImageView firstIndicator = null;
	ImageView secondIndicator = null;
	ImageView thirdIndicator = null;
	
	Button firstTabButton = null;
	Button secondTabButton = null;
	Button thirdTabButton = null;
	
	/**
	 * Starts at 2, the header tab that onCreate shows. 0 means the list in flipper child 2 and 1
	 * the list in child 1, so tab numbers and child indexes do not line up.
	 */
	int currentTab = 2;
	
	ViewFlipper flipper = null;
	
	GetHisCarsTask carListTask = null;
	/**
	 * Chooses which list a carListTask reply fills: 0 fills firstCarList and 1 fills
	 * secondCarList; any other value ignores the reply.
	 */
	int pageIndex = 0;
	
	private int screenWidth;
	private float screenDensity;
	
	private ListView secondListView = null;
	private ListView firstListView = null;
	
	/**
	 * List behind tab 0 (flipper child 2), set from a list reply or created when the first
	 * returned car is added.
	 */
	List<ShopRecord> firstCarList = null;
    /**
     * List behind tab 1 (flipper child 1), filled the same way.
     */
    List<ShopRecord> secondCarList = null;
	
	private TextView selectedCarText = null;
	private ImageView selectedCarIcon = null;
	private RelativeLayout selectedCarLayout = null;
	
	DelCarTask deleteTask = null;
	/**
	 * Position removed from the current tab's list when a deleteTask reply succeeds; it must be a
	 * valid index into that list.
	 */
	int deletePosition = 0;
	
	ImageButton addModelButton = null;
	
	/**
	 * Returns null for a null or empty string or when parsing throws JSONException, and an empty
	 * list when data holds no entries.
	 */
	private List parseCarList(String result) {
		if(result == null || result.equals("")) {
			return null;
		}
		
		try {
			JSONObject jobj = new JSONObject(result);
			List carRecords = new ArrayList();
			
			// get is used rather than opt, so a missing data key raises JSONException and the
			// method returns null.
			JSONArray jsonArray = (JSONArray) jobj.get("data");
			
			if(jsonArray != null && jsonArray.length() > 0) {
				int recordLength = jsonArray.length();
				
				for (int i = 0; i < recordLength; i++) {
					ShopRecord model = new ShopRecord();
					
					JSONObject o = jsonArray.optJSONObject(i);
					JSONObject detail = o.optJSONObject("carinfo");
					
					// An entry without carinfo still produces a record that carries only the
					// top-level fields set below.
					if(detail != null) {
						model.series = detail.optString("series");
						model.seriesId = detail.optLong("seriesId");
						
						model.brand = detail.optString("brand");
						model.brandId = detail.optLong("brandId");
						
						model.year = detail.optString("year");
						model.yearId = detail.optLong("yearId");
						
						model.model = detail.optString("model");
						model.modelId = detail.optLong("modelId");
						
						model.logo = detail.optString("logo");
						
						model.name = detail.optString("name");
						model.seriesName = detail.optString("s.name");
						model.modelName = detail.optString("m.name");
						
						// Each non-empty display string drops its first character and is then
						// trimmed; e.g. "X Golf " becomes "Golf".
						if(model.brand != null && !model.brand.equals("")) {
							model.brand = model.brand.substring(1, model.brand.length()).trim();
						}
						
						if(model.series != null && !model.series.equals("")) {
							model.series = model.series.substring(1, model.series.length()).trim();
						}
						
						if(model.name != null && !model.name.equals("")) {
							model.name = model.name.substring(1, model.name.length()).trim();
						}
						
						if(model.seriesName != null && !model.seriesName.equals("")) {
							model.seriesName = model.seriesName.substring(1, model.seriesName.length()).trim();
						}
						
						if(model.modelName != null && !model.modelName.equals("")) {
							model.modelName = model.modelName.substring(1, model.modelName.length()).trim();
						}
					}
					
					model.isPrimary = o.optInt("isPrimary");
					model.created = o.optLong("created");
					
					model.type = o.optInt("type");
					model.id = o.optLong("id");
					// The top-level modelId and seriesId replace the carinfo values read above,
					// and become 0 when the entry lacks them.
					model.modelId = o.optLong("modelId");
					model.seriesId = o.optLong("seriesId");
					
					carRecords.add(model);
				}
			}
			
			return carRecords;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public int getPageId() {
		return 25;
	}
	
	@Override
	protected void finalize() throws Throwable {
		LogUtil.info("WyMyBrand", "Activity finalize");
		super.finalize();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every message first closes the loading indicator, image results included.
		LoadingDialog.dismissLoading();
		
		// Downloaded images arrive with what 1111. The target view is used as an ImageView if it
		// is one and is otherwise treated as a RelativeLayout, and the bitmap becomes its
		// background.
		if(msg.what == 1111) {  // 图片下载
			if(msg.obj != null) {
				ImageResult result = (ImageResult)msg.obj;
				
				if(result.view instanceof ImageView) {
					((ImageView)result.view).setBackgroundDrawable(BitmapUtils.toDrawable((Bitmap) result.bitmap));
				} else {
					((RelativeLayout)result.view).setBackgroundDrawable(BitmapUtils.toDrawable((Bitmap) result.bitmap));
				}
			}
		} else if(carModelTask != null && msg.what == carModelTask.hashCode()) {
			if(msg.arg1 == 10001) {
				if(msg.obj != null) {
					Bundle bundle = new Bundle();
					bundle.putString("car_model_list", (String)msg.obj);
					// The reply string is passed unparsed, with currentTab under from_index, and
					// startPage is used here instead of the keep-current variant.
					bundle.putInt("from_index", currentTab);
					
					ActivityNavigator.getInstance().startPage(26, bundle);
				}
			} else {
				ToastUtil.show("获取车型失败");
			}
		} else if(carListTask != null && msg.what == carListTask.hashCode()) {
			if(msg.arg1 == 10001 && msg.obj != null) {
				// pageIndex 0 fills firstCarList and shows it as tab 0 in flipper child 2, with
				// the third indicator and the third button highlighted.
				if(pageIndex == 0) {
					firstCarList = parseCarList((String) msg.obj);
					
					// A new adapter is built on every reply and replaces the previous adapter
					// along with its list.
					firstListAdapter = new ItemTextAdapter(firstCarList, inflater, handler, imageLoader);
					firstListView.setAdapter(firstListAdapter);
					
					currentTab = 0;
					
					addModelButton.setVisibility(View.VISIBLE);
					
					firstIndicator.setVisibility(View.INVISIBLE);
					secondIndicator.setVisibility(View.INVISIBLE);
					thirdIndicator.setVisibility(View.VISIBLE);
					
					firstTabButton.setTextColor(getResources().getColor(R.color.fashionBtcolor));
					secondTabButton.setTextColor(getResources().getColor(R.color.fashionBtcolor));
					thirdTabButton.setTextColor(getResources().getColor(R.color.fashionBtcolor_select));
					
					firstListView.setFocusable(true);
					// Long-click listeners are attached here, after a list has loaded, rather than
					// in onCreate.
					firstListView.setOnItemLongClickListener(new ModelLongClickListener(this));
					
					flipper.setDisplayedChild(2);
				} else if(pageIndex == 1) {
					// pageIndex 1 mirrors the branch above for secondCarList, flipper child 1 and
					// the second indicator.
					secondCarList = parseCarList((String) msg.obj);
					
					secondListAdapter = new ItemTextAdapter(secondCarList, inflater, handler, imageLoader);
					secondListView.setAdapter(secondListAdapter);
					
					currentTab = 1;
					
					addModelButton.setVisibility(View.VISIBLE);
					
					firstIndicator.setVisibility(View.INVISIBLE);
					secondIndicator.setVisibility(View.VISIBLE);
					thirdIndicator.setVisibility(View.INVISIBLE);
					
					firstTabButton.setTextColor(getResources().getColor(R.color.fashionBtcolor));
					secondTabButton.setTextColor(getResources().getColor(R.color.fashionBtcolor_select));
					thirdTabButton.setTextColor(getResources().getColor(R.color.fashionBtcolor));
					
					secondListView.setFocusable(true);
					secondListView.setOnItemLongClickListener(new SeriesLongClickListener(this));
					
					flipper.setDisplayedChild(1);
				}
			}
		} else if(deleteTask != null && msg.what == deleteTask.hashCode()) {
			if(msg.arg1 == 10001) {
				if(msg.obj != null) {
					// currentTab decides which list loses deletePosition; with currentTab 2
					// nothing is removed, yet the success toast still shows.
					if(currentTab == 1) {
						secondCarList.remove(deletePosition);
						secondListAdapter.setItems(secondCarList);
					} else if(currentTab == 0) {
						firstCarList.remove(deletePosition);
						firstListAdapter.setItems(firstCarList);
					}
					
					ToastUtil.show("删除成功");
				}
			} else {
				// Server errors show their description, and any other failure shows a generic
				// toast.
				if(msg.obj != null && msg.obj instanceof ResultError) {
					ToastUtil.show(((ResultError)(msg.obj)).errorDesc);
				} else {
					ToastUtil.show("删除失败");
				}
			}
		}
		
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code is accepted, and a result with data must hold a ShopRecord under
		// add_car_list in its extras.
		if(data != null) {
			Bundle b = data.getExtras();
			
			ShopRecord car = (ShopRecord)b.getSerializable("add_car_list");
			
			// Tabs 0 and 1 append the car and push the list to the adapter, so that tab's list
			// must have loaded first for its adapter to exist.
			if(currentTab == 1) {
				if(secondCarList == null) {
					secondCarList = new ArrayList();
				}
				
				secondCarList.add(car);
				
				secondListAdapter.setItems(secondCarList);
			} else if(currentTab == 0) {
				if(firstCarList == null) {
					firstCarList = new ArrayList();
				}
				
				firstCarList.add(car);
				
				firstListAdapter.setItems(firstCarList);
			} else if(currentTab == 2) {
				// selectedCarText is looked up only when the intent carried at least one car, so
				// without one the header is not updated.
				if(selectedCarText != null) {
					if(!ScreenUtil.isEmpty(car.seriesName)) {
						// The name is left out when the series name already contains it; e.g. name
						// "Audi", seriesName "Audi A4" and modelName " 2.0" show "Audi A4 2.0",
						// while seriesName "A4" shows "AudiA4 2.0".
						if(car.seriesName.contains(car.name)) {       // 相同
							selectedCarText.setText(car.seriesName + car.modelName);
						} else {
							selectedCarText.setText(car.name + car.seriesName + car.modelName);
						}
					} else {
						selectedCarText.setText(car.name + car.seriesName + car.modelName);
					}
				}
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycarmodel);
		
		activityContext = this;
		handler = new Handler(this);
		
		inflater = LayoutInflater.from(this);
		
		// The image loader and the adapters share this page's handler.
		imageLoader = new ImageRequest(2, handler, false);
		
		screenWidth = ScreenUtil.getScreenWidth(this);
		screenDensity = ScreenUtil.getDensity(this);
		
		firstListView = (ListView) findViewById(R.id.my_brand_list_all);
		secondListView = (ListView) findViewById(R.id.my_brand_list_subscribed);
		
		ImageButton backButton = (ImageButton) findViewById(R.id.my_brand_back_button);		// 返回按钮
		backButton.setOnClickListener(new MyBrandBackListener(this));
		
		flipper = (ViewFlipper) ((Activity)activityContext).findViewById(R.id.my_brand_flipper);
		// Child 0 is the header tab, matching currentTab's starting value of 2 and the first
		// indicator being the only visible one.
		flipper.setDisplayedChild(0);
		
		// Tab widths split the screen into thirds, with any remainder going to the third tab; e.g.
		// width 1081 gives 360, 360 and 361. The height is 51 density-independent units, so
		// density 2.0 gives 102 pixels.
		int itemWidth = screenWidth / 3;
		int itemHeight = (int) (51 * screenDensity);
		
		firstTabLayout = (RelativeLayout) findViewById(R.id.my_brand_owned_tab);
		secondTabLayout = (RelativeLayout) findViewById(R.id.my_brand_series_tab);
		thirdTabLayout = (RelativeLayout) findViewById(R.id.my_brand_all_tab);
		
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
		// The second tab is offset by one tab width on the left and by the third tab's width on
		// the right, and the third tab starts two tab widths in.
		layoutParams2.setMargins(itemWidth, 0, screenWidth - (itemWidth * 2), 0);
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(screenWidth - (itemWidth * 2), itemHeight);
		layoutParams3.setMargins(itemWidth * 2, 0, 0, 0);
		
		firstTabLayout.setLayoutParams(layoutParams1);
		secondTabLayout.setLayoutParams(layoutParams2);
		thirdTabLayout.setLayoutParams(layoutParams3);
		
		firstIndicator = (ImageView) findViewById(R.id.my_brand_owned_line);
		ViewGroup.LayoutParams firstLineParams = firstIndicator.getLayoutParams();
		firstLineParams.width = itemWidth;
		firstIndicator.setLayoutParams(firstLineParams);
		
		secondIndicator = (ImageView) findViewById(R.id.my_brand_series_line);
		ViewGroup.LayoutParams secondLineParams = secondIndicator.getLayoutParams();
		secondLineParams.width = itemWidth;
		secondIndicator.setLayoutParams(secondLineParams);
		secondIndicator.setVisibility(View.INVISIBLE);
		
		thirdIndicator = (ImageView) findViewById(R.id.my_brand_all_line);
		ViewGroup.LayoutParams thirdLineParams = thirdIndicator.getLayoutParams();
		// Each indicator line takes the width of its tab, and only the first stays visible at
		// start.
		thirdLineParams.width = screenWidth - (itemWidth * 2);
		thirdIndicator.setLayoutParams(thirdLineParams);
		thirdIndicator.setVisibility(View.INVISIBLE);
		
		firstTabButton = (Button) findViewById(R.id.my_brand_text_1);
		secondTabButton = (Button) findViewById(R.id.my_brand_text_2);
		thirdTabButton = (Button) findViewById(R.id.my_brand_text_3);
		
		firstTabButton.setOnClickListener(new BrandOwnedTabListener(this));
		secondTabButton.setOnClickListener(new BrandSeriesTabListener(this));
		thirdTabButton.setOnClickListener(new BrandAllTabListener(this));
		
		addModelButton = (ImageButton) findViewById(R.id.my_brand_header_right_button);		// 添加车型按钮
		// The add button stays hidden until a list tab loads.
		addModelButton.setVisibility(View.GONE);
		
		addModelButton.setOnClickListener(new AddModelListener(this));
		
		Bundle bundle = getIntent().getExtras();
		
		if(bundle != null) {
			String carDataStr = bundle.getString("user_car_list");
			
			if(carDataStr != null && !carDataStr.equals("")) {
				JSONObject jobj;
				ShopRecord userCar = null;
				
				try {
					jobj = new JSONObject(carDataStr);
					
					// opt is used here, so a missing data key leaves jsonArray null and no header
					// is shown.
					JSONArray jsonArray = (JSONArray)jobj.opt("data");
					
					if(jsonArray != null && jsonArray.length() > 0) {
						int recordLength = jsonArray.length();
						
						// 只取第一辆车
						for (int i = 0; i < recordLength; i++) {
							userCar = new ShopRecord();
							
							JSONObject o = jsonArray.optJSONObject(i);
							// carinfo must be present in the first entry, because detail is read
							// without a null check.
							JSONObject detail = o.optJSONObject("carinfo");
							
							userCar.series = detail.optString("series");
							userCar.seriesId = detail.optLong("seriesId");
							
							userCar.brand = detail.optString("brand");
							userCar.brandId = detail.optLong("brandId");
							
							userCar.year = detail.optString("year");
							userCar.yearId = detail.optLong("yearId");
							
							userCar.model = detail.optString("model");
							userCar.modelId = detail.optLong("modelId");
							
							userCar.logo = detail.optString("logo");
							
							userCar.name = detail.optString("name");
							userCar.seriesName = detail.optString("s.name");
							userCar.modelName = detail.optString("m.name");
							
							// An empty name falls back to brand and an empty seriesName falls back
							// to series; each then loses its first character and is trimmed, as in
							// parseCarList.
							if(userCar.name == null || userCar.name.equals("")) {
								userCar.name = detail.optString("brand");
								
								if(userCar.name != null && !userCar.name.equals("")) {
									userCar.name = userCar.name.substring(1, userCar.name.length()).trim();
								}
							} else {
								userCar.name = userCar.name.substring(1, userCar.name.length()).trim();
							}

							if(userCar.seriesName == null || userCar.seriesName.equals("")) {
								userCar.seriesName = detail.optString("series");
								
								if(userCar.seriesName != null && !userCar.seriesName.equals("")) {
									userCar.seriesName = userCar.seriesName.substring(1, userCar.seriesName.length()).trim();
								}
							} else {
								userCar.seriesName = userCar.seriesName.substring(1, userCar.seriesName.length()).trim();
							}
							
							if(userCar.modelName != null && !userCar.modelName.equals("")) {
								userCar.modelName = userCar.modelName.substring(1, userCar.modelName.length()).trim();
							}
							
							// Unlike in parseCarList, modelId and seriesId keep their carinfo
							// values here.
							userCar.isPrimary = o.optInt("isPrimary");
							userCar.created = o.optLong("created");
							
							userCar.type = o.optInt("type");
							userCar.id = o.optLong("id");
							break;
						}
						
						// The header is wired only when the intent's list is non-empty, so
						// selectedCarText stays null otherwise.
						selectedCarLayout = (RelativeLayout)findViewById(R.id.my_brand_check_car_header);
						selectedCarLayout.setOnClickListener(new RefreshBrandListener(this));
						
						selectedCarText = (TextView)findViewById (R.id.my_brand_check_car_text);
						selectedCarIcon = (ImageView)findViewById (R.id.my_brand_check_car_image);
						
						// userCar is set once the array has an entry; the header then becomes
						// visible and uses the same text rule as onActivityResult.
						if(userCar != null) {
							selectedCarLayout.setVisibility(View.VISIBLE);
							selectedCarLayout.setBackgroundResource(R.drawable.corners);		
							selectedCarText.setVisibility(View.VISIBLE);
							selectedCarIcon.setVisibility(View.VISIBLE);
							
							if(!ScreenUtil.isEmpty(userCar.seriesName)) {
								if(userCar.seriesName.contains(userCar.name)) {       // 相同
									selectedCarText.setText(userCar.seriesName + userCar.modelName);
								} else {
									selectedCarText.setText(userCar.name + userCar.seriesName + userCar.modelName);
								}
							} else {
								selectedCarText.setText(userCar.name + userCar.seriesName + userCar.modelName);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Closes the loading indicator so none stays shown after the page is gone.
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
