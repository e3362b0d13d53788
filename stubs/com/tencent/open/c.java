package com.tencent.open;

/**
 * Stand-in for an error type of the QQ open SDK (obfuscated name): a reply with a bad HTTP status.
 */
public class c extends Exception {
}
