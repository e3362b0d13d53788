/*
 * Lists the shops passed in the "shopList" extra through a ShopListAdapter that shares this
 * activity's ImageFetcher. Back and item clicks go to ServiceShopBackListener and
 * ServiceShopItemListener, which are given this activity. The fetcher is built before the adapter,
 * and the lifecycle callbacks pause, flush and close its cache the same way the shop detail screen
 * does.
 */
package car.server.active;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import car.server.R;
import car.server.adapter.ShopListAdapter;
import car.server.util.imageutil.ImageCacheParams;
import car.server.util.imageutil.ImageFetcher;

public class WyServiceShopListActivity extends WyActivity{
	private ImageFetcher imageFetcher = null;
	private ListView listShops;
	/**
	 * Package-private, and holds the deserialized list as received, without element types.
	 */
	ArrayList shopList = null;
	private ShopListAdapter adapter = null;

	@Override
	public int getPageId() {
		return 44;
	}
	
    private void initImageFetcher() {
        ImageCacheParams cacheParams = new ImageCacheParams(getActivity(), "thumbs");
        cacheParams.setMemCacheSizePercent(0.25f);
        imageFetcher = new ImageFetcher(getActivity(), 100);
        imageFetcher.setLoadingImage(R.drawable.car_normal);
        imageFetcher.addImageCache(cacheParams);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_shop_list);
		findViewById(R.id.banner_back).setOnClickListener(new ServiceShopBackListener(this));
		listShops = (ListView)findViewById(R.id.layout_service_shopslist_list);
		listShops.setOnItemClickListener(new ServiceShopItemListener(this));
		
		Intent intent = getIntent();
		shopList = (ArrayList)intent.getSerializableExtra("shopList");
		// The fetcher must exist before the adapter is built, because the adapter receives it.
		initImageFetcher();
		adapter = new ShopListAdapter(shopList, this, imageFetcher);
		listShops.setAdapter(adapter);
	}
	
    @Override
    public void onResume() {
        super.onResume();
        imageFetcher.setExitTasksEarly(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        imageFetcher.setPauseWork(false);
        imageFetcher.setExitTasksEarly(true);
        // Writes cached thumbnails to disk on each pause, before closeCache in onDestroy.
        imageFetcher.flushCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imageFetcher.closeCache();
    }
}
