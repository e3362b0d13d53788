/*
 * Shows a nearby shop passed in the "serviceShop" extra: its name, avatar, address, phone and a
 * row for each comma-separated tag. Three image buttons open page 45 with a description type code
 * and the shop's bandId, and the phone icon opens the dialer. onCreate reads the shop and builds
 * the ImageFetcher before initViews, because initViews loads the avatar through it. The resume,
 * pause and destroy callbacks switch the fetcher's background work and cache on and off to follow
 * the activity's lifecycle.
 */
package car.server.active;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.model.NearbyShopDO;
import car.server.util.imageutil.ImageCacheParams;
import car.server.util.imageutil.ImageFetcher;
import car.server.util.imageutil.RecyclingImageView;

public class WyServiceShopDetailActivity extends WyActivity implements View.OnClickListener{
	private ImageFetcher imageFetcher;
	private TextView tvShopName;
	private RecyclingImageView ivShopImage;
	private TextView tvShopAddress;
	private TextView tvPhone;
	private LinearLayout layoutTags;
	private ImageView ivCall;
	private ImageView ivPartner;
	private ImageView ivProtection;
	private ImageView ivIntroduce;
	private NearbyShopDO serviceShop = null;
	
	@Override
	public int getPageId() {
		return 43;
	}
	
	/**
	 * Inflates one tag row and hides its divider when last is true, so dividers sit only between
	 * tags. For example, "a,b,c" gives three rows, and only the "c" row has no divider.
	 */
	private void addTag(String tagName, boolean last) {
		View view = LayoutInflater.from(this).inflate(R.layout.item_service_shop_detail_tag, null);
		TextView tvTagName = (TextView)view.findViewById(R.id.layout_item_shop_detail_tag_name);
		tvTagName.setText(tagName);
		if(last) {
			View divider = view.findViewById(R.id.layout_item_shop_detail_tag_divider);
			divider.setVisibility(View.GONE);
		}
		layoutTags.addView(view);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch(v.getId()) {
			case R.id.banner_back:
				ActivityNavigator.getInstance().goBack((Bundle) null);
				break;
				
			case R.id.layout_service_shopdetail_shop_phone_image:
				try {
					// Any exception from this call is printed and ignored, so dialing still
					// happens.
					com.c.a.a.a(this, "call_in_shopdetail");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// ACTION_DIAL only fills in the shop's number in the dialer and does not place the
				// call.
				Intent intent=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + serviceShop.telephone));
	            startActivity(intent);
				break;
			case R.id.layout_service_shopdetail_partner:
				bundle = new Bundle();
				bundle.putInt("type", ActiveType.PARTNER.getCode());
				bundle.putInt("bandId", serviceShop.bandId);
				// 45 is the page id that WyShopDesActivity reports, and "type" and "bandId" are
				// the keys it reads; the three cases differ only in the ActiveType code.
				ActivityNavigator.getInstance().startPageKeepCurrent(45, bundle);
				break;
				
			case R.id.layout_service_shopdetail_protection: 
				bundle = new Bundle();
				bundle.putInt("type", ActiveType.PROTECTION.getCode());
				bundle.putInt("bandId", serviceShop.bandId);
				ActivityNavigator.getInstance().startPageKeepCurrent(45, bundle);
				break;
				
			case R.id.layout_service_shopdetail_introducion:
				bundle = new Bundle();
				bundle.putInt("type", ActiveType.INTRODUCE.getCode());
				bundle.putInt("bandId", serviceShop.bandId);
				ActivityNavigator.getInstance().startPageKeepCurrent(45, bundle);
				break;
		}
	}
	
	private void initViews() {
		tvShopName = (TextView)findViewById(R.id.layout_service_shopdetail_shop_name);
		ivShopImage = (RecyclingImageView)findViewById(R.id.layout_service_shopdetail_shop_image);
		ivCall = (ImageView)findViewById(R.id.layout_service_shopdetail_shop_phone_image);
		tvShopAddress = (TextView)findViewById(R.id.layout_service_shopdetail_shop_address_detail);
		tvPhone = (TextView)findViewById(R.id.layout_service_shopdetail_shop_phone_num);
		ivPartner = (ImageView)findViewById(R.id.layout_service_shopdetail_partner);
		ivProtection = (ImageView)findViewById(R.id.layout_service_shopdetail_protection);
		ivIntroduce = (ImageView)findViewById(R.id.layout_service_shopdetail_introducion);
		layoutTags = (LinearLayout)findViewById(R.id.layout_service_shopdetail_tag_content);
		
		findViewById(R.id.banner_back).setOnClickListener(this);
		ivCall.setOnClickListener(this);
		ivPartner.setOnClickListener(this);
		ivProtection.setOnClickListener(this);
		ivIntroduce.setOnClickListener(this);
		
		tvShopName.setText(serviceShop.name);
		// The fetcher shows car_normal while the avatar loads.
		imageFetcher.loadImage(serviceShop.avatar, ivShopImage);
		tvShopAddress.setText(serviceShop.address);
		tvPhone.setText(serviceShop.telephone);
		// Splitting on commas makes one row per piece. For example, "wash,wax" gives two rows, and
		// an empty string gives a single empty row.
		String[] tags = serviceShop.tags.split(",");
		int len = tags.length;
		for(int i = 0; i < len; i ++) {
			addTag(tags[i], i == len - 1);
		}
	}
	
    private void initImageFetcher() {
        // The memory cache is capped at a quarter of the app's memory and stored under the
        // "thumbs" name; 100 is passed as the fetcher's image size.
        ImageCacheParams cacheParams = new ImageCacheParams(getActivity(), "thumbs");
        cacheParams.setMemCacheSizePercent(0.25f);
        imageFetcher = new ImageFetcher(getActivity(), 100);
        imageFetcher.setLoadingImage(R.drawable.car_normal);
        imageFetcher.addImageCache(cacheParams);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_shop_detail);
		
		Intent intent = getIntent();
		serviceShop = (NearbyShopDO) intent.getSerializableExtra("serviceShop");
		
		initImageFetcher();
		initViews();
	}
	
    @Override
    public void onResume() {
        super.onResume();
        // Lets loading tasks run again after onPause told them to exit early.
        imageFetcher.setExitTasksEarly(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifts any work pause and stops pending loads early, then writes the cache to disk so
        // that nothing is lost if the activity is not resumed.
        imageFetcher.setPauseWork(false);
        imageFetcher.setExitTasksEarly(true);
        imageFetcher.flushCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is closed only when the activity is destroyed, after the flushes done in each
        // onPause.
        imageFetcher.closeCache();
    }
}
