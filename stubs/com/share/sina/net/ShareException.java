package com.share.sina.net;

/**
 * Stand-in for the bundled Weibo client's request error.
 */
public class ShareException extends Exception {
}
