/*
 * On each change in the gender RadioGroup, finds the checked button on WyModifyUser and toasts its
 * label. Nothing is saved here.
 */
package car.server.active;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import car.server.util.ToastUtil;

// 性别被改变
class GenderChangeListener implements RadioGroup.OnCheckedChangeListener {
	
	GenderChangeListener(WyModifyUser user) {
		this.user = user;
	}
	
	final WyModifyUser user;
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int genderId = group.getCheckedRadioButtonId();
		ToastUtil.show("您的性别是：" + ((RadioButton) user.findViewById(genderId)).getText());
	}
	
}
