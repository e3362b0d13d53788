/*
 * Supplies four tab pages by position: the interior and refit recommendations, then
 * LatestTweetsFragment and LatestFragment, all created once in the constructor. getFragmentTag
 * gives each position a tag built from the fragment's class name. For the two RecommendFragment
 * pages the page type is appended, so they get distinct tags.
 */
package car.server.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import car.server.feed.LatestFragment;
import car.server.feed.LatestTweetsFragment;
import car.server.feed.RecommendFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends TabFragmentAdapter {
    
    /**
     * Order here is tab order: interior, refit, LatestTweetsFragment, LatestFragment.
     */
    private List fragments = new ArrayList();
    
    public TabPagerAdapter(FragmentManager fragmentManager) {
        
        super(fragmentManager);
        fragments.add(RecommendFragment.newInstance(PageType.Interior.getValue()));
        fragments.add(RecommendFragment.newInstance(PageType.Refit.getValue()));
        fragments.add(new LatestTweetsFragment());
        fragments.add(new LatestFragment());
    }
    
    @Override
    public Fragment getItem(int position) {
        return (Fragment)fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }
    
    @Override
    protected String getFragmentTag(int position) {
        // Entries must stay in the same order as fragments. For example, position 1 yields
        // RecommendFragment's class name followed by "refit".
        List fragmentClassList = new ArrayList();
        fragmentClassList.add(RecommendFragment.class.getName() + PageType.Interior.getValue());
        fragmentClassList.add(RecommendFragment.class.getName() + PageType.Refit.getValue());
        fragmentClassList.add(LatestTweetsFragment.class.getName());
        fragmentClassList.add(LatestFragment.class.getName());
        return (String)fragmentClassList.get(position);
    }


}
