/*
 * Validates a name against a fixed character-class pattern.
 */
package car.server.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringValidator
{
	/**
	 * 通用名称正则表达式验证
	 */
	public static boolean isValidName(String strName)
	{
		// Allows only CJK ideographs, ASCII letters, digits, underscore and hyphen. Because of
		// {0,}, the empty string matches.
		String tag = "^[\u4e00-\u9fa50-9a-zA-Z_-]{0,}$";
		Pattern p = Pattern.compile(tag);
		Matcher m = p.matcher(strName);
		return m.matches();
	}
}
