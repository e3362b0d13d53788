/*
 * Builds a four-tab screen. It inflates the tab layout, backs its ViewPager with a TabPagerAdapter
 * over the fragment manager, and binds the TabView to the pager with the four titles so tabs and
 * pages move together.
 */
package car.server.feed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import car.server.R;
import car.server.adapter.TabPagerAdapter;
import car.server.view.TabView;

public class CarTabFragment extends Fragment {
    private String[] tabTitles = {"装饰", "改装", "最新", "达人"};
    private ViewPager pager = null;
    private TabView tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_layout, null);
        pager = (ViewPager) view.findViewById(R.id.pager);
        tabs = (TabView) view.findViewById(R.id.tabs);

        TabPagerAdapter adapter = new TabPagerAdapter(getFragmentManager());

        // With four pages and a limit of 3 on each side, every page stays alive once created, so
        // swiping back does not rebuild it.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);

        tabs.setupWithViewPager(tabTitles, pager);

        return view;
    }
}
