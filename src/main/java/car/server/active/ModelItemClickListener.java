/*
 * Marks one selected row in the model list. The ListView's tag holds the last clicked row, whose
 * first child image is hidden before the new row's image is shown. selectedIndex keeps the
 * position for ModelSelectConfirmListener.
 */
package car.server.active;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

// 车型列表项被点击
class ModelItemClickListener implements AdapterView.OnItemClickListener {
	
	ModelItemClickListener(WyModelSelect select) {
		this.select = select;
	}
	
	final WyModelSelect select;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 如果已经设置过tag，说明已经选择了其它车型
		if (((ListView) parent).getTag() != null) {
			((ImageView) ((RelativeLayout) ((ListView) parent).getTag()).getChildAt(0)).setVisibility(View.INVISIBLE);
		}
		
		((ListView) parent).setTag(view);
		select.selectedIndex = position;
		((ImageView) ((RelativeLayout) view).getChildAt(0)).setVisibility(View.VISIBLE);
	}
}
