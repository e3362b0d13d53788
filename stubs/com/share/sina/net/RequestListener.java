package com.share.sina.net;

/**
 * Stand-in for the bundled Weibo client's request listener.
 */
public interface RequestListener {

	void onComplete(String response);

	void onError(ShareException e);
}
