/*
 * Splits a comma-separated tag string and checks each part with StringValidator.isValidName. The
 * set is registered only when every part passes; one bad part shows a toast and aborts. Duplicate
 * parts collapse in the HashSet.
 */
package car.server.util;

import android.text.TextUtils;

import car.server.CarApplication;

import java.util.HashSet;
import java.util.Set;

public class JPushUtil
{
	public static void setTags(String tag)
	{
		if (!TextUtils.isEmpty(tag))
		{
			String[] tags = tag.split(",");
			Set<String> tagSet = new HashSet<String>();
			for (String str : tags) 
			{
				if(StringValidator.isValidName(str))
					tagSet.add(str);
				else
				{
					ToastUtil.show("tag格式出错");
					return;
				}
			}
			cn.jpush.android.api.d.a(CarApplication.appContext, tag, tagSet);
		}
	}
}
