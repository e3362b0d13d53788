/*
 * Holds one group of tasks in a priority queue and hands them one at a time to ThreadPoolManager,
 * limiting how many run at once. The manager's worker peeks a task with nextTask and calls
 * onTaskRemoved to dequeue it and count it as running. It then runs the task wrapped so that
 * onTaskBegin and onTaskFinish fire around it. A page registers with the manager when it is built
 * and again on every submit.
 */
package car.server.search.overlay;

import android.util.Log;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * 线程分页类。即一组具有特定优先级的任务（Task）集合。
 * 分页内的任务按任务优先级值排序，值小的先执行。
 * 可以设定同时运行的任务个数。默认情况下为一个任务执行完后再运行下一个任务。
 *
 */
public class ThreadPage extends TaskHolder implements Prioritized{
	private int priority;//分页的优先级
	private PriorityBlockingQueue queue;//任务队列
	private boolean finished = false;//一组任务没有全部添加完毕，需要将这标志空着，如果一个Pages的pending为false，
	//但是pages的不为空（finished为false），不要删除这个pages。
	private boolean blocked = false;//标志这个分页暂时处于阻塞状态
	private int maxConcurrent = 1;//分页内的最大同时运行的任务数，默认是1
	private int running = 0;//当前运行的任务数
	private boolean shutdown = false;
	
	public ThreadPage(int priority){
		this.priority = priority;
		// 200 is only the initial capacity, since the queue grows past it; the smallest task
		// priority comes out first.
		queue = new PriorityBlockingQueue(200,new PriorityComparator());
		ThreadPoolManager manager = ThreadPoolManager.getInstance();
		manager.register(this);
	}

	public int getPriority() {
		return priority;
	}
	
	/**
	 * 设置分页内的该子集合内可以同时运行的任务个数
	 * @param maxConcurrent	分页内的子集合任务同时运行的任务个数
	 */
	public void setMaxConcurrent(int maxConcurrent){
		this.maxConcurrent = maxConcurrent;
	}
	
	protected void onTaskRemoved(PrioritizedTask task) {
		Log.d("threadpage", "removeTask"+queue.size());
		// running is raised before the task executes, so nextTask already sees the slot as taken.
		// With maxConcurrent 1, a second task waits until onTaskFinish lowers the count.
		synchronized(this){
			running ++;
		}
		queue.remove(task);
	}

	/***
	 * 提交运行任务，根据优先级选择队列位置。注意运行的优先级与线程分页的优先级无关
	 * @param run   待提交的任务对象
	 * @param priority  	任务优先级，priority越小的任务在队列越前面。
	 */
	public void submit(Runnable run,int priority){
		Log.d("threadpage", "add runable object");
		if(run == null || shutdown)
			return;
		PrioritizedTask task;
		synchronized(this){
			task = new PrioritizedTask(priority,run,this);
			if(queue != null && task != null){
				queue.add(task);
				Log.d("threadpage", "add runable object success");
			}
		}
		ThreadPoolManager manager = ThreadPoolManager.getInstance();
		// Registering again puts the page back if the manager removed it as finished; the manager
		// ignores duplicates.
		manager.register(this);
		manager.wakeWorker();
	}
	
	/**
	 * 设置分页是否已经结束，即是否可以从调度器中删除该页的任务
	 * @param finished	true表示该分页所有任务执行完毕，可以从调度器中删除
	 */
	public void setFinished(boolean finished){
		this.finished = finished;
	}
	

	@Override
	protected synchronized PrioritizedTask nextTask() {
		PrioritizedTask nextTask = null;
		// Peeks without removing; the manager removes the task through onTaskRemoved only once its
		// pool takes it.
		if(queue != null && queue.size() >= 1 && !blocked && running < maxConcurrent){
			nextTask = (PrioritizedTask)queue.peek();
		}
		return nextTask;
	}

	@Override
	protected void onTaskBegin(PrioritizedTask task) {
		Log.d("threadpage", "ThreadPage_taskBegin " + running);
	}

	@Override
	protected void onTaskFinish(PrioritizedTask task) {
		synchronized(this){
			running --; 
		}
		// Wakes the manager's worker so that a task held back by the concurrency limit can start.
		if(queue.size() > 0)
			ThreadPoolManager.getInstance().wakeWorker();
		Log.d("threadpage", "ThreadPage_taskFinsh " + running);
	}

	@Override
	protected boolean hasPending() {
		return queue.size() > 0;
	}

	@Override
	protected boolean isFinished() {
		return finished;
	}
	
	public void destroy(){
		Log.d("threadpage", "destroy");
		clearTasks();
		ThreadPoolManager threadPoolManager = ThreadPoolManager.getInstance();
		threadPoolManager.unregister(this);
	}
	
	public synchronized void clearTasks()
	{
		if(queue != null){
			Log.d("threadpage", "clearTask");
			queue.clear();
		}
	}
	
}
