/*
 * Shows a user's profile header, a paged list of that user's posts, and follow controls. onCreate
 * reads the ids and calls loadUserInfo. When that response arrives, loadTweets asks for the first
 * page of posts, and each later page is appended through showTweets. Follow and unfollow responses
 * update the button and the following flag. A 111223 message starts an UpdateUserRequest for the
 * header background. On the user's own page, the follow button shows identification state instead,
 * and onCreate and onResume both set it.
 */
package car.server.active;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.adapter.ListingAdapter;
import car.server.image.cache.BitmapUtils;
import car.server.model.OrderInfoDO;
import car.server.model.ShopRecord;
import car.server.model.index.PrefsStore;
import car.server.request.FollowTask;
import car.server.request.HttpRequest;
import car.server.request.ResultError;
import car.server.request.TweetsByTargetRequest;
import car.server.request.UnfollowRequest;
import car.server.request.UpdateUserRequest;
import car.server.request.UserHomeRequest;
import car.server.util.ScreenUtil;
import car.server.util.TextFormatUtil;
import car.server.util.ToastUtil;
import car.server.util.LogUtil;
import car.server.util.imageutil.ImageCacheParams;
import car.server.util.imageutil.ImageLoader;
import car.server.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Profile page for the user in the "targetId" extra, with a paged list of the user's posts. All requests share
 * one HttpRequest, and handleMessage tells responses apart by comparing msg.what with each
 * request's hashCode().
 */
public class WyMyPage extends WyActivity implements Handler.Callback
{
	/**
	 * Read from the "targetId" extra. When the activity starts without extras it stays null and no
	 * profile request is made.
	 */
	String targetUserId;
	ImageLoader imageLoader;
	/**
	 * The signed-in user's id, read from PrefsStore under "aiche_userId". It is compared with
	 * targetUserId to tell the own page from someone else's.
	 */
	String currentUserId;
	HttpRequest requestManager = null;
    Handler handler = null;
    private LayoutInflater inflater = null;
    
    ListingAdapter tweetsAdapter = null;
    ListView tweetsListView = null;
    Button followButton = null;
    
    FollowTask followRequest = null;
    UnfollowRequest unfollowRequest = null;
    
    boolean following = false;	//是否已关注
    /**
     * handleMessage clears this flag whenever a follow or unfollow response arrives, whether it
     * succeeded or failed.
     */
    boolean requesting = false;
    
    private ImageView vipIcon = null;
    private TextView levelText = null;
    private TextView signatureText = null;
    private RelativeLayout headerLayout = null;
    //更新背景
    private UpdateUserRequest backgroundRequest = null;
	/**
	 * If non-null, this bitmap is drawn on the header as soon as the background update is sent,
	 * without waiting for the response.
	 */
	private Bitmap backgroundBitmap = null;
    
    /**
     * Sent as "index" and advanced only when a page of posts arrives.
     */
    private int pageIndex = 0;
    
    View tweetsFooterView = null;
    Uri photoUri = null;
    
	private TweetsByTargetRequest tweetsRequest = null;
	private UserHomeRequest detailRequest = null;
	/**
	 * The total reported by the server, compared with the adapter's item count to decide when the
	 * loading footer can be removed.
	 */
	int totalTweets = 0;
	
