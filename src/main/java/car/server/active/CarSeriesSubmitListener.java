/*
 * Submits the vehicle series the user marked on WyVehicleRecommend. Each of the nine thumbs that
 * is VISIBLE adds the id of the vehicles entry at the same position to a JSON array and bumps
 * selectedIndex. The count must be 1 to 5, or a toast explains the limit. A valid choice is sent
 * through a reused HttpRequest whose listener is an AddCarBuild wired to the page's handler, and
 * the loading dialog is shown.
 */
package car.server.active;

import android.view.View;

import java.util.HashMap;

import org.json.JSONArray;

import car.server.model.ProductItem;
import car.server.request.AddCarBuild;
import car.server.request.HttpRequest;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

class CarSeriesSubmitListener implements View.OnClickListener {
    final WyVehicleRecommend vehicleRecommend;

    CarSeriesSubmitListener(WyVehicleRecommend vehicleRecommend) {
        this.vehicleRecommend = vehicleRecommend;
    }

    public void onClick(View view) {
        JSONArray seriesIds = new JSONArray();
        // counts the series whose check mark is visible
        this.vehicleRecommend.selectedIndex = 0;
        // thumbN maps to vehicles.get(N-1), so vehicles must hold at least as many entries as the
        // position of the last visible thumb. For example, thumbs 2 and 5 visible send the ids of
        // entries 1 and 4, in that order.
        if(this.vehicleRecommend.thumb1.getVisibility() == View.VISIBLE) {
            seriesIds.put(((ProductItem)this.vehicleRecommend.vehicles.get(0)).id);
            ++this.vehicleRecommend.selectedIndex;
        }

        if(this.vehicleRecommend.thumb2.getVisibility() == View.VISIBLE) {
            seriesIds.put(((ProductItem)this.vehicleRecommend.vehicles.get(1)).id);
            ++this.vehicleRecommend.selectedIndex;
        }

        if(this.vehicleRecommend.thumb3.getVisibility() == View.VISIBLE) {
            seriesIds.put(((ProductItem)this.vehicleRecommend.vehicles.get(2)).id);
            ++this.vehicleRecommend.selectedIndex;
        }

        if(this.vehicleRecommend.thumb4.getVisibility() == View.VISIBLE) {
            seriesIds.put(((ProductItem)this.vehicleRecommend.vehicles.get(3)).id);
            ++this.vehicleRecommend.selectedIndex;
        }

        if(this.vehicleRecommend.thumb5.getVisibility() == View.VISIBLE) {
            seriesIds.put(((ProductItem)this.vehicleRecommend.vehicles.get(4)).id);
            ++this.vehicleRecommend.selectedIndex;
        }

        if(this.vehicleRecommend.thumb6.getVisibility() == View.VISIBLE) {
            seriesIds.put(((ProductItem)this.vehicleRecommend.vehicles.get(5)).id);
            ++this.vehicleRecommend.selectedIndex;
        }

        if(this.vehicleRecommend.thumb7.getVisibility() == View.VISIBLE) {
            seriesIds.put(((ProductItem)this.vehicleRecommend.vehicles.get(6)).id);
            ++this.vehicleRecommend.selectedIndex;
        }

        if(this.vehicleRecommend.thumb8.getVisibility() == View.VISIBLE) {
            seriesIds.put(((ProductItem)this.vehicleRecommend.vehicles.get(7)).id);
            ++this.vehicleRecommend.selectedIndex;
        }

        if(this.vehicleRecommend.thumb9.getVisibility() == View.VISIBLE) {
            seriesIds.put(((ProductItem)this.vehicleRecommend.vehicles.get(8)).id);
            ++this.vehicleRecommend.selectedIndex;
        }

        // Six or more visible thumbs trigger "you can follow at most 5 models"; zero gives "you
        // have not followed any model yet".
        if(this.vehicleRecommend.selectedIndex > 5) {
            ToastUtil.show("您最多只能关注5个车型");
        } else if(this.vehicleRecommend.selectedIndex == 0) {
            ToastUtil.show("您还没有关注任何车型");
        } else {
            // The request objects are created once and kept on the page, so repeated submits reuse
            // them; the listener is reassigned on every submit.
            if(this.vehicleRecommend.recommendTask == null) {
                this.vehicleRecommend.recommendTask = new HttpRequest();
            }

            if(this.vehicleRecommend.request == null) {
                this.vehicleRecommend.request = new AddCarBuild();
                this.vehicleRecommend.request.handler = this.vehicleRecommend.handler;
            }

            this.vehicleRecommend.recommendTask.listener = this.vehicleRecommend.request;
            HashMap params = new HashMap();
            // The seriesId value is the JSONArray object itself, not a string.
            params.put("type", "1");
            params.put("seriesId", seriesIds);
            this.vehicleRecommend.recommendTask.startWith(params);
            LoadingDialog.showLoading();
        }

    }
}
