package com.weibo.sdk.android;

/**
 * Stand-in for the Weibo SDK 2.x error of a request or a sign-in.
 */
public class WeiboException extends Exception {
}
