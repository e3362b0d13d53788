/*
 * Hosts a ProfileFragment in the sliding_menu container and handles the results of the picture
 * flows it starts. Request codes 1 and 3 use the fragment's photo Uri when the result is
 * RESULT_OK, while 2 and 5 use the Uri returned in the intent; each pair passes
 * BitmapUtils.sendImagePath opposite boolean values. Code 55 forwards a path to page 22, and code
 * 56 uploads the image at the returned path.
 */
package car.server.active;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.feed.ProfileFragment;
import car.server.image.cache.BitmapUtils;

public class WySettingActivity extends WyActivity{

	private ProfileFragment settingFragment;

	@Override
	public int getPageId() {
		return 46;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		settingFragment = new ProfileFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.sliding_menu, settingFragment);
		// The fragment must be added here, because onActivityResult calls its getPhotoUri and
		// getHandler.
		transaction.commit();
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        switch (requestCode) {
            case 1:
            	if (resultCode == RESULT_OK) {
            		// The returned intent is not read here; the Uri comes from the fragment, so it
            		// must still hold the Uri it gave out when the request started.
            		BitmapUtils.sendImagePath(getActivity(), settingFragment.getPhotoUri(), false);
            	}
                break;
            case 2:
                // resultCode is not checked in this case; a null intent skips the call.
                if (imageReturnedIntent != null) {
                	Uri data = imageReturnedIntent.getData();
                	BitmapUtils.sendImagePath(getActivity(), data, true);
                }
                break;
            case 3:
            	if (resultCode == RESULT_OK) {
            		BitmapUtils.sendImagePath(getActivity(), settingFragment.getPhotoUri(), true);
            	}
                break;
            case 5:
                if (imageReturnedIntent != null) {
                	Uri data = imageReturnedIntent.getData();
                	BitmapUtils.sendImagePath(getActivity(), data, false);
                }
                break;

            case 55:
                if (imageReturnedIntent != null) {
                	Bundle bundle = new Bundle();
                	// The returned "pathName" extra is passed on under the key "imagepath".
                	bundle.putString("imagepath", imageReturnedIntent.getStringExtra("pathName"));
                	ActivityNavigator.getInstance().startPageKeepCurrent(22, bundle);
                }
                break;
                
            case 56:
            	if(imageReturnedIntent != null) {
            		// The upload result (111223) goes to settingFragment's handler.
            		com.media.upload.ImageUploadTask task = new com.media.upload.ImageUploadTask(imageReturnedIntent.getStringExtra("pathName"), settingFragment.getHandler(), true);
                	// Runs as an AsyncTask with no arguments; the path, handler and flag were all
                	// given to the constructor.
                	task.execute(new Void[0]);
            	}
            	break;
        }
    }
}
