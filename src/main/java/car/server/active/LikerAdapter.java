/*
 * Binds a list of UserInfo users to select_item rows for WyLikerSelect; each row shows an avatar,
 * a name, a tag line and a follow button. Avatar and follow taps get new listeners on each bind.
 * The follow listener reads the same items list and sends requests through the page's shared
 * objects.
 */
package car.server.active;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import car.server.R;
import car.server.model.ShopRecord;
import car.server.util.TextFormatUtil;

import com.share.core.model.UserInfo;

import java.util.List;

class LikerAdapter extends BaseAdapter {

	final WyLikerSelect select;
	/**
	 * Taken from items.size() once in the constructor, so users added to items later aren't shown
	 * until a new adapter is built; a null list throws here.
	 */
	private int count = 0;
	List items = null;
	private LayoutInflater inflater = null;

	public LikerAdapter(final WyLikerSelect select,List items, LayoutInflater inflater) {
		this.select= select;
		this.inflater = inflater;
		this.count = items.size();
		this.items = items;
	}

	public int getCount() {
		return count;
	}

	// 获取对象,暂不需要对象，返回null
	public Object getItem(int position) {
		// Always returns null; the listeners here take users straight from items by position
		// instead.
		return null;
	}

	// 获取当前对象id
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are recycled, so every field and both listeners are set on each call; any field skipped
	 * here would still show the previous user.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_item, null);
		}

		
		// userId is turned into a string once and handed to both listeners, so a tap targets this
		// row's user even after the view is reused.
		final String  userId = String.valueOf(((UserInfo)items.get(position)).userId);
		ImageView userAvatarView=(ImageView) convertView
				.findViewById(R.id.select_avatar);
		userAvatarView.setOnClickListener(new LikerAvatarClickListener(this,userId));

		// An empty avatar string falls back to the bundled avatar_96 picture; otherwise the URL
		// gets the !80x80 suffix before loading.
		if (!((UserInfo)items.get(position)).avatar.equals("")) {
			select.imageLoader
					.loadImage(TextFormatUtil.appendSuffix(((UserInfo)items.get(position)).avatar, "!80x80"),
							userAvatarView);
		} else {
			userAvatarView.setImageResource(R.drawable.avatar_96);
		}

		((TextView) convertView.findViewById(R.id.select_username))
				.setText(((UserInfo)items.get(position)).uname);
		TextView tagView = (TextView) convertView.findViewById(R.id.select_text);
		// A fromActivity of 42 picks a tag naming the account the user came from; any other value
		// shows the user's first car.
		if (select.fromActivity == 42) {
			// A QQ account is checked first, so it wins when the user has both.
			if (((UserInfo)items.get(position)).qq != 0) {
				tagView.setText("来自腾讯空间");
			}else if (((UserInfo)items.get(position)).sina != 0) {
				tagView.setText("来自新浪微博");
			}else{
				tagView.setText("");
			}
		} else {
			// Only the first car is shown; sex 1 picks the first phrase.
			List<ShopRecord> recordList = ((UserInfo)items.get(position)).cars;
			if (recordList != null&&recordList.size()>0) {
				if (((UserInfo)items.get(position)).sex== 1) {
					tagView.setText("哥开的是" + recordList.get(0).name);
				} else {
					tagView.setText("妹开的是" + recordList.get(0).name);
				}
			} else {
				tagView.setText("");
			}

		}

		Button followBtn = (Button) convertView
				.findViewById(R.id.select_follow);

		// The button look follows amIFollow, the same flag the click listener reads.
		if (((UserInfo)items.get(position)).amIFollow) {
			followBtn.setBackgroundResource(R.drawable.follow_btn);
			followBtn.setText("已关注");
		} else {
			followBtn.setBackgroundResource(R.drawable.unfollow_btn);
			followBtn.setText("加关注");
		}
		// The position is passed so the click can find the user in items and record on the page
		// which row is being changed.
		followBtn.setOnClickListener(new LikerFollowClickListener(this,position,userId));
		
		
		return convertView;
	}
}
