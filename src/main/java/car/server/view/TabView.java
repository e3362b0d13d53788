/*
 * A horizontal row of text tabs kept in step with a ViewPager. setupWithViewPager builds one
 * equal-width TabTextView per title, selects the first, and registers the row as the pager's page
 * change listener, so a page swipe selects the matching tab. Each tab's clicks go to a
 * TabClickListener given its index. Text colors and size come from XML attributes, with the field
 * values as defaults.
 */
package car.server.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import car.server.R;

public class TabView extends LinearLayout implements ViewPager.OnPageChangeListener 
{
	private Context context;
	private int normalColor = 0xFF6B373A;
	private int selectedColor = 0xFF000000;
	private int textSize = 15;
	ViewPager viewPager;

	public TabView(Context context) 
	{
		this(context, null);
	}

	public TabView(Context context, AttributeSet attrs) 
	{
		this(context, attrs, 0);
	}

	public TabView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs);
		this.context = context;
		this.setOrientation(HORIZONTAL);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.TabView, defStyle, 0);
		normalColor = ta.getColor(R.styleable.TabView_unSelected_Item_TextColor, normalColor);
		selectedColor = ta.getColor(R.styleable.TabView_selected_Item_TextColor, selectedColor);
		// The size is read as an integer and later passed to setTextSize, which treats it as
		// scaled pixels.
		textSize = ta.getInt(R.styleable.TabView_item_TextSize, textSize);
		ta.recycle();
	}

	private void setTabs(String[] tabs) 
	{
		if (tabs == null || tabs.length == 0) 
		{
			return;
		}
		// Zero width with weight 1 makes every tab share the row equally. Tabs are appended after
		// any children already present.
		for (int i = 0; i < tabs.length; i++) 
		{
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					0, LayoutParams.MATCH_PARENT, 1);
			TabTextView tab = new TabTextView(context);
			tab.setText(tabs[i]);
			tab.setTextSize(textSize);
			tab.setGravity(Gravity.CENTER);
			tab.setNormalColor(normalColor);
			tab.setSelectedColor(selectedColor);
			tab.setLayoutParams(layoutParams);
			this.addView(tab);
			// TabClickListener receives the tab's position, which matches the index that selectTab
			// counts.
			tab.setOnClickListener(new TabClickListener(this, i));
		}
		selectTab(0);
	}

	private void selectTab(int index) 
	{
		int j = 0;
		for (int i = 0; i < this.getChildCount(); i++) 
		{
			// Only TabTextView children are counted, so with children tab, divider, tab, an index
			// of 1 selects the third child.
			if (this.getChildAt(i) instanceof TabTextView) 
			{
				this.getChildAt(i).setSelected(j++ == index);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) 
	{
	}

	@Override
	public void onPageScrolled(int pos, float percent, int pixels) 
	{
	}

	@Override
	public void onPageSelected(int index) 
	{
		selectTab(index);
	}

	public void setupWithViewPager(String[] tabs, ViewPager viewPager) 
	{
		setTabs(tabs);
		this.viewPager = viewPager;
		// Replaces any page change listener previously set on the pager.
		this.viewPager.setOnPageChangeListener(this);
	}
}
