package com.weibo.sdk.android;

/**
 * Stand-in for the Weibo SDK 2.x error of the sign-in page.
 */
public class WeiboDialogError extends Throwable {
}
