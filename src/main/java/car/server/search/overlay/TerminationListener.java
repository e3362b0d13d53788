package car.server.search.overlay;

/**
 * 监听执行器销毁
 */
public interface TerminationListener {
	/**
	 * notify thread pool has terminated.
	 */
	public void onTerminated();
}
