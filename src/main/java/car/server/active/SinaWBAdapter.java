/*
 * Feeds the Weibo friend list: row count and items come from activity.friendData, and each row
 * shows one user's profile name. Rows are recycled through convertView, so bindUserView writes the
 * name into whatever view it is given.
 */
package car.server.active;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import car.server.R;
import car.server.util.LogUtil;

import com.share.core.model.UserInfo;

class SinaWBAdapter extends BaseAdapter{

	/**
	 * Holds the value last computed by getCount.
	 */
	int count = 0;
	LayoutInflater inflater = null;
	final WySinaWBActivty activity;
	
	public SinaWBAdapter(WySinaWBActivty activity){
		this.activity = activity;
		inflater = (LayoutInflater) activity.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Positions outside 0 to userCount - 1, or a null view, leave the row as it was.
	 */
	public void bindUserView(int position, View view){
		LogUtil.error("SetSinaUserDataToView", position + "--" + activity.friendData.getUserCount());
		if(position >= 0 && position < activity.friendData.getUserCount() && view != null ){
			UserInfo u = (UserInfo) activity.friendData.users.get(position);
			CheckBox check = (CheckBox) view.findViewById(R.id.friend_check);
			TextView text = (TextView) view.findViewById(R.id.friend_name);
			text.setText(u.profileName);
		}
	}
	@Override
	public int getCount() {
		// No friend data yet counts as zero rows.
		count = activity.friendData == null ? 0 : activity.friendData.getUserCount();
		LogUtil.error("getCount", "" + count);
		return count ;
	}

	@Override
	public Object getItem(int position) {
		// Returns null while friendData is null.
		return activity.friendData != null ? activity.friendData.users.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogUtil.error("getview", position + "");
		// A row is inflated only when no recycled view is offered; the null root means it is not
		// attached to the parent.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_sinawb_friend, null);
		} 
		bindUserView(position, convertView);
		return convertView;
	}
}
