package car.server.search.overlay;

/**
 * 拥有整数（优先级）属性的对象
 *
 */
public interface Prioritized {
	/**
	 * 获取优先级属性。
	 * @return 优先级
	 */
	public int getPriority();
}
