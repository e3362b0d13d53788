/*
 * Orders Prioritized objects by ascending priority value.
 */
package car.server.search.overlay;

import java.util.Comparator;

/**
 * 用于对Prioritized对象排序的外部比较器。按优先级值升序排列。
 *
 */
public class PriorityComparator implements Comparator{
	
	public int comparePriority(Prioritized i1,Prioritized i2){
		int p1 = i1.getPriority();
		int p2 = i2.getPriority();
		// Compares with > and < instead of subtracting, so Integer.MIN_VALUE against 1 still gives
		// -1 instead of overflowing.
		return p1 > p2 ? 1 : (p1 < p2 ? - 1:0);
	}
	
	public int compare(Object i1, Object i2) {
		return comparePriority((Prioritized)i1,(Prioritized)i2);
	}

}
