/*
 * The contract for pages on ActivityNavigator's stack; findPage matches them by getPageId.
 */
package car.server;

import android.app.Activity;

/**
 * 页面接口：每个页面有自己的页面编号，由 ActivityNavigator 管理
 */
public interface PageContext {

	int getPageId();

	Activity getActivity();
}
