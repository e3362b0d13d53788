/*
 * Loads the province and city data in doInBackground through page.loadCityData, then builds the
 * picker dialog in onPostExecute on the main thread. The picker is an expandable list of provinces
 * with their cities, wired to ProvinceGroupClickListener and CityChildClickListener. The dialog is
 * stored in page.cityDialog so later taps reuse it. The map keys province and city must hold a
 * list of names and a parallel list of city lists, matched by index.
 */
package car.server.active;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import java.util.List;
import java.util.Map;

import car.server.R;
import car.server.adapter.GroupedListAdapter;
import car.server.util.ToastUtil;

class CityLoadTask extends AsyncTask
{
    final WyAmerceHomePage page;

    CityLoadTask(WyAmerceHomePage p)
    {
        page = p;
    }

    protected Map loadCities(String... params)
    {
        // On failure the map stays null and no dialog is shown, so cityDialog remains null and
        // the next tap reloads.
        Map cityMap = null;

        try
        {
            cityMap = page.loadCityData();
        } catch (Exception e)
        {
            ToastUtil.show("读取城市列表失败");
        }

        return cityMap;
    }

    protected void showCityPicker(Map cityMap)
    {
        super.onPostExecute(cityMap);
        if(cityMap != null)
        {
            List provinces = (List)cityMap.get("province");
            List cities = (List)cityMap.get("city");
            // Missing or empty lists also leave cityDialog null, so the next tap starts a new
            // load.
            if(provinces != null && provinces.size() > 0 && cities != null && cities.size() > 0)
            {
                View groupView = page.inflater.inflate(R.layout.city_list_layout, null);
                ExpandableListView groupList = (ExpandableListView)groupView.findViewById(R.id.city_list);
                GroupedListAdapter adapter = new GroupedListAdapter(page.inflater, provinces, cities);

                groupList.setAdapter(adapter);
                groupList.setOnGroupClickListener(new ProvinceGroupClickListener(this, provinces, cities));
                groupList.setOnChildClickListener(new CityChildClickListener(this, provinces, cities));
                page.cityDialog = new Dialog(page, R.style.NoTitleBar);
                page.cityDialog.setContentView(groupView);
                Window win = page.cityDialog.getWindow();
                WindowManager.LayoutParams layoutParmas = win.getAttributes();
                Display disply = page.getWindowManager().getDefaultDisplay();
                win.setGravity(Gravity.CENTER);
                // The dialog takes four fifths of the display width and three quarters of its
                // height; a 720x1280 display gives 576x960.
                layoutParmas.width = disply.getWidth() * 4 / 5;
                layoutParmas.height = disply.getHeight() * 3 / 4;
                win.setAttributes(layoutParmas);
                page.cityDialog.show();
            }
        }
    }

    protected Object doInBackground(Object[] params)
    {
        // The raw Object[] is cast to String[]; the callers pass a String[] to execute, so the
        // cast holds.
        return loadCities((String[])params);
    }

    protected void onPostExecute(Object map)
    {
        showCityPicker((Map)map);
    }
}
