/*
 * Reacts to scrolling of the comment list. Image loading pauses while the list flings. When the
 * list settles at its end, the footer either loads the next page of comments or is removed.
 */
package car.server.active;

import android.view.View;
import android.widget.AbsListView;

class DetailScrollListener implements AbsListView.OnScrollListener {
	final WyDetail detail;

	DetailScrollListener(final WyDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onScroll(AbsListView view, int arg1, int arg2, int arg3) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == SCROLL_STATE_FLING){
			detail.imageLoader.setPauseWork(true);
		} else {
			detail.imageLoader.setPauseWork(false);
		}
		
		// With one row before the comments, the footer sits at position count + 1; for example, 10
		// comments fill 1..10, the footer is 11, and 11 - 1 == 10 means it is on screen.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition()-1 == detail.commentAdapter.getCount()) {
			// 没有更多数据时移除底部加载视图
			if(detail.commentPage==null||detail.commentPage.count<=(detail.pageIndex*10)){
				detail.footerView.setVisibility(View.GONE);
				detail.commentList.removeFooterView(detail.footerView);
			}else if(detail.footerView.getVisibility()==View.GONE){
				detail.footerView.setVisibility(View.VISIBLE);
				detail.loadComments();
			}

		}
	}

}
