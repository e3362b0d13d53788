/*
 * Shows a paged list of fee orders in one ListView. orderPage points at one of two
 * ProductOrderList holders, allPage or filteredPage, and the two tab buttons use separate listener
 * classes. onResume creates the FeeOrderListRequest and HttpRequest once, clears the current page
 * and calls loadMore. loadMore requests the next page of 10 with an isAll flag, and handleMessage
 * appends the result, updates totalNum and hasMore, and refreshes the adapter. loading and hasMore
 * gate loadMore, and onPause cancels the request and resets both.
 */
package car.server.active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import car.server.R;
import car.server.model.ProductOrderList;
import car.server.request.FeeOrderListRequest;
import car.server.request.HttpRequest;
import car.server.util.LogUtil;
import car.server.util.ToastUtil;
import car.server.view.WyLoadingCellView;

import java.util.HashMap;

public class WyMyOrderView extends WyActivity implements Handler.Callback,AbsListView.OnScrollListener, AdapterView.OnItemSelectedListener{  
	ListView listView;
    private Handler handler = null;
	private HttpRequest requestManager = null;
	private FeeOrderListRequest pageRequest = null;
	Boolean isAll = true;
	ProductOrderList orderPage = null;
	ProductOrderList allPage = null;
	ProductOrderList filteredPage = null;
	Boolean loading = false;
	MyOrderAdapter adapter = null;
	WyLoadingCellView footerView = null;
	private int lastVisibleItem = 0;
	boolean hasMore = true;
    
	/**
	 * Needs onResume to have run first, because the request objects are created there and loadMore
	 * does nothing while either is null.
	 */
	final void loadMore()
	{
		 if(!loading && hasMore)
        if(pageRequest != null && requestManager != null)
        {
        	HashMap params = new HashMap();
        	
        	// The page number comes from the count of items already held: 0 to 9 items give page
        	// 1, 10 to 19 give page 2, and 23 items give page 3.
        	int pageNum = orderPage == null ? 1 : orderPage.items.size() / 10 + 1 ;
        	
        	// After the first page, another request is made only while fewer items are held than
        	// totalNum.
        	if(pageNum==1 || orderPage.items.size()<orderPage.totalNum)	//到了最后有多屏了吗? 
        	{
        		params.put("pageNum", String.valueOf(pageNum));
                params.put("pageSize", String.valueOf(10));
                // isAll is sent as the text "true" or "false".
                params.put("isAll", String.valueOf(isAll));
                
                requestManager.startWith(params);
                
                if(footerView != null)
                {
                	footerView.showLoading();
                	footerView.setVisibility(View.VISIBLE);
                }
                
                loading = true;
        	}
        }
       
	}
	
	@Override
	public int getPageId() {
		return 6;
	}
	@Override
    protected void finalize() throws Throwable {
        LogUtil.info(getClass().getName(), "Activity finalize");
        super.finalize();
    }

	 @Override
     public boolean handleMessage(Message msg) {
		// Responses are matched to pageRequest by its hashCode() in msg.what.
		if(pageRequest != null && msg.what == pageRequest.hashCode())
		 {
			 if(msg.arg1 == 10001)
			 {
				 ProductOrderList list = (ProductOrderList)msg.obj;
				 footerView.stopLoading();
				 footerView.setVisibility(View.INVISIBLE);

				 // totalNum and productName are replaced by the latest response, while items build
				 // up across pages.
				 orderPage.totalNum = list.totalNum;
				 orderPage.productName = list.productName;
				 orderPage.items.addAll(list.items);
				 
				 hasMore = true;
				 // Example: with totalNum 23, pages of 10, 10 and 3 reach 23 items, and hasMore
				 // becomes false.
				 if(orderPage.items.size()==orderPage.totalNum)
				 {
					 hasMore = false;
				 }
				 
				 if(orderPage.items!=null && orderPage.items.size()<=0){
						ToastUtil.show("您没有相关订单~~");
				 }
				 adapter.notifyDataSetChanged();
				 
				 
			 }
			 else
			 {
				 // A failure stops further requests and gives the footer requestManager so its
				 // error state can retry.
				 hasMore = false;
				 footerView.retryRequester = requestManager;
				 footerView.showError();
			 }
			
			 loading = false;
		 }
		return false;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		this.setContentView(R.layout.wy_activity_my_order_view);
		
		footerView = new WyLoadingCellView(this);
		footerView.setPadding(10, 0, 10, 0);
		
		listView = (ListView)this.findViewById(R.id.wy_order_content);
		adapter = new MyOrderAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		
		OrderItemClickListener clickListener = new OrderItemClickListener(this);
        listView.setOnItemClickListener(clickListener);
        
        handler = new Handler(this);
        
        allPage = new ProductOrderList();
        filteredPage = new ProductOrderList();
        // onCreate starts with the all-orders holder. The isAll parameter in loadMore comes from
        // the separate isAll field.
        orderPage = allPage;
        
        Button tabFirst = (Button) findViewById(R.id.wy_order_tab_first);
        tabFirst.setOnClickListener(new MyOrderFirstTabListener(this));
        
        Button tabSecond = (Button) findViewById(R.id.wy_order_tab_second);
        tabSecond.setOnClickListener(new MyOrderSecondTabListener(this));
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    	LogUtil.error("onitemselect", "" + position);
        
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    
    @Override
    protected void onPause() {
    	// 中止异步操作
    	if (requestManager != null) {
    		requestManager.cancel();
    	}
    	// Cleared here so the loadMore call in the next onResume is not blocked by a request that
    	// was cancelled.
    	loading = false;
    	
    	hasMore = true;

    	super.onPause();
    }
    
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) 
	{ 
		//当前界面最后一个条目 
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1; 
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
		int itemsLastIndex = adapter.getCount() - 1; //数据集最后一项的索引 
		int lastIndex = itemsLastIndex+1; //加上底部的loadMoreView项 
		
		// Acts only when scrolling stops with the last visible position on the footer slot, one
		// past the last adapter item, and while loading is set.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == lastIndex && loading) 
		{ 
			loadMore();
			listView.addFooterView(footerView);
		}
	}
	
    @Override
    protected void onResume() {
		// The request objects are created once and kept, and the listener is attached again on
		// every resume.
		if(pageRequest == null)
		{
			pageRequest = new FeeOrderListRequest();
			pageRequest.handler = handler;
		}
		
		if(requestManager == null)
        	requestManager = new HttpRequest();
		
		requestManager.listener = pageRequest;
		
		if(orderPage!=null)
		{
			// Emptying the items makes loadMore compute page 1 again, so the reload replaces the
			// old items instead of adding to them.
			orderPage.items.clear();
			listView.removeAllViewsInLayout();	
			adapter.notifyDataSetChanged();
		}
		
		loadMore();
    	super.onResume();
    }
  
}
