/*
 * A no-op task that the thread pool manager submits to make its pools start threads.
 */
package car.server.search.overlay;

/**
 * 任务执行占位符，不执行任何操作。
 *
 */
class PlaceholderTask implements Runnable {
	final ThreadPoolManager manager;
	PlaceholderTask(ThreadPoolManager manager){
		this.manager = manager;
	}
	public void run() {
	}

}
