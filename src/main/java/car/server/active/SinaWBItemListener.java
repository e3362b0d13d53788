/*
 * Appends " @" and the tapped friend's profile name to the input text, so "hi" plus name "x"
 * becomes "hi @x".
 */
package car.server.active;

import android.view.View;
import android.widget.AdapterView;

import car.server.util.LogUtil;

import com.share.core.model.UserInfo;

class SinaWBItemListener implements AdapterView.OnItemClickListener{

	final WySinaWBActivty activity;
	
	SinaWBItemListener(WySinaWBActivty activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtil.error("onItemClick", position + "--" + id);
		String text = activity.inputText.getText().toString();
		text+= (" @" + ((UserInfo) activity.friendData.users.get(position)).profileName);
		activity.inputText.setText(text);
	}
}
