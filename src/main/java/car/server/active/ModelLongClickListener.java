/*
 * Long press on a model row stores its position in deletePosition, then shows a delete prompt
 * whose Ok runs ModelDeleteOkListener.
 */
package car.server.active;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class ModelLongClickListener implements AdapterView.OnItemLongClickListener {
	
	ModelLongClickListener(WyMyBrand brand) {
		this.brand = brand;
	}
	
	final WyMyBrand brand;

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		brand.deletePosition = position;
		AlertDialog.Builder builder = new AlertDialog.Builder(brand.activityContext);
		builder.setTitle("是否删除所选车型").setNegativeButton("Cancel", null);
		builder.setPositiveButton("Ok", new ModelDeleteOkListener(this));
		builder.show();
		// Returning false reports the long click as not consumed.
		return false;
	}
	
}
