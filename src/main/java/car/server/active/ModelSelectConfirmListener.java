/*
 * Confirm button on WyModelSelect. It sends an add-car request for the row at selectedIndex
 * through requestSender, using a lazily created AddCarBuild that reports to the select's handler.
 * The request goes out only after the map and selectedCarModel are filled, and the loading dialog
 * then shows.
 */
package car.server.active;

import android.view.View;

import car.server.AuthConstants;
import car.server.model.index.PrefsStore;
import car.server.request.AddCarBuild;
import car.server.request.HttpRequest;
import car.server.util.ScreenUtil;
import car.server.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

// 确认按钮被点击
class ModelSelectConfirmListener implements View.OnClickListener {
	
	ModelSelectConfirmListener(WyModelSelect select) {
		this.select = select;
	}
	
	final WyModelSelect select;

	@Override
	public void onClick(View v) {
		// Only the upper bound is checked; with an empty modelList no index passes, so the click
		// does nothing.
		if (select.modelList.size() > select.selectedIndex) {
			if (select.requestSender == null) {
				select.requestSender = new HttpRequest();
			}
			
			if (select.addCarRequest == null) {
				select.addCarRequest = new AddCarBuild();
				select.addCarRequest.handler = select.handler;
			}
			
			// requestSender's listener is set on every click, so this request always reports to
			// addCarRequest.
			select.requestSender.listener = select.addCarRequest;
			
			Map<String, String> map = new HashMap<String, String>();
			// The modelId sent is the chosen item's modelId.
			map.put("modelId", "" + select.modelList.get(select.selectedIndex).modelId);
			// type carries fromIndex as text, e.g. fromIndex 2 sends "2".
			map.put("type", "" + select.fromIndex);
			
			// 未登录时使用临时用户ID
			if (ScreenUtil.isEmpty(PrefsStore.getInstance().getString("aiche_userId"))) {
				// When aiche_userId is set, this map holds no userId at all.
				map.put("userId", PrefsStore.getInstance().getString("temp_userid"));
			}
			// The picked brand and series names and the chosen item's fields are copied into selectedCarModel
			// before the request starts.
			select.selectedCarModel.name = AuthConstants.brandName;
			select.selectedCarModel.seriesName = AuthConstants.seriesName;
			select.selectedCarModel.modelName = select.modelList.get(select.selectedIndex).name;
			
			// model and modelName both receive the same item name.
			select.selectedCarModel.model = select.modelList.get(select.selectedIndex).name;
			select.selectedCarModel.seriesId = select.modelList.get(select.selectedIndex).seriesId;
			select.selectedCarModel.modelId = select.modelList.get(select.selectedIndex).modelId;
			select.selectedCarModel.id = select.modelList.get(select.selectedIndex).id;
			
			// Only fromIndex 2 stores the picked series name under user_car_model_self.
			if(select.fromIndex ==2)
			{
				PrefsStore.getInstance().put("user_car_model_self", AuthConstants.seriesName);
				
			}
		
			select.requestSender.startWith(map);
			LoadingDialog.showLoading();
		}
	}
	
}
