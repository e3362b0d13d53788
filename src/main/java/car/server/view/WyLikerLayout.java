/*
 * Builds a row of liker avatars followed by a like icon for one Tweet. init measures the report
 * time text and subtracts it and fixed margins from the screen width to get the space left. It
 * then decides how many 45 px avatars, each with a 10 px margin, fit, and addLikerViews adds them
 * with click listeners and lazy image loads. The like icon's clicks go to a LikerClickListener.
 * handleMessage handles the reply for likeTask by opening a page with the liker list.
 */
package car.server.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.model.Tweet;
import car.server.request.HttpRequest;
import car.server.request.LikersByTweetIdBuild;
import car.server.util.ScreenUtil;
import car.server.util.TextFormatUtil;
import car.server.util.imageutil.ImageLoader;
import car.server.util.imageutil.RecyclingImageView;

import com.share.core.model.UserInfo;

import org.json.JSONObject;

public class WyLikerLayout extends LinearLayout implements Handler.Callback
{
	Tweet likeData = null;
	Handler handler = null;
	
	HttpRequest likeHelper = null;
	LikersByTweetIdBuild likeTask = null;
	private ImageLoader imageLoader = null;
	int count = 0;//已添加的头像数
	
	public WyLikerLayout(Context context)
	{
		super(context);
	}

	public WyLikerLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public void addLikerViews(Context context, int accounts, LayoutParams params) 
	{
		// Returns before adding anything when there is no like list. A count of zero or less also
		// adds nothing.
		if (likeData.likeList == null)
		{
			return;
		}
		
		count = 0;
		for(count = 0; count < accounts ; count++) 
		{
			RecyclingImageView imageView=new RecyclingImageView(context);
			imageView.setBackgroundResource(R.drawable.bg_user_avatar_default);
			imageView.setLayoutParams(params); 
			// Each avatar's click listener gets that user's id. The URL gets the "!80x80" suffix
			// before loading, and an empty URL keeps the default background.
			long targetUserId= ((UserInfo) likeData.likeList.get(count)).userId;
			imageView.setOnClickListener(new LikerTargetClickListener(this,targetUserId));
			this.addView(imageView);

			String url=((UserInfo) likeData.likeList.get(count)).avatar;
			if(!url.equals("")) 
			{
				imageLoader.loadImage(TextFormatUtil.appendSuffix(url, "!80x80"), imageView);
			}
		}
	}
	
	public void init(Context context, String reportTime, Tweet data, ImageLoader imageLoader) 
	{
		this.removeAllViews();
		handler = new Handler(this);
		this.imageLoader = imageLoader;
		likeData = data;
		//计算时间文字宽度
		Paint paint = new Paint();
		final float scale = ScreenUtil.getDensity(context);
		paint.setTextSize(16 * scale);
		float timeWidth = paint.measureText(reportTime);
		int screenWidth = ScreenUtil.getScreenWidth(context);
		// The space left for avatars in pixels after fixed margins and the time text; a 480 px
		// screen with 80 px of time text gives 273.
		int blankWidth = (int) (screenWidth - 20 - 40 - timeWidth -
				17.0f - 50.0f);
		final int likerWidth = 55;
		int accounts = 0;
		if(likeData.likeList != null) 
		{
			accounts = likeData.likeList.size();
		}
		// Each avatar takes 55 px, its 45 px width plus a 10 px left margin, so 273 px holds 4
		// with 53 px left over.
		int maxAccounts = blankWidth / likerWidth;
		int maxWidth = blankWidth % likerWidth;
		this.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams likerLayout =new LayoutParams(45,45);//会员头像大小应放在常数里边
		likerLayout.leftMargin = 10;
		// All avatars are shown when there are fewer than the maximum, or exactly the maximum with
		// at least 5 px spare. Otherwise the maximum is shown if 5 px remain, else one fewer. A
		// blank width of 220 gives 4 with 0 spare, so 4 or more likers show only 3.
		if (accounts < maxAccounts || (accounts == maxAccounts && maxWidth >= 5))
		{
			addLikerViews(context, accounts,likerLayout);
		} 
		else 
		{
			if(maxWidth >=5) 
			{
				addLikerViews(context, maxAccounts, likerLayout);
			} 
			else 
			{
				addLikerViews(context, (maxAccounts - 1),likerLayout);
			}
		}
		LayoutParams likeIconLayout =new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		likeIconLayout.leftMargin = 10;
		ImageView likerIcon=new ImageView(context);
		likerIcon.setBackgroundResource(R.drawable.ic_cell_liker);
		likerIcon.setLayoutParams(likeIconLayout);
		this.addView(likerIcon);
		likerIcon.setOnClickListener(new LikerClickListener(this));
	}
	
	@Override
	protected void finalize() throws Throwable 
	{
		super.finalize();
	}
	
	@Override
	public boolean handleMessage(Message msg)
	{
		// The loading dialog is dismissed for every message, whether it matches or not.
		LoadingDialog.dismissLoading();
		
		//查询点赞列表
		if(likeTask != null && msg.what == likeTask.hashCode())
		{
			if (msg.arg1 == 10001 && msg.obj != null) 
			{
				JSONObject jsonObject = (JSONObject)msg.obj;
				Bundle args = new Bundle();
				args.putString("liker_list", jsonObject.toString());
				ActivityNavigator.getInstance().startPageKeepCurrent(24, args);
			}
		}

		return false;
	}
}
