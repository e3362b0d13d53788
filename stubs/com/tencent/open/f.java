package com.tencent.open;

/**
 * Stand-in for an error type of the QQ open SDK (obfuscated name): no network.
 */
public class f extends Exception {
}
