package car.server.model;

/**
 * 时间段
 *
 */
public class TimeRange {

	/**
	 * Both ends are plain longs. Nothing here keeps start at or before end.
	 */
	public long start; //开始日期
	public long end; //结束日期
}
