/*
 * Lists Tweet replies with the author's avatar, name and relative time, and either the text
 * content or a play toggle for audio replies. Rows reuse a ReplyViewHolder from the view tag. A
 * single AudioPlayer belongs to the adapter and is shared by every row's ToggleClickListener.
 * Tapping an avatar goes to that author through ReplyTargetClickListener. setItems swaps the list
 * and refreshes.
 */
package car.server.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import car.server.R;
import car.server.model.Tweet;
import car.server.util.AudioPlayer;
import car.server.util.DateUtil;
import car.server.util.TextFormatUtil;
import car.server.util.imageutil.ImageLoader;
import car.server.util.imageutil.RecyclingImageView;

import java.util.List;

public class ReplyAdapter extends BaseAdapter {
	
	private List items = null;
	
	private LayoutInflater inflater = null;
	
	/**
	 * 图片加载器
	 */
	private ImageLoader imageLoader;
	
	public boolean loading = false;
	
	AudioPlayer player;

	public ReplyAdapter(final List items, final LayoutInflater inflater, 
			final ImageLoader imageLoader){
		this.items = items;
		this.inflater = inflater;
		
		this.imageLoader = imageLoader;
		// Created up front; ToggleClickListener also creates one if it finds this null.
		player = new AudioPlayer();
	}
	
	public void setItems(final List items){
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Counts the live list, so it must be non-null and hold Tweet entries.
		return items.size();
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
		ReplyViewHolder viewHolder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_item_reply, null);
			
			viewHolder = new ReplyViewHolder(this);
			viewHolder.photo = (RecyclingImageView)convertView.findViewById(R.id.replyImage);
			viewHolder.title = (TextView)convertView.findViewById(R.id.replyTitle);
			viewHolder.text = (TextView)convertView.findViewById(R.id.text);
			viewHolder.time = (TextView)convertView.findViewById(R.id.time);
			viewHolder.toggle = (TextView)convertView.findViewById(R.id.toggle);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ReplyViewHolder)convertView.getTag();
		}
		// Replies need non-null userInfo and audio; a null entry leaves the row unbound.
		Tweet item = (Tweet)items.get(position);
		if(item != null){
			viewHolder.photo.setOnClickListener(new ReplyTargetClickListener(this, item));
			// The avatar is requested with the "!80x80" suffix added.
			imageLoader.loadImage(TextFormatUtil.appendSuffix(item.userInfo.avatar, "!80x80"), viewHolder.photo);
			viewHolder.title.setText(item.userInfo.uname);
			// DateUtil.friendlyTime turns the creation time into the relative time shown.
			viewHolder.time.setText(DateUtil.friendlyTime(item.created));
			
			// An audio reply shows only the name it replies to, with no content, and its length
			// appears on the toggle.
			if(!item.audio.equals("")){
				if(item.replyUserInfo != null){
					viewHolder.text.setText("回复" + item.replyUserInfo.uname);
				}else{
					viewHolder.text.setText("");
				}
				
				viewHolder.toggle.setVisibility(View.VISIBLE);
				viewHolder.toggle.setText(item.audioLength + "s");
				viewHolder.toggle.setOnClickListener(new ToggleClickListener(this, viewHolder, item));
			}else{
				if(item.replyUserInfo != null){
					// For example, a reply to Tom that says "hi" shows "回复Tom :hi".
					viewHolder.text.setText("回复" + item.replyUserInfo.uname + " :" + item.content);
				}else{
					viewHolder.text.setText(item.content);
				}
				// INVISIBLE keeps the toggle's space in the layout while hiding a toggle left by a
				// recycled audio row.
				viewHolder.toggle.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}
}
