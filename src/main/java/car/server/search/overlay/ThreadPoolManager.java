/*
 * Schedules TaskHolder work onto two executors from a single daemon worker thread. Holders with
 * priority 0 or 1 go on a high stack served by a small pool, and 2 or 3 on a low stack served by a
 * larger pool; other priorities are never scheduled. Each pass tries the high stack first and uses
 * the low stack only when nothing there could run. Between passes the worker sleeps or waits for
 * wakeWorker.
 */
package car.server.search.overlay;

import car.server.util.LogUtil;

import java.util.Stack;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理类
 *
 */
public class ThreadPoolManager implements TerminationListener, Runnable {
	private final static int highCoreSize = 1;
	private final static int highMaxSize = 3;
	private final static int lowCoreSize = 5;
	private final static int lowMaxSize = 30;
	private final static int spareCount = 1;
	
	private static ThreadPoolManager instance = null;
	private TrackedThreadPool highPool;
	private TrackedThreadPool lowPool;
	private Stack highStack;
	private Stack lowStack;
	private Thread worker;
	private int state;  //标志0运行,1结束,2结束完成
	private boolean running;
	private boolean notified;
	private TerminationListener listener;
	
	private ThreadPoolManager(){
		
		// A keep-alive of 20000 microseconds is 20 ms for threads above core size. The one-slot
		// work queue makes execute start extra threads, up to the maximum, soon after the core
		// threads are busy.
		highPool = new TrackedThreadPool(highCoreSize,highMaxSize,20000,TimeUnit.MICROSECONDS,new ArrayBlockingQueue(1));
		lowPool = new TrackedThreadPool(lowCoreSize,lowMaxSize,20000,TimeUnit.MICROSECONDS,new ArrayBlockingQueue(1));
		highStack = new Stack();
		lowStack = new Stack();
		if(lowPool != null)
			lowPool.setListener(this);
		if(highPool != null)
			highPool.setListener(this);
		worker = new Thread(this);
		worker.setDaemon(true);
		worker.start();
		state = 0;
		running = true;
		notified = true;
	}
	
	public static synchronized ThreadPoolManager getInstance(){
		if(instance == null)
			instance = new ThreadPoolManager();
		return instance;
	}
	
	private boolean runTasks(TrackedThreadPool pool,Stack stack){
		
		boolean wasRunable = false;
		if(stack != null){
			int size = stack.size();
			for(int i=0; i<size; i++){
				// Scans from the top, so the most recently registered holder is tried first.
				TaskHolder task = (TaskHolder)stack.elementAt(size - 1 - i);
				if(task.hasPending()){
					PrioritizedTask task2 = task.nextTask();
					if(task2 != null){
						wasRunable = true;
						// run task
						if(pool != null && pool.getActiveCount() < pool.getMaximumPoolSize()){
							task.onTaskRemoved(task2);
							pool.execute(task2);
							// Once the core threads are busy, the no-op placeholder either lands
							// in the one-slot queue and is taken back by remove, or, when that
							// slot is full, makes the pool start another thread.
							if(pool.getActiveCount() >= pool.getCorePoolSize()){
								//启动一个额外的占位符，保证有尽可能多的线程运行
								Runnable placeholder = new PlaceholderTask(this);
								pool.execute(placeholder);
								pool.remove(placeholder);
								return true;
							}
						}
						return wasRunable;	
					}
				}else if(task.isFinished()){                    //已结束的容器从栈中移除
					stack.remove(task);
				}
				
			}
		}
		return wasRunable;
	}
	
	public synchronized void register(TaskHolder holder){
		if(holder == null || state == 1 || state == 2)
			return;
		switch(holder.getPriority()){
		case 1:
		case 0:
			if(highStack != null && !highStack.contains(holder)){
				highStack.push(holder);
				LogUtil.debug("threadpool", "regTaskHolder high stack size:" + highStack.size());
			}
			break;
		case 2:
		case 3:
			if(lowStack != null && !lowStack.contains(holder)){
				lowStack.push(holder);
				LogUtil.debug("threadpool", "regTaskHolder low stack size:" + lowStack.size());
			}
			break;
		default:
			break;
		}
		
	}
	
	public void onTerminated(){
		// Each pool calls this from its terminated hook; the listener fires only once both pools
		// are down.
		if(highPool.isTerminated() && lowPool.isTerminated()){
			if(listener != null)
				listener.onTerminated();
		}
	}
	
	public synchronized void unregister(TaskHolder holder){
		
		if(holder == null)
			return;
		switch(holder.getPriority()){
		case 1:
		case 0:
			if(highStack != null){
				highStack.remove(holder);
				LogUtil.debug("threadpool", "regTaskHolder high stack size:" + highStack.size());
			}
			break;
		case 2:
		case 3:
			if(lowStack != null){
				lowStack.remove(holder);
				LogUtil.debug("threadpool", "regTaskHolder low stack size:" + lowStack.size());
			}
			break;
		default:
			break;
		}
	}

	public void wakeWorker(){
		synchronized(worker)
		{
			notified = true;
			worker.notify();
		}
		synchronized(highPool){
			// Restarts the worker if its loop has exited, resetting state and running so
			// scheduling resumes.
			if(!worker.isAlive()){
				LogUtil.debug("threadpool", "runing dead, recreater");
				worker = new Thread(this);
				worker.setDaemon(true);
				worker.start();
				state = 0;
				running = true;
			}
		}
	}
	
	@Override
	public void run() {
		while(running){
			try{
				boolean runable = false;
				synchronized(this){
					runable = runTasks(highPool,highStack) || runTasks(lowPool,lowStack);
				}
				if(!runable){
					// When the manager is ending and nothing is runnable, both pools shut down,
					// the loop stops and the singleton is cleared so that getInstance builds a
					// fresh manager.
					if(state == 1){
						lowPool.shutdown();
						highPool.shutdown();
						running = false;
						instance = null;
						state = 2;
						continue;
					}
					// After a wake-up the worker sleeps 1 ms and makes another pass instead of
					// waiting, so work added around the wake is picked up.
					if(notified){
						 LogUtil.error("Threadpool","sleep");
						Thread.sleep(1);
					}
					synchronized(worker)
					{
						if(!notified){
							LogUtil.error("Threadpool","wait");
							worker.wait();
						}
					}
					notified = false;
				}else{
					notified = false;
					Thread.sleep(1);
				}
					
			}
			catch(Exception exp){
				exp.printStackTrace();
			}
			
		}
		LogUtil.debug("threadpool", "running out");
	}

}
