/*
 * String helpers. highlightStars swaps each '*' for the next replacement and colours that inserted
 * text. appendSuffix adds a suffix only when it is missing. isEmail matches an address against a
 * regular expression.
 */
package car.server.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import car.server.CarApplication;
import car.server.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtil
{
	public static SpannableStringBuilder highlightStars(String source, String[] replacements)
	{
		// Returns null when there is no star or no replacements are
		// given.
		if(source.indexOf("*") < 0 || replacements == null || replacements.length <=0)
		{
			return null;
		}
		int length = replacements.length;
		int starPosition = 0;
		SpannableStringBuilder target = null;
		List<Integer> starPositions = new ArrayList<Integer>();
		StringBuffer format = new StringBuffer();
		char[] chars = source.toCharArray();
		int sum = chars.length;
		for(int i = 0, j = 0; i<sum; i++)
		{
			if(chars[i] == '*')
			{
				// position of the replacement in the built text
				starPositions.add(format.length());
				format.append(replacements[j++]);
			}
			else
			{
				format.append(chars[i]);
			}
		}
		target = new SpannableStringBuilder(format.toString());
		// The number of stars must equal replacements.length, otherwise indexing past either list
		// throws.
		for(int i=0; i<length; i++)
		{
			starPosition = starPositions.get(i);
			target.setSpan(new ForegroundColorSpan(CarApplication.appContext.getResources().getColor(R.color.common_highlight_text)), starPosition, starPosition+replacements[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return target;
	}

	public static String appendSuffix(String source, String suffix)
	{
		// A null source yields "" without the suffix. A null suffix leaves the source unchanged.
		if (source == null)
		{
			source = "";
		}
		else
		{
			if (suffix != null && source != null && !source.endsWith(suffix))
			{
				source = source + suffix;
			}
		}
		return source;
	}

	public static boolean isEmail(String email)
	{
		// Requires a leading letter and a letter or digit just before '@'. After the last required
		// dot there must be at least two characters, starting and ending with a letter.
		String format = "^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9]"
				+ "[\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
		Pattern p = Pattern.compile(format);
		Matcher m = p.matcher(email);
		return m.matches();
	}
}
