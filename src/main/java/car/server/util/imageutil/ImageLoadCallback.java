/*
 * In ImageLoader, a memory-cache hit calls only hideProgress, with no showProgress before it.
 */
package car.server.util.imageutil;

/*
 * 加载一张图片时的进度回调：开始下载时 showProgress，图片放好（或下载失败）后 hideProgress
 */
public interface ImageLoadCallback {

	void showProgress();

	void hideProgress();
}
