package car.server;

import com.baidu.mapapi.MKGeneralListener;

/**
 * The map manager's general listener (network and key state). The map pages do nothing with that
 * state.
 */
public class MyGeneralListener implements MKGeneralListener {
}
