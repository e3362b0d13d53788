/*
 * Shows a brand text page chosen by the "type" extra, which is the INTRODUCE, PROTECTION or
 * PARTNER code, with INTRODUCE as the default. It sets the matching title, then requests the text
 * for that type and the "bandId" extra, with 1 as the default, through ShopDescRequest. The reply
 * goes to a ShopDesHandler built around this activity. A request still pending when the activity
 * is destroyed is cancelled.
 */
package car.server.active;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import java.util.HashMap;

import car.server.R;
import car.server.request.HttpRequest;
import car.server.request.ShopDescRequest;
import car.server.view.LoadingDialog;

public class WyShopDesActivity extends WyActivity{
	private TextView tvTitle;
	/**
	 * tvContent and descTask are package-private, unlike the other fields.
	 */
	TextView tvContent;
	ShopDescRequest descTask = null;
	private HttpRequest requestSender;
	private int descType;
	private Handler handler = new ShopDesHandler(this);

	@Override
	public int getPageId() {
		return 45;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_des);
		findViewById(R.id.banner_back).setOnClickListener(new ShopDesBackListener(this));
		tvTitle = (TextView)findViewById(R.id.txt_styleable_title_top_middle_text);
		tvContent = (TextView)findViewById(R.id.layout_shop_des_txt_content);
		descType = getIntent().getIntExtra("type", ActiveType.INTRODUCE.getCode());
        // A type that matches none of the three codes leaves the title unset, but the request is
        // still sent.
        if(descType == ActiveType.INTRODUCE.getCode()) {
        	tvTitle.setText("品牌介绍");
        }else if (descType == ActiveType.PROTECTION.getCode()) {
        	tvTitle.setText("服务保障");
        }else if (descType == ActiveType.PARTNER.getCode()) {
        	tvTitle.setText("官方合作");
        }
        requestSender = new HttpRequest();
        descTask = new ShopDescRequest();
        descTask.handler = handler;
        requestSender.listener = descTask;
        
        HashMap map = new HashMap();
        map.put("descType", descType);
        map.put("bandId", getIntent().getIntExtra("bandId", 1));
        // The loading dialog is shown before the request starts, so it is already up when a reply
        // comes back.
        LoadingDialog.showLoading();
        requestSender.startWith(map);
	}
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers onCreate failing before the sender was created.
        if (requestSender != null) {
        	requestSender.cancel();
        }
    }
}
