/*
 * Ok handler of the series delete prompt. It sends a type 1 delete for the row that
 * SeriesLongClickListener stored in deletePosition. The request goes through the brand's shared
 * uploader, with a lazily created DelCarTask reporting to the brand's handler.
 */
package car.server.active;

import android.content.DialogInterface;

import car.server.request.DelCarTask;
import car.server.request.HttpRequest;
import car.server.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

class SeriesDeleteOkListener implements DialogInterface.OnClickListener {
	
	SeriesDeleteOkListener(SeriesLongClickListener parent) {
		this.parent = parent;
	}
	
	final SeriesLongClickListener parent;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (parent.brand.uploader == null) {
			parent.brand.uploader = new HttpRequest();
		}
		
		if (parent.brand.deleteTask == null) {
			parent.brand.deleteTask = new DelCarTask();
			parent.brand.deleteTask.handler = parent.brand.handler;
		}
		
		// The shared uploader may still point at another task from an earlier click, so it is
		// re-pointed to deleteTask first.
		parent.brand.uploader.listener = parent.brand.deleteTask;
		
		Map<String, String> map = new HashMap<String, String>();
		
		// Type 1 deletes a series by its seriesId from secondCarList at the stored deletePosition.
		map.put("type", "1");
		map.put("seriesId", "" + parent.brand.secondCarList.get(parent.brand.deletePosition).seriesId);
		
		parent.brand.uploader.startWith(map);
		LoadingDialog.showLoading();
	}
	
}
