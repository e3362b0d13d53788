package car.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 后台任务队列。cancel 只取消还在排队的任务，不中断正在执行的任务（任务自己也会调用 cancel）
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

	public synchronized void submit(Runnable task) {
		List<Future<?>> futures = pending.get(task);
		if (futures == null) {
			futures = new ArrayList<Future<?>>();
			pending.put(task, futures);
		}
		futures.add(executor.submit(task));
	}

	public synchronized void cancel(Runnable task) {
		if (task == null) {
			return;
		}
		List<Future<?>> futures = pending.remove(task);
		if (futures != null) {
			for (Future<?> f : futures) {
				f.cancel(false);
			}
		}
	}
}
