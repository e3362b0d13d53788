/*
 * Acts on the cover dialog choice. Item 1 starts the camera into a new media-store entry under
 * request code 3. Any other item opens an image picker under request code 2. These codes differ
 * from the avatar flow's 1 and 5, which is what keeps the two flows' results apart.
 */
package car.server.feed;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import car.server.util.ToastUtil;

class CoverPickItemListener implements DialogInterface.OnClickListener {
    final CoverPickClickListener owner;

    CoverPickItemListener(CoverPickClickListener listener) {
        owner = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
    	if(which == 1) {
        	try{
	    		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    		ContentValues values = new ContentValues();
	    		// The avatar and cover camera flows store their Uri in the same photoUri field, so
	    		// a newer launch overwrites the earlier value.
	    		owner.owner.photoUri = owner.owner.getActivity().getContentResolver().insert(
	    				   MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	    		intent.putExtra(MediaStore.EXTRA_OUTPUT, owner.owner.photoUri);
	    		owner.owner.getActivity().startActivityForResult(intent, 3);
        	}catch(UnsupportedOperationException ex) {
        		// An UnsupportedOperationException from the insert or the launch ends the attempt
        		// with a toast, and no camera starts.
        		ToastUtil.show("请插入SD卡!");
        	}
        }else {
    		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    		intent.addCategory(Intent.CATEGORY_OPENABLE);
    		intent.setType("image/*");
    		owner.owner.getActivity().startActivityForResult(intent, 2);
        }
    }
}
