/*
 * Renders Tweet entries as cards that show the status text, an optional image, comment and like
 * counts, the address, and the creation date split into month and day. Rows reuse an
 * ActionViewHolder from the view tag. Images load through the ImageLoader passed in. When a tweet
 * has audio, the favorite button shows its length and gets a FavoriteClickListener. addItems
 * appends in place to the list given to the constructor and then refreshes.
 */
package car.server.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import car.server.R;
import car.server.model.Tweet;
import car.server.util.AudioPlayer;
import car.server.util.DateUtil;
import car.server.util.TextFormatUtil;
import car.server.util.imageutil.ImageLoader;
import car.server.util.imageutil.RecyclingImageView;

import java.util.List;

public class ListingAdapter extends BaseAdapter {

	private List items = null;
	
	private LayoutInflater inflater = null;
	
	/**
	 * 图片加载器
	 */
	private ImageLoader imageLoader;
	
	AudioPlayer player;

	public ListingAdapter(final List items,
			final LayoutInflater inflater, final ImageLoader imageLoader) {
		this.inflater = inflater;
		this.items = items;
		
		this.imageLoader = imageLoader;
		
	}
	
	/**
	 * Returns the same list the adapter draws from, not a copy.
	 */
	public List getItems(){
		return this.items;
	}
	
	/**
	 * addAll changes the held list itself, so the caller's list grows too; a list that does not
	 * support addAll throws here.
	 */
	public void addItems(final List items){
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActionViewHolder viewHolder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_item_promotion, null);
			
			viewHolder = new ActionViewHolder(this);
			viewHolder.titleView = (TextView)convertView.findViewById(R.id.promotionTitle);
			viewHolder.subtitleView = (TextView)convertView.findViewById(R.id.promotionSubtitle);
			viewHolder.commentView = (TextView)convertView.findViewById(R.id.comment);
			viewHolder.statusView = (TextView)convertView.findViewById(R.id.status);
			viewHolder.imageView = (RecyclingImageView)convertView.findViewById(R.id.promotionImage);
			viewHolder.favoriteButton = (Button)convertView.findViewById(R.id.favorite);
			viewHolder.dateView = (TextView)convertView.findViewById(R.id.date);
			viewHolder.shareView = (TextView)convertView.findViewById(R.id.share);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ActionViewHolder)convertView.getTag();
		}
		// Items must be Tweet with non-null image and audio; a null entry leaves the row
		// unbound.
		Tweet item = (Tweet)items.get(position);
		if(item != null){
			viewHolder.statusView.setText(item.content);
			if(!item.image.equals("")){
				// The image is requested with the "!300x300" suffix added by
				// TextFormatUtil.appendSuffix.
				imageLoader.loadImage(TextFormatUtil.appendSuffix(item.image, "!300x300"), viewHolder.imageView);
			}else{
				// Clearing the drawable keeps a recycled row from showing the image of the tweet
				// it held before.
				viewHolder.imageView.setImageDrawable(null);
				viewHolder.imageView.setBackgroundColor(Color.WHITE);
			}
			// dateView shows the comment count and shareView the like count.
			viewHolder.dateView.setText(String.valueOf(item.commentCount));
			viewHolder.shareView.setText(String.valueOf(item.likeCount));
			viewHolder.commentView.setText(item.formattedAddress);
			viewHolder.titleView.setText(DateUtil.chineseMonth(item.created));
			viewHolder.subtitleView.setText(DateUtil.chineseDay(item.created));
			// The button is hidden first and shown again only for tweets with audio, so a recycled
			// row never keeps a button from an earlier tweet.
			viewHolder.favoriteButton.setVisibility(View.INVISIBLE);
			// Both the empty string and the literal text "null" count as no audio.
			if(!item.audio.equals("") && !item.audio.equals("null")){
				viewHolder.favoriteButton.setVisibility(View.VISIBLE);
				// For example, an audioLength of 12 shows "12s".
				viewHolder.favoriteButton.setText(item.audioLength + "s");
				viewHolder.favoriteButton.setOnClickListener(new FavoriteClickListener(this, viewHolder, item));
			}
		}
		return convertView;
	}
}
