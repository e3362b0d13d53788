/*
 * Runs Runnables on a pool of four threads and uses each task object's own monitor so that runs of
 * the same task never overlap. pending maps a task to the futures of its queued runs. When a run
 * starts, it drops that list and cancels every future still waiting. Cancelling uses
 * cancel(false), so a run that has already started always finishes. A run that is waiting for the
 * task's lock still occupies a pool thread while it waits.
 */
package car.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 后台任务队列。同一任务的运行不重叠：运行中再次提交的，等这次运行结束后才运行。
 * cancel 只取消还在排队的任务，不中断正在执行的任务；任务在运行中对自己的 cancel 不取消之后提交的
 * （在它之前排队的，运行开始时已取消）
 */
public class TaskQueue {

	private static TaskQueue instance = null;
	private final ExecutorService executor = Executors.newFixedThreadPool(4);
	private final HashMap<Runnable, List<Future<?>>> pending = new HashMap<Runnable, List<Future<?>>>();

	public static synchronized TaskQueue getInstance() {
		if (instance == null) {
			instance = new TaskQueue();
		}
		return instance;
	}

	public synchronized void submit(final Runnable task) {
		List<Future<?>> futures = pending.get(task);
		if (futures == null) {
			futures = new ArrayList<Future<?>>();
			pending.put(task, futures);
		}
		futures.add(executor.submit(new Runnable() {
			@Override
			public void run() {
				// The monitor keeps runs apart. drop clears all copies queued before this run
				// started, so several quick submits can end up running only once.
				synchronized (task) {
					drop(task);
					task.run();
				}
			}
		}));
	}

	public synchronized void cancel(Runnable task) {
		// A task that calls cancel on itself from inside run holds its own lock here, so nothing
		// is dropped and later submissions stay queued.
		if (task != null && !Thread.holdsLock(task)) {
			drop(task);
		}
	}

	private synchronized void drop(Runnable task) {
		List<Future<?>> futures = pending.remove(task);
		if (futures != null) {
			for (Future<?> f : futures) {
				f.cancel(false);
			}
		}
	}
}
