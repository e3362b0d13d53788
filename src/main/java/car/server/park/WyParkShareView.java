/*
 * Inflates the park_share layout into itself and wires its cancel, text-share and second share
 * button to listener objects that receive this view. Only the XML-inflation constructors exist,
 * and both run init.
 */
package car.server.park;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import car.server.R;
import car.server.model.ServiceHandler;

public class WyParkShareView extends RelativeLayout {

    com.tencent.mm.sdk.a.b shareApi = null;
    private String shareTitle = null;
    private Bitmap shareImage = null;
    private ServiceHandler shareData = null;

    public WyParkShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public WyParkShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.park_share, this);
        // 0xFFFFFF has a zero alpha byte, so as an ARGB color it is fully transparent.
        setBackgroundColor(0xFFFFFF);

        // Each button is null-checked, so a layout lacking one still inflates and the rest still
        // get listeners.
        Button btnCancel = (Button) findViewById(R.id.park_btn_share_cancel);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(new HideShareClickListener(this));
        }
        Button btnText = (Button) findViewById(R.id.park_btn_share_text);
        if (btnText != null) {
            btnText.setOnClickListener(new ShareTextClickListener(this));
        }
        Button btnWeChat = (Button) findViewById(R.id.park_btn_share_wechat);
        if (btnWeChat != null) {
            btnWeChat.setOnClickListener(new WeChatShareClickListener(this));
        }

    }
}
