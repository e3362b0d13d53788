/*
 * Wraps a Runnable with a priority used for queue order, and reports its start and end to its
 * holder.
 */
package car.server.search.overlay;

/**
 * 优先级task,实现Runnable和Prioritized。
 *
 */
public class PrioritizedTask implements Prioritized,Runnable
{
	private int priority;
	private Runnable task;
	private TaskHolder holder;
	
	public PrioritizedTask(int priority,Runnable task,TaskHolder holder){
		this.priority = priority;
		this.task = task;
		this.holder = holder;
	}

	
	public int getPriority() {
		return priority;
	}


	
	public void run() {
		// The holder callbacks are skipped when holder is null; onTaskFinish runs only if task
		// returns normally.
		if(holder != null)
			holder.onTaskBegin(this);
		if(task != null)
			task.run();
		if(holder != null)
			holder.onTaskFinish(this);
	}
	

}