	/**
	 * A null user leaves the header unchanged.
	 */
	private void showUserInfo(OrderInfoDO user)
	{
		if(user != null)
		{
			if(user.isAuth == 1){
		        //认证车主
		        vipIcon.setVisibility(View.VISIBLE);
		    } else {
		        vipIcon.setVisibility(View.INVISIBLE);
		    }
		    
		    levelText.setText("Lv "+ user.level);
		    
		    // Shows the name of the first shop whose level is 2. If there is none, signatureText
		    // keeps its previous text.
		    if(user.shops!=null && user.shops.size()>0){
		    	int cnt = user.shops.size();
		    	for(int i=0; i<cnt; i++){
		    		ShopRecord info = (ShopRecord) user.shops.get(i);
		    		if(info.level==2){
		    			signatureText.setText(info.name);
		    			break;
		    		}
		    	}
		    }
		    
		    ImageView userAvatar = (ImageView) findViewById(R.id.wy_my_page_user_header_portrait);
		    // The avatar is loaded through imageLoader from avatarUrl with the "!80x80" suffix
		    // appended.
		    String avatarUrl = TextFormatUtil.appendSuffix(user.avatarUrl, "!80x80");
		    imageLoader.loadImage(avatarUrl, userAvatar);
		    
		    TextView nicknameText = (TextView)findViewById(R.id.wy_my_page_user_header_name);
		    nicknameText.setText(user.nickname);
		    
		    
		    ImageView genderIcon = (ImageView) findViewById(R.id.wy_my_page_user_header_sex);
		    // Any gender value other than 1 takes the else branch's icon and header background.
		    if(user.gender == 1) //男
		    {
		    	genderIcon.setBackgroundResource(R.drawable.mypage_male); 
		    	headerLayout.setBackgroundResource(R.drawable.mypage_sc_bgd_b);
		    }
		    else //女
		    {
		    	genderIcon.setBackgroundResource(R.drawable.mypage_female); 
		    	headerLayout.setBackgroundResource(R.drawable.mypage_sc_bgd_y);
		    }
		    TextView fansText = (TextView) findViewById(R.id.wy_my_page_user_header_fans);
		    fansText.setText(user.fansCount + "个粉丝");
		    
	        // On another user's page, relation 1 or 2 counts as following. On the own page the
	        // button is left to the identification logic in onCreate and onResume.
	        if(!targetUserId.equals(currentUserId))
			{
				if(user.relation == 1 || user.relation == 2) {
					followButton.setText("取消关注");
					following = true;
					followButton.setBackgroundResource(R.drawable.mypage_sc_btn_b_gz);
				} else {
					followButton.setText("加关注");
					followButton.setBackgroundResource(R.drawable.mypage_sc_btn_b);
					following = false;
				}
			}
		}
	}
    
    
    /**
     * The first call builds the adapter over this list, adds the hidden footer before setAdapter,
     * and attaches the click and scroll listeners. Later calls only append.
     */
    private void showTweets(List tweets)
    {
    	if(tweetsAdapter == null)
	    {
		     tweetsAdapter = new ListingAdapter(tweets, inflater, imageLoader);
		     tweetsListView = (ListView)this.findViewById(R.id.wy_my_page_users_list);
		     
		     tweetsFooterView = inflater.inflate(R.layout.loading_footer, null);
		     tweetsFooterView.setVisibility(View.GONE);
		     
		     tweetsListView.addFooterView(tweetsFooterView);
		     tweetsListView.setAdapter(tweetsAdapter);
		     tweetsListView.setOnItemClickListener(new MyPageItemClickListener(this));
		     tweetsListView.setOnScrollListener(new MyPageScrollListener(this));
	    }
	    else
	    	tweetsAdapter.addItems(tweets);
    }
    
	/**
	 * Must run before any response is handled, because showUserInfo and showTweets both load
	 * images through imageLoader. onCreate calls it before loadUserInfo.
	 */
	private void initImageLoader()
	{
		ImageCacheParams cacheParams = new ImageCacheParams(this.getActivity(), "thumbs");
		cacheParams.setMemCacheSizePercent(0.25f);

		imageLoader = new ImageLoader(this, 300);
		imageLoader.setLoadingImage(R.drawable.wy_logo_bgd);
		imageLoader.addImageCache(cacheParams);
	}
    
    /**
     * Asks for 10 posts at pageIndex. Because pageIndex moves forward only when a page arrives,
     * the request is always for the page after the last one received.
     */
    final void loadTweets()
    {
    	if(requestManager == null)
        	requestManager = new HttpRequest();
		if(tweetsRequest == null)
		{
			tweetsRequest = new TweetsByTargetRequest();
			tweetsRequest.handler = handler;
		}
		
		requestManager.listener = tweetsRequest;
		HashMap params = new HashMap();
        params.put("targetId", targetUserId);
        params.put("size", 10);
        params.put("index", pageIndex);
        requestManager.startWith(params);
    }
    
    /**
     * The viewer's userId is sent only when the target is a different user. On the own page only
     * targetId is sent.
     */
    private void loadUserInfo() {
    	if (requestManager == null) {
        	requestManager = new HttpRequest();
    	}
    	
		if (detailRequest == null) {
			detailRequest = new UserHomeRequest();
			detailRequest.handler = handler;
		}
		
		requestManager.listener = detailRequest;
		HashMap params = new HashMap();
        params.put("targetId", targetUserId);
        if(targetUserId != null && !targetUserId.equals(currentUserId))
        {
        	params.put("userId", currentUserId);
        }
        requestManager.startWith(params);
        
        // handleMessage dismisses this dialog when the next message arrives, whatever that message
        // is.
        LoadingDialog.showLoading();
    }
    
    /**
     * The two choices are handled by MyPagePhotoDialogListener.
     */
    final void showPhotoPickDialog()
    {
    	String[] techOptions = { "相册", "拍照" };
    	
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	alert.setTitle("选择照片");
    	alert.setItems(techOptions, new MyPagePhotoDialogListener(this));
		AlertDialog dialog = alert.create();
		dialog.show();
    }

    
    
