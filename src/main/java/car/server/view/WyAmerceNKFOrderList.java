/*
 * Shows a checkable list of violation orders with a submit button whose look follows the
 * selection. Init inflates the layout, wires the submit listener, adds a hidden loading footer and
 * attaches an AmerceNKFAdapter that receives this view. Toggling a checkbox marks the matching
 * ViolationDetail in orders as valid or not, then updateSubmitButton shows the disabled image when
 * none are valid and the red background otherwise. A non-empty filter text instead hides the top
 * view and leaves the button as it is.
 */
package car.server.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import car.server.R;
import car.server.model.CarInfo;
import car.server.model.ViolationDetail;

import java.util.ArrayList;
import java.util.List;

/***
 * 非客服处理界面罚单列表
 */
public class WyAmerceNKFOrderList extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {
	public CarInfo selectedCar = null;
	LayoutInflater inflater = null;
	public List orders = new ArrayList();
	public BaseAdapter adapter = null;
	private ListView listView = null;
	View firstView = null;
	View secondView = null;
	String selectedText = null;
	
	private String filterText = null;
	boolean singleMode = false;
	
	public WyAmerceNKFOrderList(Context context, boolean singleMode) {
		super(context);
		init(context);
		
		// Assigned after init returns; init itself does not read it.
		this.singleMode = singleMode;
	}

	public WyAmerceNKFOrderList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public WyAmerceNKFOrderList(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public void updateSubmitButton() {
		Button submit = (Button)findViewById(R.id.submitAmerceCarButton);
		View topView = null;
		if(submit != null) {
			// A non-empty filter hides the top view and returns before the button background is
			// changed.
			if(filterText != null && filterText.length() > 0) {
				topView = findViewById(R.id.top);
				if(topView != null) topView.setVisibility(View.INVISIBLE);
				
				return;
			}
			
			// Counts the checked orders. With three orders and one checked the count is 1 and the
			// red background is used, while a count of zero gives the disabled image.
			int validCount = 0;
			for(ViolationDetail od : (List<ViolationDetail>) orders) {
				if(od.valid) ++validCount;
			}
			
			if(validCount <= 0) submit.setBackgroundResource(R.drawable.ic_amerce_dis);
			else submit.setBackgroundResource(R.drawable.btn_red_bg);	
		}
	}

	public void init(Context context) {
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.amerce_detail_groupby_user, this);
		
		WyLoadingCellView loadingView = new WyLoadingCellView(context);
		
		Button button = (Button)findViewById(R.id.submitAmerceCarButton);
		button.setOnClickListener(new AmerceNKFSubmitListener(this));

		listView = (ListView)findViewById(R.id.listViewAmerceOrder);
		
		// The loading footer is added before setAdapter and kept invisible.
		listView.addFooterView(loadingView);
		loadingView.setVisibility(View.INVISIBLE);
		
		adapter = new AmerceNKFAdapter(this);
		listView.setAdapter(adapter);
	}
	
	public void setFilterText(String text) {
		this.filterText = text;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Object tag = buttonView.getTag();
		// The checkbox tag holds the order's index as a string. A non-numeric tag throws
		// NumberFormatException and an out-of-range one throws IndexOutOfBoundsException. Any
		// other tag type changes no order but still refreshes the button.
		if(tag instanceof String) {
			int idx = Integer.parseInt( (String)tag);
			ViolationDetail od = (ViolationDetail) orders.get(idx);
			od.valid = isChecked;
		}
		
		updateSubmitButton();
	}
}
