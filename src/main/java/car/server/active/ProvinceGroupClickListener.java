/*
 * Handles a province tap in the CityLoadTask picker. A province whose city list is null or empty
 * is chosen outright. The dialog closes, the area row shows the province alone, and
 * page.queryHelper starts with the province as both province and city.
 */
package car.server.active;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.List;

import car.server.view.LoadingDialog;

class ProvinceGroupClickListener implements ExpandableListView.OnGroupClickListener
{
    final CityLoadTask cityLoadTask;
    final List provinces;
    final List cities;

    ProvinceGroupClickListener(CityLoadTask cityLoadTask, List provinces, List cities)
    {
        this.cityLoadTask = cityLoadTask;
        this.provinces = provinces;
        this.cities = cities;
    }

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        boolean stop = false;
        String province = (String)this.provinces.get(groupPosition);
        // a province without cities is selected directly
        if(this.cities.get(groupPosition) == null || ((List)this.cities.get(groupPosition)).size() == 0)
        {
            stop = true;
            if(this.cityLoadTask.page.cityDialog != null)
            {
                this.cityLoadTask.page.cityDialog.dismiss();
            }

            this.cityLoadTask.page.adapter.setAreaText(province);
            HashMap params = new HashMap();
            params.put("province", province);
            params.put("city", province);
            this.cityLoadTask.page.queryHelper.startWith(params);
            LoadingDialog.showLoading();
        } else
        {
            // Otherwise the group is only selected and false is returned, so the list still
            // expands or collapses it to show its cities.
            parent.setSelectedGroup(groupPosition);
        }

        return stop;
    }
}
