/*
 * A tap goes back one page through ActivityNavigator, passing a null bundle to goBack.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class PlateSelectOpenClickListener implements View.OnClickListener {
    final WyPlateSelect select;

    PlateSelectOpenClickListener(WyPlateSelect selec) {
        select = selec;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.getInstance().goBack((Bundle) null);
    }
}
