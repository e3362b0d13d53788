/*
 * Feeds a list with product comments, one row each, showing the creation time, three star ratings
 * and the comment text. Rows are recycled through a RatingViewHolder stored as the row view's tag,
 * so getView inflates and looks up views only for a new row and otherwise just rebinds. setItems
 * only swaps the list reference and does not notify the view, so the caller has to call
 * notifyDataSetChanged.
 */
package car.server.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import car.server.R;
import car.server.model.ProductCommentDO;
import car.server.util.DateUtil;

import java.util.List;

public class RatingListAdapter extends BaseAdapter
{
	/**
	 * Elements are cast to ProductCommentDO in getView.
	 */
	private List items;
	private LayoutInflater inflater;
	
	public RatingListAdapter(List items, LayoutInflater inflater)
	{
		this.items = items;
		this.inflater = inflater;
	}
	
	public List getItems()
	{
		return this.items;
	}
	
	public void setItems(List items)
	{
		this.items = items;
	}
	
	@Override
	public int getCount()
	{
		return this.items.size();
	}

	@Override
	public Object getItem(int pos)
	{
		return this.items.get(pos);
	}

	@Override
	public long getItemId(int pos)
	{
		// The position doubles as the id.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		RatingViewHolder holder;
		
		if(convertView == null){
			holder = new RatingViewHolder(this);
			convertView = inflater.inflate(R.layout.listitem_rating, null);
			holder.icon = (ImageView)convertView.findViewById(R.id.icon);
			
			holder.titleView = (TextView)convertView.findViewById(R.id.title_view);
			holder.subtitleView = (TextView)convertView.findViewById(R.id.subtitle_view);
			holder.primaryRating = (RatingBar)convertView.findViewById(R.id.primary_rating);
			holder.secondaryRating = (RatingBar)convertView.findViewById(R.id.secondary_rating);
			holder.tertiaryRating = (RatingBar)convertView.findViewById(R.id.tertiary_rating);
			holder.commentView = (TextView)convertView.findViewById(R.id.comment_view);
			
			convertView.setTag(holder);
		}else{
			holder = (RatingViewHolder)convertView.getTag();
		}
		
		// The icon is reset to the launcher drawable on every bind, before the item is read.
		holder.icon.setBackgroundResource(R.drawable.ic_launcher);
		ProductCommentDO item = (ProductCommentDO)this.items.get(pos);
		
		// A null element skips binding, so a recycled row keeps the previous item's date, ratings
		// and text.
		if(null != item){
			holder.subtitleView.setText(DateUtil.formatChineseDateTime(item.created));
			// total, service and attitude go to the first, second and third rating bars in that
			// order.
			holder.primaryRating.setRating(item.total);
			holder.secondaryRating.setRating(item.service);
			holder.tertiaryRating.setRating(item.attitude);
			holder.commentView.setText(item.content);
		}
		
		return convertView;
	}
}