    //start override methods
    @Override
    public int getPageId() 
    {
    	return 19;
    }
    
    @Override
    protected void finalize() throws Throwable {
        LogUtil.info("WyMyPage", "Activity finalize");
        super.finalize();
    }
    
    @Override
    public boolean handleMessage(Message msg)
    {
    	// Every message closes the loading dialog before it is identified.
    	LoadingDialog.dismissLoading();
    	
    	if(followRequest != null && msg.what == followRequest.hashCode())
    	{
    		requesting = false;
    		
    		// On success the button changes to the unfollow state and shows the server's text.
    		// Error 4005 sets the same state without a toast, and other errors toast errorDesc.
    		if(msg.arg1 == 10001)
    		{
    			String desc = (String)msg.obj;
    			
    			following = true;
    			followButton.setText("取消关注");
    			followButton.setBackgroundResource(R.drawable.mypage_sc_btn_b_gz);
    			ToastUtil.show(desc);
    		}
    		else
    		{
    			if(msg.obj != null && msg.obj instanceof ResultError)
    			{
    				ResultError error = (ResultError)msg.obj;
    				//表示用户已经关注了
    				if(error.errorCode == 4005)
    				{
    					following = true;
    					followButton.setText("取消关注");
    					followButton.setBackgroundResource(R.drawable.mypage_sc_btn_b_gz);
    				}
    				else
    				{
    					ToastUtil.show(error.errorDesc);
    				}
    			}
    		}
    	}
    	else if(unfollowRequest != null && msg.what == unfollowRequest.hashCode())
    	{
    		requesting = false;
    		
    		// This mirrors the follow branch: success or error 4007 sets the not-following state,
    		// and any other error toasts errorDesc.
    		if(msg.arg1 == 10001)
    		{
    			String desc = (String)msg.obj;
    			
    			following = false;
    			followButton.setText("加关注");
    			followButton.setBackgroundResource(R.drawable.mypage_sc_btn_b);
    			ToastUtil.show(desc);
    		}
    		else
    		{
    			if(msg.obj != null && msg.obj instanceof ResultError)
    			{
    				ResultError error = (ResultError)msg.obj;
    				//表示用户已经取消关注了
    				if(error.errorCode == 4007)
    				{
    					following = false;
    					followButton.setText("加关注");
    					followButton.setBackgroundResource(R.drawable.mypage_sc_btn_b);
    				}
    				else
    				{
    					ToastUtil.show(error.errorDesc);
    				}
    			}
    		}
    	}
    	//更改个人中心背景
    	else if(backgroundRequest != null && msg.what == backgroundRequest.hashCode())
    	{
    		// Only a failure is reported. A successful background update shows nothing.
    		if(msg.arg1 != 10001)
    		{
    			ToastUtil.show("更新失败");
    		}
    	}
    	//发布背景照片
    	else if(msg.what == 111223)
    	{
    		if(requestManager == null)
            	requestManager = new HttpRequest();
    		
    		if(backgroundRequest == null)
    		{
    			backgroundRequest = new UpdateUserRequest();
        		backgroundRequest.handler = handler;
    		}
    		requestManager.listener = backgroundRequest;
    		
    		HashMap params = new HashMap();
            params.put("bg", msg.obj.toString());
            requestManager.startWith(params);
            
            if (backgroundBitmap != null) {
            	headerLayout.setBackgroundDrawable(BitmapUtils.toDrawable(backgroundBitmap));
            }
    	}
    	else if(tweetsRequest != null && msg.what == tweetsRequest.hashCode())
    	{
    		if(msg.arg1 == 10001)
    		{
    			// arg2 carries the total number of posts.
    			totalTweets = msg.arg2;
        		if(msg.obj != null)
        		{
            		List tweets = (List)msg.obj;
            		this.showTweets(tweets);
            		pageIndex += 1;
        		}
        		// The footer is hidden after every successful page, and removed once the adapter
        		// holds at least totalTweets items.
        		tweetsFooterView.setVisibility(View.GONE);
        		// Example: with 23 posts, pages of 10, 10 and 3 reach 23 and the footer is removed.
        		if(totalTweets <= tweetsAdapter.getItems().size())
        			tweetsListView.removeFooterView(tweetsFooterView);
    		}
    		else if(msg.arg1 == 10002 || msg.arg1 == 10003)
    		{
    			// Only 10002 and 10003 count as failures here. Any other non-success arg1 is
    			// ignored.
    			if(msg.obj != null && msg.obj instanceof ResultError)
    			{
    				ResultError error = (ResultError)msg.obj;
    				ToastUtil.show(error.errorDesc);
    			}
    			else
    			{
    				ToastUtil.show("获取信息失败，请检查网络");
    			}
    		}
    	}
    	else if(detailRequest != null && msg.what == detailRequest.hashCode())
		{
			if(msg.arg1 == 10001)
			{
				if(msg.obj != null)
					this.showUserInfo((OrderInfoDO)msg.obj);
			}
			// Posts are requested only after the user detail response, whether it succeeded or not,
			// so the two never share requestManager at once.
			this.loadTweets();
		}

    	return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
		// The camera result needs RESULT_OK and uses photoUri. The album result needs only
		// non-null data and uses its Uri. Request 55 passes the "pathName" extra on to page 22 as
		// "imagepath".
		switch (requestCode) {
		case 1: // 拍照
			if (resultCode == Activity.RESULT_OK) {
				BitmapUtils.sendImagePath(this, photoUri, false);
			}
			break;
		case 0: // 相册
			if (data != null) {
				BitmapUtils.sendImagePath(this, data.getData(), false);
			}
			break;
		case 55:
			if (data != null) {
				Bundle bundle = new Bundle();
				bundle.putString("imagepath", data.getStringExtra("pathName"));
				ActivityNavigator.getInstance().startPageKeepCurrent(22, bundle);
			}
			break;
		default:
			break;
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
		this.setContentView(R.layout.wy_activity_my_page);
        
        // Created before loadUserInfo runs, because the request callbacks report through this
        // handler.
        handler = new Handler(this);       
        inflater = LayoutInflater.from(this);
        
        initImageLoader();
        
        vipIcon = (ImageView) findViewById(R.id.wy_my_page_vip_icon);
        levelText = (TextView) findViewById(R.id.wy_my_page_level);
        followButton = (Button)this.findViewById(R.id.wy_my_page_follow);
        signatureText = (TextView) findViewById(R.id.wy_my_page_vip_signature);
        headerLayout = (RelativeLayout) findViewById(R.id.wy_my_page_user_header);
        
        // Read before loadUserInfo, which compares it with targetUserId to decide whether to send
        // userId.
        currentUserId = PrefsStore.getInstance().getString("aiche_userId");
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
        	// 获取传入参数: targetId-目标用户ID;
		    targetUserId = bundle.getString("targetId");
		    
     		this.loadUserInfo();
        }
        
        ImageButton btn = (ImageButton)this.findViewById(R.id.wy_my_page_action);
        btn.setOnClickListener(new MyPageActionClickListener(this));
        
        followButton.setOnTouchListener(new MyPageIdentifyTouchListener(this));
        
        ImageButton orderListButton = (ImageButton) findViewById(R.id.wy_my_page_check_order);
        orderListButton.setOnClickListener(new MyPageOpenClickListener(this));
        
        // On the own page, a non-empty "isIdentified" pref shows the identified label on the
        // follow button, and an empty one shows the prompt to get identified.
        if (!ScreenUtil.isEmpty(currentUserId) && currentUserId.equals(String.valueOf(targetUserId)))
        {
        	if (!ScreenUtil.isEmpty(PrefsStore.getInstance().getString("isIdentified")))
        	{
        		followButton.setBackgroundResource(R.drawable.mypage_sc_btn_b_gz);
        		followButton.setText("已认证");
        	}
        	else followButton.setText("去认证");
        }
    }
    
