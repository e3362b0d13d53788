package com.umeng.a;

/**
 * Stand-in for the update agent's response (obfuscated name); the app only passes it on.
 */
public class e {
}
