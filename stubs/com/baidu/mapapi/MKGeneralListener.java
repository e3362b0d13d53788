package com.baidu.mapapi;

/**
 * Stand-in for the map SDK's general listener (network and key state) that the manager's init
 * takes; the stand-in manager has no such state to report, so it calls nothing on it.
 */
public interface MKGeneralListener {
}
