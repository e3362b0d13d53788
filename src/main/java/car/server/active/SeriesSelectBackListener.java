/*
 * Handles the back tap on the series selection page by asking ActivityNavigator to go back without
 * a bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class SeriesSelectBackListener implements View.OnClickListener{
final WySeriesSelect select;
	
	SeriesSelectBackListener(WySeriesSelect select){
		this.select = select;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.getInstance().goBack((Bundle) null);
	}
}