    @Override
    protected void onDestroy() 
    {
    	LoadingDialog.dismissLoading();
    	super.onDestroy();
    	// closeCache is called after super.onDestroy, when the activity is already being torn
    	// down.
    	imageLoader.closeCache();
    }
    
    @Override
    protected void onPause() 
    {
    	LoadingDialog.dismissLoading();
    	super.onPause();
    	// Image work is paused and the cache flushed while the page is hidden. onResume lets the
    	// work continue.
    	imageLoader.setExitTasksEarly(false);
    	imageLoader.setPauseWork(true);
    	imageLoader.flushCache();
    }
    
    @Override
    protected void onResume() 
    {
      	// Repeats the own-page check from onCreate on every resume, so the label and background
      	// follow the current "isIdentified" pref. Here the empty case also resets the background.
      	if (!ScreenUtil.isEmpty(currentUserId) && currentUserId.equals(targetUserId)) 
      	{
      		if (!ScreenUtil.isEmpty(PrefsStore.getInstance().getString("isIdentified"))) {
      			followButton.setText("已认证");
            	followButton.setBackgroundResource(R.drawable.mypage_sc_btn_b_gz);
      		} else {
      			followButton.setText("去认证");
      			followButton.setBackgroundResource(R.drawable.mypage_sc_btn_b);
      		}
      	}
    	super.onResume();
    	imageLoader.setPauseWork(false);
    	if (tweetsAdapter != null) 
    		tweetsAdapter.notifyDataSetChanged();
    }
    
}
