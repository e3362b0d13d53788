/*
 * Handles a city tap in the picker built by CityLoadTask. It closes the dialog and writes the
 * chosen province and city into the area row. It then starts page.queryHelper with both as
 * parameters while the loading dialog shows.
 */
package car.server.active;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.List;

import car.server.view.LoadingDialog;

class CityChildClickListener implements ExpandableListView.OnChildClickListener
{
    final CityLoadTask cityLoadTask;
    final List provinces;
    final List cities;

    CityChildClickListener(CityLoadTask cityLoadTask, List provinces, List cities)
    {
        this.cityLoadTask = cityLoadTask;
        this.provinces = provinces;
        this.cities = cities;
    }

    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        String province = (String)this.provinces.get(groupPosition);
        String city = (String)((List)this.cities.get(groupPosition)).get(childPosition);
        if(this.cityLoadTask.page.cityDialog != null)
        {
            this.cityLoadTask.page.cityDialog.dismiss();
        }

        // Province and city are joined by two spaces, so province A and city B show as "A  B".
        this.cityLoadTask.page.adapter.setAreaText(province + "  " + city);
        HashMap params = new HashMap();
        params.put("province", province);
        params.put("city", city);
        this.cityLoadTask.page.queryHelper.startWith(params);
        LoadingDialog.showLoading();
        // Returning true marks the click as handled.
        return true;
    }
}
