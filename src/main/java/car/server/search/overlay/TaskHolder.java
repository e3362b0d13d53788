package car.server.search.overlay;

/**
 * 基于ThreadPoolManager的任务容器。每个容器表示一组特定优先级的任务。
 *
 */
public abstract class TaskHolder {	
	/**
	 * Defaults describe a holder with no work that is already finished, so the manager drops it.
	 * The call order is nextTask, onTaskRemoved, onTaskBegin, onTaskFinish.
	 */
	public abstract int getPriority();
	/**
	 * 当任务从等待队列提交并准备运行时调用。
	 * @param task 运行的PrioritizedTask对象
	 */
	protected void onTaskRemoved(PrioritizedTask task){};
	/**
	 * 获取等待运行的任务。
	 * @return 等待运行的任务，如果没有任务则返回null
	 */
	protected PrioritizedTask nextTask(){return null;}
	/**
	 * 当任务开始运行时回调。
	 * @param task 即将开始运行的Task对象
	 */
	protected void onTaskBegin(PrioritizedTask task){};
	/**
	 * 当任务完成后回调。
	 * @param task 已完成的Task对象
	 */
	protected void onTaskFinish(PrioritizedTask task){};
	/**
	 * 如果容器拥有等待执行的任务。
	 * @return 如果容器中存在待运行的任务则返回true，否则返回false
	 */
	protected boolean hasPending(){return false;}
	/**
	 * 容器是否还需要使用
	 * @return 如果容器不再使用，管理器可以将它移出正在运行的任务列表，否则仍保留在管理器中
	 */
	protected boolean isFinished(){return true;}
}
