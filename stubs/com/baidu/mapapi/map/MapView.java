package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's view (methods under their obfuscated names): it holds its overlays,
 * keeps centre and zoom level, and draws no map. Child views sit at its top left.
 */
public class MapView extends ViewGroup {

	/** lowest zoom level: the whole country */
	static final int MIN_ZOOM = 3;

	private final List overlays = new ArrayList();
	private final e controller = new e(this);
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 12;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** built-in zoom controls on or off: there are none to show */
	public void a(boolean on) {
	}

	/** lowest zoom level */
	public int b() {
		return MIN_ZOOM;
	}

	/** map centre */
	public GeoPoint f() {
		return new GeoPoint(center.getLatitudeE6(), center.getLongitudeE6());
	}

	/** zoom level */
	public int g() {
		return zoom;
	}

	/** controller */
	public e h() {
		return controller;
	}

	/** refresh: nothing to redraw */
	public void i() {
	}

	/** overlays, in drawing order */
	public List j() {
		return overlays;
	}

	/** destroy */
	public void l() {
		overlays.clear();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (int n = 0; n < getChildCount(); n++) {
			View child = getChildAt(n);
			child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
		}
	}

	/**
	 * A child's place: a map point (or none), an offset from it and an alignment. Children sit at
	 * the top left here, so only the size is kept.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
		}

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
		}
	}
}
