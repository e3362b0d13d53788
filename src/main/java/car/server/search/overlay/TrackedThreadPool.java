/*
 * A ThreadPoolExecutor that reports its own termination to a single listener.
 */
package car.server.search.overlay;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * ThreadPoolExecutor子类，添加监听器监听线程池完全释放。
 *
 */
public class TrackedThreadPool extends ThreadPoolExecutor {
	private TerminationListener listener;
	
	public TrackedThreadPool(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit, BlockingQueue workQueue) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
	}

    public void setListener(TerminationListener listener){
    	this.listener = listener;
    }
	
	/**
	 * The executor calls this hook once it has fully terminated. ThreadPoolManager sets itself as
	 * the listener, and it waits for both of its pools before passing the event on.
	 */
	protected void terminated() {
		if(listener != null)
			listener.onTerminated();
		super.terminated();
	}

}
