/*
 * Implements both list scroll callbacks with empty bodies, so scrolling the friend list triggers
 * nothing.
 */
package car.server.active;

import android.widget.AbsListView;

class SinaWBScrollListener implements AbsListView.OnScrollListener{

	final WySinaWBActivty activity;
	
	SinaWBScrollListener(WySinaWBActivty activity){
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	
		
	}

	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
