package com.weibo.sdk.android;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK 2.x sign-in listener.
 */
public interface WeiboAuthListener {

	void onComplete(Bundle values);

	void onError(WeiboDialogError e);

	void onWeiboException(WeiboException e);

	void onCancel();
}
