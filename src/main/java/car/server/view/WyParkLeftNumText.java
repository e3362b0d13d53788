/*
 * TextView for the remaining parking space tip; it adds no behaviour and is built only from XML
 * attributes.
 */
package car.server.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 车场剩余车位文字提示
 * 该类比较简单，封装了一个TextView
 */
public class WyParkLeftNumText extends TextView {

    public WyParkLeftNumText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
