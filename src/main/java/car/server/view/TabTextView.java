/*
 * Recolours its text whenever the selected state changes; each colour setter re-runs setSelected
 * with the current state so the new colour shows at once. Both colours start at 0, which is
 * transparent, until set.
 */
package car.server.view;

import android.content.Context;
import android.widget.TextView;

/**
 * 标签页的标题：选中时用选中颜色，否则用普通颜色
 */
public class TabTextView extends TextView {
	private int normalColor;
	private int selectedColor;

	public TabTextView(Context context) {
		super(context);
	}

	public void setNormalColor(int color) {
		normalColor = color;
		setSelected(isSelected());
	}

	public void setSelectedColor(int color) {
		selectedColor = color;
		setSelected(isSelected());
	}

	@Override
	public void setSelected(boolean selected) {
		// super runs first so the View keeps the selected state that isSelected reads back in the
		// setters.
		super.setSelected(selected);
		setTextColor(selected ? selectedColor : normalColor);
	}
}
