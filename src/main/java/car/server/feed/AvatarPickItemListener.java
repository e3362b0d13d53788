/*
 * Acts on the avatar dialog choice. Item 1 starts the camera, writing into a new media-store
 * entry, under request code 1. Any other item opens an image picker under request code 5. The
 * separate request codes are what let the returning results be told apart.
 */
package car.server.feed;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import car.server.util.ToastUtil;

class AvatarPickItemListener implements DialogInterface.OnClickListener {
    final AvatarPickClickListener owner;

    AvatarPickItemListener(AvatarPickClickListener listener) {
        owner = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
    	if(which == 1) {
        	try{
	    		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    		ContentValues values = new ContentValues();
	    		// The new entry's Uri is stored on the fragment as photoUri, so it outlives this
	    		// call and can be read once the camera returns.
	    		owner.owner.photoUri = owner.owner.getActivity().getContentResolver().insert(
	    				   MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	    		intent.putExtra(MediaStore.EXTRA_OUTPUT, owner.owner.photoUri);
	    		owner.owner.getActivity().startActivityForResult(intent, 1);
        	}catch(UnsupportedOperationException ex) {
        		ToastUtil.show("请插入SD卡!");
        	}
        }else {
    		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    		intent.addCategory(Intent.CATEGORY_OPENABLE);
    		intent.setType("image/*");
    		owner.owner.getActivity().startActivityForResult(intent, 5);
        }
    }
}
