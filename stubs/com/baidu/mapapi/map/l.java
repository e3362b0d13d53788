package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

/**
 * Stand-in for the map SDK's search-result overlay (obfuscated name): holds the places found and
 * draws nothing; a tapped place becomes the map centre.
 */
public class l {

	private final MapView mapView;
	private ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	public l(Activity activity, MapView mapView) {
		this.mapView = mapView;
	}

	/** set the places */
	public void a(ArrayList<MKPoiInfo> pois) {
		this.pois = pois;
	}

	/** place at an index */
	public MKPoiInfo b(int index) {
		return pois.get(index);
	}

	/** a place was tapped */
	protected boolean a(int index) {
		mapView.h().a(pois.get(index).h);
		return true;
	}
}
