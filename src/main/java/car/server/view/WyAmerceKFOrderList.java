/*
 * Builds a screen of two lists from the amerce_table_groupby_kf layout. The first list uses an
 * AmerceKFAdapter. The second, if the layout has it, uses a CustomerServiceAdapter with an item
 * click listener, and it gets a single call entry when the session holds a customer service phone.
 * Each helper, adapters, click listener and the handler's callback alike, receives this view,
 * whose public and package fields hold the shared data.
 */
package car.server.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import car.server.UserSession;
import car.server.R;
import car.server.model.CustomerService;
import car.server.model.CustomerServiceList;
import car.server.request2.ResponseRequest;

import java.util.ArrayList;
import java.util.List;

/***
 * 客服处理界面罚单列表
 */
public class WyAmerceKFOrderList extends RelativeLayout {
	
	LayoutInflater inflater = null;
	
	public List items = new ArrayList();
	public BaseAdapter adapter = null;
	public BaseAdapter secondAdapter = null;
	
	String phoneNumber = null;
	
	Handler handler = null;
	ResponseRequest filter = null;
	
	CustomerServiceList orderGroup = null;
	View firstView = null;
	View secondView = null;
	
	public WyAmerceKFOrderList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public WyAmerceKFOrderList(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WyAmerceKFOrderList(Context context) {
		super(context);
		init(context);
	}
	
	public void init(Context context) {
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.amerce_table_groupby_kf, this);
		
		// A customer service entry is created only when the session's phone number is non-empty;
		// otherwise orderGroup stays null.
		String kfTelephone = UserSession.getInstance().kfTelephone;
		if( (kfTelephone != null) && (kfTelephone.length() > 0) ) {
			orderGroup = new CustomerServiceList();
			CustomerService cs = new CustomerService();
			cs.name = "拨打电话";
			cs.telephone = kfTelephone;
			orderGroup.services.add(cs);
		}
		
		ListView listView = (ListView)findViewById(R.id.listViewAmerceKF);
		adapter = new AmerceKFAdapter(this);
		listView.setAdapter(adapter);
		
		listView = (ListView)findViewById(R.id.listViewKFCustomerServices);
		secondAdapter = new CustomerServiceAdapter(this);
		// The second list is optional in the layout. Without it the adapter is still created but
		// never attached.
		if(listView != null) {
			listView.setOnItemClickListener(new AmerceKFItemClickListener(this));
			listView.setAdapter(secondAdapter);
			
			secondAdapter.notifyDataSetChanged();
		}
		
		// AmerceKFMessageHandler, which is also given this view, processes messages posted to this
		// handler.
		handler = new Handler(new AmerceKFMessageHandler(this));
	}
}
