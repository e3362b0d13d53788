/*
 * Pauses image loading while the list flings and, when scrolling stops at the end, either loads
 * the next batch of tweets or removes the footer.
 */
package car.server.active;

import android.view.View;
import android.widget.AbsListView;

//滚动条拖动事件
class TwitterListScrollListener implements AbsListView.OnScrollListener{
	
	final WyTwitterList list;
	
	TwitterListScrollListener(WyTwitterList list){
		this.list = list;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 快速滑动时暂停加载图片，否则恢复加载
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			list.imageLoader.setPauseWork(true);
		} else {
			list.imageLoader.setPauseWork(false);
		}

		// The last visible position equals the adapter's count only when a row past the last item,
		// such as the footer, is in view.
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == list.adapter.getCount()) {// 判断数据刚好加载到最后一行
			list.footerView.setVisibility(View.VISIBLE);//listview底部的footer
			// Ten ids per page: with 25 ids, pageIndex 2 loads more (25 > 20) but pageIndex 3 does
			// not and the footer is removed; fromSingle always takes the removal path.
			if (!list.fromSingle && list.tweets != null && list.tweetIdArray != null
					&& list.tweetIdArray.length() > list.pageIndex * 10)
				list.loadTweets();// 加载数据
			else if(list.tweets != null){
				list.footerView.setVisibility(View.GONE);
				list.listView.removeFooterView(list.footerView);//删除底部
			}
		}
	}
}
