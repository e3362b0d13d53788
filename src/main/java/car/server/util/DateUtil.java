/*
 * Static helpers that turn timestamps into Chinese-style date text. The formatters that take a
 * long expect seconds since the epoch and multiply by 1000 before formatting in the default time
 * zone. formatDefault instead parses a millisecond string. friendlyTime picks a relative phrase
 * from the age of a seconds timestamp, and for older timestamps it falls back to
 * formatChineseDate.
 */
package car.server.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

	/**
	 * 获取当前系统时间加上n秒之后的时间
	 */
	public static long futureMillis(int n) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.SECOND, n);
		return c.getTimeInMillis();
	}

	/**
	 * 把类似1318463790的时间戳转换为yyyy年MM月dd日的格式
	 * 
	 * @param time
	 * @return String
	 */
	public static String formatChineseDate(long time) {
		SimpleDateFormat df = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
		df.applyPattern("yyyy年MM月dd日");
		// Example: 1318463790 seconds becomes 1318463790000 ms before formatting.
		String tim_time = df.format(time * 1000);
		return tim_time;
	}

	public static String formatDefault(String time) {
		return formatTimestamp(time, "yyyy-MM-dd");
	}

	private static String formatTimestamp(String time, String format) {
		// parseLong throws NumberFormatException for non-numeric text. The value is used as
		// milliseconds with no scaling.
		long t = Long.parseLong(time);
		SimpleDateFormat df = new SimpleDateFormat(format);
		return df.format(t);
	}

	public static String formatChineseDateTime(long time) {
		SimpleDateFormat df = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
		df.applyPattern("MM月dd日 HH:mm");
		String tim_time = df.format(time * 1000);
		return tim_time;
	}
	public static String toChineseMonth(String moth)
	{
		// Only "01" to "11" are matched. Any other string, including "12", "1" or "", yields 十二月,
		// and a null argument throws.
		return (moth .equals("01") ? "一月" : (moth .equals("02") ? "二月"
				: (moth.equals("03") ? "三月" : (moth.equals("04") ? "四月"
						: (moth.equals("05") ? "五月" : (moth.equals("06") ? "六月" 
								:(moth.equals("07") ? "七月" : moth.equals("08") ? "八月" : (moth.equals("09") ? "九月"
										: (moth.equals("10") ? "十月" : (moth
												.equals("11") ? "十一月" : "十二月"))))))))));

	}
	public static String chineseMonth(long time)
	{
		String tim_time = "";
		SimpleDateFormat df = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
		df.applyPattern("MM");
		tim_time = df.format(time * 1000);
		tim_time = toChineseMonth(tim_time);
		return tim_time;
	}
	public static String chineseDay(long time)
	{
		String tim_time = "";
		SimpleDateFormat df = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
		df.applyPattern("dd");
		tim_time = df.format(time * 1000);
		return tim_time;
	}

	public static String friendlyTime(long timeSeconds) {
		String resultString = null;
		// This is the age in milliseconds, now minus the timestamp. The next line turns it into
		// seconds.
		long currentTime = System.currentTimeMillis() - (timeSeconds * 1000);
		currentTime = currentTime / 1000;
		int hours = (int) currentTime / 3600;
		int minutes = (int) currentTime % 3600;
		int daysDiff = hours / 24;
		// Example: an age of 90000 s gives hours 25 and daysDiff 1, so the result is 1天前. Past 5
		// days the full date is printed instead.
		if (daysDiff > 0 || hours > 23) {
			if (daysDiff > 5) {
				resultString = formatChineseDate(timeSeconds);
			} else {
				resultString = daysDiff + "天前";
			}
		} else {
			if (hours < 1) {
				if (minutes <= 3) {
					resultString = "刚刚";
				} else if (minutes > 3 && minutes < 60) {
					resultString = Math.abs(minutes) + "秒前";
				} else {
					resultString = (minutes / 60) + "分钟前";
				}
			} else {
				resultString = hours + "小时前";
			}
		}
		return resultString;
	}
}
