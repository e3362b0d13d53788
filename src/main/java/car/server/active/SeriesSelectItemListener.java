/*
 * Turns a tap on a series row into a network request: it stores the chosen series name in
 * AuthConstants, then either posts an add-car request or asks for that series' models, and shows
 * the loading dialog. The HttpRequest and both tasks live on WySeriesSelect and are reused across
 * taps, and replies go to select.handler.
 */
package car.server.active;

import android.view.View;
import android.widget.AdapterView;

import car.server.AuthConstants;
import car.server.request.AddCarBuild;
import car.server.request.GetCarModelSelectTask;
import car.server.request.HttpRequest;
import car.server.view.LoadingDialog;

import java.util.HashMap;

class SeriesSelectItemListener implements AdapterView.OnItemClickListener{
final WySeriesSelect select;
	
	SeriesSelectItemListener(WySeriesSelect select){
		this.select = select;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			final int position, long id) {
		// The first character is dropped and the rest trimmed, so "A X5 " becomes "X5"; null or
		// empty names are left untouched.
		AuthConstants.seriesName = select.seriesList.get(position).name;
		if(AuthConstants.seriesName != null && !AuthConstants.seriesName.equals("")){
			AuthConstants.seriesName = AuthConstants.seriesName
					.substring(1,
							AuthConstants.seriesName.length()).trim();
		}

		// Only fromIndex 1 takes the add-car path; every other value loads the models instead.
		if (select.fromIndex == 1) {
			if (select.uploadService == null) {

				select.uploadService = new HttpRequest();
			}
			// The task is built once, and its handler is set only at that moment.
			if (select.addCarTask == null) {
				select.addCarTask = new AddCarBuild();
				select.addCarTask.handler = select.handler;
			}
			// The listener is reassigned on every tap because the single HttpRequest is shared by
			// both branches; the latest assignment decides which task receives the reply.
			select.uploadService.listener = select.addCarTask;
			HashMap<String, String> mapParamsPost = new HashMap<String, String>();
			mapParamsPost.put("seriesId", String.valueOf(select.seriesList
					.get(position).seriesId));
			mapParamsPost.put("type", "1");
			mapParamsPost.put("size", "100000");

			// selectedSeries is filled before the request starts, mixing the brand name from
			// AuthConstants, the stripped series name, the raw row name and the row's ids.
			select.selectedSeries.name=AuthConstants.brandName;
			select.selectedSeries.seriesName=AuthConstants.seriesName;
			select.selectedSeries.series=select.seriesList.get(position).name;
			select.selectedSeries.brandId=select.seriesList.get(position).brandId;
			select.selectedSeries.modelId=select.seriesList.get(position).modelId;
			select.selectedSeries.seriesId=select.seriesList.get(position).seriesId;
			select.uploadService.startWith(mapParamsPost);
		} else {
			if (select.uploadService == null) {

				select.uploadService = new HttpRequest();
			}
			if (select.seriesTask == null) {
				select.seriesTask = new GetCarModelSelectTask();
				select.seriesTask.handler = select.handler;
			}
			select.uploadService.listener = select.seriesTask;
			HashMap<String, String> mapParamsPost = new HashMap<String, String>();
			mapParamsPost.put("brandId", String.valueOf(select.seriesList.get(position).brandId));
			mapParamsPost.put("seriesId", String.valueOf(select.seriesList
					.get(position).seriesId));
			select.uploadService.startWith(mapParamsPost);

		}
		// Shown after either request has been started.
		LoadingDialog.showLoading();
	}
}
