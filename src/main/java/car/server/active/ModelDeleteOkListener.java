/*
 * Ok handler of the model delete prompt. It sends a type 0 delete for the row that
 * ModelLongClickListener stored in deletePosition. The request goes through the brand's shared
 * uploader, with a lazily created DelCarTask reporting to the brand's handler.
 */
package car.server.active;

import android.content.DialogInterface;

import car.server.request.DelCarTask;
import car.server.request.HttpRequest;
import car.server.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

class ModelDeleteOkListener implements DialogInterface.OnClickListener {
	
	ModelDeleteOkListener(ModelLongClickListener parent) {
		this.parent = parent;
	}
	
	final ModelLongClickListener parent;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (parent.brand.uploader == null) {
			parent.brand.uploader = new HttpRequest();
		}
		
		if (parent.brand.deleteTask == null) {
			parent.brand.deleteTask = new DelCarTask();
			parent.brand.deleteTask.handler = parent.brand.handler;
		}
		
		// The shared uploader may still point at a list or model task from an earlier click, so it
		// is re-pointed to deleteTask here.
		parent.brand.uploader.listener = parent.brand.deleteTask;
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "0");
		// Type 0 deletes by the item's modelId from firstCarList at the stored deletePosition.
		map.put("modelId", "" + parent.brand.firstCarList.get(parent.brand.deletePosition).modelId);
		
		parent.brand.uploader.startWith(map);
		LoadingDialog.showLoading();
	}
	
}
