/*
 * Shows one tweet with its author header, likers and a paged comment list, and lets the user reply
 * by voice, like or unlike, follow or unfollow, and share. Network replies come back as messages
 * to handler, and handleMessage picks the branch by comparing msg.what with the hashCode of the
 * request object that was waiting. arg1 10001 marks success, and 10002 or 10003 marks an error.
 * requestTask is one HttpRequest reused for comments, likers and replies, so each caller points
 * its listener at the right request object just before startWith. The first comment page also
 * fills the header and starts the likers load; later pages append to commentPage.
 */
package car.server.active;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.CarApplication;
import car.server.R;
import car.server.model.OrderListData;
import car.server.model.Tweet;
import car.server.model.ShopRecord;
import car.server.model.index.PrefsStore;
import car.server.request.CommentListRequest;
import car.server.request.CommentRequest;
import car.server.request.FollowCheckBuild;
import car.server.request.HttpRequest;
import car.server.request.LikeListRequest;
import car.server.request.ResultError;
import car.server.util.TextFormatUtil;
import car.server.util.LogUtil;
import car.server.util.ScreenUtil;
import car.server.util.ToastUtil;
import car.server.util.imageutil.RecyclingImageView;
import car.server.view.LoadingDialog;
import car.server.view.WyLikerLayout;

import com.media.upload.AudioUploadTask;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class WyDetail extends WyActivity implements Handler.Callback, RequestListener {
	
	// 最后一次回复评论ID
	public String lastReplyCommentId = "";
	// 图片加载器
	car.server.util.imageutil.ImageLoader imageLoader;
	
	// 文章ID
	String tweetId;
	
	ImageButton backButton;
	
	// 主布局视图
	RelativeLayout rootLayout;
	// 评论提示文本
	TextView replyHint;
	
	boolean isRefreshing;
	
	// 键盘管理
	InputMethodManager inputManager;
	
	// 网络请求
	car.server.request.HttpRequest requestTask = null;
	
	// 评论请求
	car.server.request.CommentRequest replyRequest = null;
	
	// 异步处理器
	Handler handler = null;
	// 布局加载器
	LayoutInflater inflater = null;
	
	// 列表数据适配器
	car.server.adapter.ReplyAdapter commentAdapter = null;
	// 列表试图实例
	ListView commentList = null;
	// 评论输入框
	EditText replyInput;
	
	// 录音结束消息
	private final int REQUEST_CODE = 1123;
	
	// 录音机对象
	car.server.util.AudioRecorder audioRecorder = null;
	
	// 列表Footer视图
	View footerView = null;
	
	// 页面索引
	int pageIndex = 0;
	
	// 评论列表请求
	car.server.request.CommentListRequest commentRequest = null;
	
	// 评论页面数据
	car.server.model.OrderListData commentPage = null;
	
	/**
	 * 显示提示弹出框
	 */
	void showActionPopup(View positionView){
		// Each call inflates a new popup and keeps it in actionPopup, which dismissActionPopup
		// closes when the recording-end message arrives.
		LinearLayout layout=(LinearLayout)inflater.inflate(R.layout.identification_img_show,null);
		// The false argument makes the popup not focusable.
		actionPopup=new PopupWindow(layout,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,false);
		ImageView v=(ImageView)layout.findViewById(R.id.show_img);
		v.setBackgroundResource(R.drawable.show_friends_img);
		actionPopup.showAtLocation(positionView, Gravity.CENTER, 0, 0);
	}
	
	// 提交评论按钮
	Button sendButton = null;
	
	// 评论内容
	String replyText = "";
	// 评论录音声音
	byte audioData[] = null;
	// 录音长度
	int audioLength = 0;
	
	AlertDialog dialog=null;
	
	// 微信分享
	com.tencent.mm.sdk.a.b wxApi;
	
	/**
	 * Set right after a reply starts a reload of page 0, so the reply switches handleMessage from
	 * appending to replacing the list; loadComments sets it back to false.
	 */
	private boolean isFirstPage = false;
	
	@Override
	protected void finalize() throws Throwable {
		// Only logs when the activity object is garbage collected.
		LogUtil.info("WyDetail", "Activity finalize");
		super.finalize();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// The loading dialog is dismissed for every message, whichever branch then handles it.
		LoadingDialog.dismissLoading();
		if (msg.what == REQUEST_CODE){ //录音结束更新Layout
			dismissActionPopup();
			rootLayout.cancelLongPress();			
			try {
				LogUtil.error("handleMessage", "stop");
				rootLayout.setBackgroundResource(R.drawable.reply_audio_bg);
				// The recorder is stopped with a cap of 60, and the same 60 is stored in
				// maxAudioSeconds, which later becomes the audiolen parameter of the reply.
				int audioMaxLen = 60;
				stopRecorderTimer();
				audioRecorder.stop(audioMaxLen);
				maxAudioSeconds = audioMaxLen;
				if (audioRecorder != null){
					// An empty filePath starts no upload; otherwise the upload task is given
					// handler together with the file.
					if (!audioRecorder.filePath.equals("")){
						LoadingDialog.showLoading();
						new AudioUploadTask(audioRecorder.filePath, handler).execute();
					}
					// Released: the touch that ends the press finds no recorder to stop or upload.
					audioRecorder = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		if(commentRequest != null && msg.what == commentRequest.hashCode()){
			// 评论列表请求
			if (msg.arg1 == 10001){
				// 请求成功
				if (msg.obj != null){
					OrderListData list = (OrderListData)msg.obj;
					if (list != null){
						// bindTweet runs on every successful page, so the header is refilled and
						// its listeners are set again each time.
						bindTweet(list.detail);
						// likerRequest is created only inside loadLikers, so likers are requested
						// once, after the first successful page.
						if (likerRequest == null){
							// 加载点赞的人
							loadLikers();
						}
						// A null adapter marks the first page. The header is added before
						// setAdapter because older Android versions accept header views only
						// before an adapter is set.
						if (commentAdapter == null){
							commentPage = list;
							commentList.addHeaderView(headerView);
							commentAdapter = new car.server.adapter.ReplyAdapter(commentPage.orderList, inflater, imageLoader);
							// 设置列表数据适配器
							commentList.setAdapter(commentAdapter);
							
							// pageIndex always holds the index of the next page to ask for.
							pageIndex += 1;
						}
						else{
							if(isFirstPage){
								commentPage.orderList = list.orderList;
								commentPage.count = list.count;
								footerView.setVisibility(View.GONE);
								commentAdapter.setItems(commentPage.orderList);
								// page 0 is loaded again, so the next page is 1
								pageIndex = 1;
							}else{
								// If the stored list is null, the new page's list is taken as it
								// is.
								if (commentPage.orderList == null){
									commentPage.orderList = list.orderList;
								}
								else{
									commentPage.orderList.addAll(list.orderList);
								}
								footerView.setVisibility(View.GONE);
								commentAdapter.setItems(commentPage.orderList);
								pageIndex += 1;
							}
						}
						// With count 25: after page 0 pageIndex is 1 and 25 > 10; after page 1, 25
						// > 20; after page 2, 25 <= 30, so the footer is removed.
						if (commentPage != null && commentPage.count <= pageIndex * 10){
							commentList.removeFooterView(footerView);
						}
					}
				}
			}
			// Both error codes show the same fixed toast, and the list is left as it was.
			if (msg.arg1 == 10002 || msg.arg1 == 10003){
				ToastUtil.show("\u8bf7\u6c42\u51fa\u9519");
			}
		}
		else if(msg.what == 111222){ //语音上传完成后提交评论
			// The text of msg.obj is sent as the audio URL of the new comment.
			if (requestTask == null){
				requestTask = new HttpRequest();
			}
			if (replyRequest == null){
				replyRequest = new CommentRequest();
				replyRequest.handler = handler;
			}
			requestTask.listener = replyRequest;
			HashMap params = new HashMap();
			params.put("replyId", tweetId);
			String audiourl = msg.obj.toString();
			params.put("audio", audiourl);
			params.put("audiolen", maxAudioSeconds + "");
			// When lastReplyCommentId is non-empty, the reply is sent as an answer to that comment.
			if (!lastReplyCommentId.equals("")){
				params.put("replycommentId", lastReplyCommentId);
			}
			requestTask.startWith(params);
		}
		else if(msg.what == 111232){
			ToastUtil.show("\u8bc4\u8bba\u5931\u8d25");
		}
		else if(replyRequest != null && msg.what == replyRequest.hashCode()){ //上传语音后的评论请求返回
			if (msg.arg1 == 10001){
				
				// On success the reply state is reset: input, hint and target comment id.
				replyInput.setHint("");
				replyInput.setText("");
				
				replyHint.setText("\u6309\u4f4f\u8bf4\u8bdd\u8bc4\u8bba");
				lastReplyCommentId = "";
				if (requestTask == null){
					requestTask = new HttpRequest();
				}
				if (commentRequest == null){
					commentRequest = new CommentListRequest();
					commentRequest.handler = handler;
				}
				requestTask.listener = commentRequest;
				HashMap params = new HashMap();
				//重新刷新评论列表信息
				params.put("tweetId", tweetId);
				// Page 0 is fetched again with size 10 so the new comment shows.
				params.put("index", "0");
				params.put("size", "10");
				LoadingDialog.showLoading();
				requestTask.startWith(params);
				isFirstPage = true;
			}
			else if (msg.obj != null && msg.obj instanceof ResultError){
				ToastUtil.show(((ResultError)msg.obj).errorDesc);
			}
		}
		else if(msg.what == 223344){ //清除回复评论的id记录
			lastReplyCommentId = "";
			replyInput.setHint("");
			replyHint.setText("\u6309\u4f4f\u8bf4\u8bdd\u8bc4\u8bba");
		}
		else if(likerRequest != null && msg.what == likerRequest.hashCode()){
			if (msg.arg1 == 10001){ //点赞人列表返回
				if (msg.obj != null && commentPage!=null && commentPage.detail != null){
					commentPage.detail.likeList = (List)msg.obj;
					bindLikers(commentPage.detail);
				}
			}
			else if (msg.obj != null && msg.obj instanceof ResultError){
				ToastUtil.show(((ResultError)msg.obj).errorDesc);
			}
		}
		else if(likeRequest != null && msg.what == likeRequest.hashCode()){ //赞成功后修改喜欢Icon状态
			if (msg.arg1 == 10001){
				isLiked = true;
				String str = (String)msg.obj;
				likeIcon.setBackgroundResource(R.drawable.feed_like_done_marker);
				ToastUtil.show(str);
			}
			else if (msg.obj != null && msg.obj instanceof ResultError){
				ResultError error = (ResultError)msg.obj;
				// errorCode 2008 is handled like success: the icon is set to done, and no toast is
				// shown.
				if(error.errorCode == 2008){
					isLiked = true;
					likeIcon.setBackgroundResource(R.drawable.feed_like_done_marker);
				}else{
					ToastUtil.show(error.errorDesc);
				}
			}
		}
		else if(unlikeRequest != null && msg.what == unlikeRequest.hashCode()){ //取消赞成功后加载取消喜欢图标状态
			if (msg.arg1 == 10001){
				isLiked = false;
				ToastUtil.show((String)msg.obj);
				likeIcon.setBackgroundResource(R.drawable.feed_like_undone_marker);
			}
			else if (msg.obj != null && msg.obj instanceof ResultError){
				ResultError error = (ResultError)msg.obj;
				// errorCode 2009 is handled like a successful unlike, with no toast.
				if(error.errorCode == 2009){
					isLiked = false;
					likeIcon.setBackgroundResource(R.drawable.feed_like_undone_marker);
				}else{
					ToastUtil.show(error.errorDesc);
				}
			}
		}
		else if(followRequest != null && msg.what == followRequest.hashCode()){ //判断关注状态
			if (msg.arg1 == 10001){
				followButton.setText("\u53d6\u6d88\u5173\u6ce8");
				isFollowing = true;
				followButton.setBackgroundResource(R.drawable.fans_unfollow_btn_bg);
			}
			else{
				if (msg.obj != null){
					if (msg.obj instanceof ResultError){
						followButton.setText("\u52a0\u5173\u6ce8");
						followButton.setBackgroundResource(R.drawable.fans_follow_btn_bg);
						isFollowing = false;
					}
				}
			}
		}
		else if(unfollowRequest != null && msg.what == unfollowRequest.hashCode()){ //加关注请求的处理
			// Success on unfollowRequest sets the following state. errorCode 4005 sets the same
			// state without a toast.
			if (msg.arg1 == 10001){
				String str = (String)msg.obj;
				isFollowing = true;
				followButton.setText("\u53d6\u6d88\u5173\u6ce8");
				followButton.setBackgroundResource(R.drawable.fans_unfollow_btn_bg);
				ToastUtil.show(str);
			}
			else if (msg.obj != null && msg.obj instanceof ResultError){
				ResultError error = (ResultError)msg.obj;
				if(error.errorCode == 4005){
					isFollowing = true;
					followButton.setText("\u53d6\u6d88\u5173\u6ce8");
					followButton.setBackgroundResource(R.drawable.fans_unfollow_btn_bg);
				}else{
					ToastUtil.show(error.errorDesc);
				}
			}
		}
		else if(followListRequest != null && msg.what == followListRequest.hashCode()){
			// Success on followListRequest clears the following state. errorCode 4007 does the
			// same without a toast.
			if (msg.arg1 == 10001){ //取消关注的状态处理
				String str = (String)msg.obj;
				isFollowing = false;
				followButton.setText("\u52a0\u5173\u6ce8");
				followButton.setBackgroundResource(R.drawable.fans_follow_btn_bg);
				ToastUtil.show(str);
			}
			else if (msg.obj != null && msg.obj instanceof ResultError){
				ResultError error = (ResultError)msg.obj;
				if(error.errorCode == 4007){
					isFollowing = false;
					followButton.setText("\u52a0\u5173\u6ce8");
					followButton.setBackgroundResource(R.drawable.fans_follow_btn_bg);
				}else{
					ToastUtil.show(error.errorDesc);
				}
			}
		}
		else if(msg.what == 1000003){
			LoadingDialog.dismissLoading();
			ToastUtil.show("\u6388\u6743\u6210\u529f");
			// Stores "1" under qq_on after the success message.
			PrefsStore.getInstance().put("qq_on", "1");
		}
		else if(msg.what == 1000004){
			LoadingDialog.dismissLoading();
			ToastUtil.show("\u6388\u6743\u5931\u8d25");
		}
		// Returning false lets the Handler's own handleMessage run too, which does nothing for a
		// plain Handler.
		return false;
	}
	
	
	
		/**
		 * The header fields are filled by initHeaderViews from headerView and are null until that
		 * runs.
		 */
		private WyLikerLayout likerLayout;
		private View headerView;
		private ImageView genderIcon;
		private TextView nameText;
		private ImageView levelIcon;
		private TextView levelText;
		private TextView fansText;
		private Button followButton;
		private RecyclingImageView avatarImage;
		private TextView contentText;
		RecyclingImageView photoImage;
		Button audioButton;
		private TextView titleText;
		private TextView timeText;
		private TextView distanceText;
		private ImageView likeIcon;
		private TextView likeCountText;
		//关注状态查询的返回处理
		private car.server.request.FollowCheckBuild followRequest = null;
		boolean isFollowing = false;
		//点赞人列表请求
		private car.server.request.LikeListRequest likerRequest;
		public boolean isLiked = false;
		//加关注的返回处理
		car.server.request.FollowTask unfollowRequest = null;
		//取消关注的返回处理
		car.server.request.UnfollowRequest followListRequest = null;
		car.server.util.AudioPlayer audioPlayer = null;
		//赞返回处理
		car.server.request.LikeBuild likeRequest = null;
		//赞取消的返回处理
		car.server.request.DisLikeTask unlikeRequest = null;
		PopupWindow actionPopup = null;
		/**
		 * Cancelled and set to null by stopRecorderTimer.
		 */
		Timer refreshTimer;
		SecondTickerTask recorderTask;
		
		/**
		 * Fills the header from the tweet. Nothing is bound when the tweet or its user is null.
		 * image and audio must be non-null, because equals is called on them.
		 */
		private void bindTweet(Tweet tweet){
			if (tweet==null) return;
			if (tweet.userInfo == null) return;
			// With sex 1 the icon shows; otherwise it is made invisible but keeps its space.
			if (tweet.userInfo.sex == 1){
				genderIcon.setVisibility(View.VISIBLE);
			}else{
				genderIcon.setVisibility(View.INVISIBLE);
			}
			nameText.setText(tweet.userInfo.uname);
			if (tweet.userInfo.isAuth == 1){
				levelIcon.setBackgroundResource(R.drawable.icon_level_4);
			}else{
				levelIcon.setBackgroundResource(R.drawable.icon_level_3);
			}
			// levelText takes the first car whose level is 2, e.g. lv 5 and name X give "Lv 5/X".
			// If no car matches, the text is left unchanged.
			if (tweet.userInfo.cars != null && tweet.userInfo.cars.size() > 0){
				int size = tweet.userInfo.cars.size();
				for(int i=0; i<size; i++){
					if (((ShopRecord)tweet.userInfo.cars.get(i)).level == 2){
						levelText.setText("Lv " + tweet.userInfo.lv + "/" + ((ShopRecord)tweet.userInfo.cars.get(i)).name);
						break;
					}
				}
			}
			fansText.setText(tweet.userInfo.cfan + "\u4e2a\u7c89\u4e1d");
			// The stored user id is compared as a string with tweet.userId. For one's own tweet
			// the button shows identification state and no follow check is sent.
			String userId = PrefsStore.getInstance().getString("aiche_userId");
			if (!ScreenUtil.isEmpty(userId) && userId.equals(String.valueOf(tweet.userId))){
				if (!ScreenUtil.isEmpty(PrefsStore.getInstance().getString("isIdentified"))){
					followButton.setBackgroundResource(R.drawable.fans_unfollow_btn_bg);
					followButton.setText("\u5df2\u8ba4\u8bc1");
				}else{
					followButton.setText("\u53bb\u8ba4\u8bc1");
				}
			}else{
				// A new HttpRequest is made here, so the follow check does not repoint the shared
				// requestTask.
				HttpRequest request = new HttpRequest();
				if (followRequest == null){
					followRequest = new FollowCheckBuild();
					followRequest.handler = handler;
				}
				request.listener = followRequest;
				HashMap params = new HashMap();
				// Parameter a is the current user and b is the tweet's author.
				params.put("a", PrefsStore.getInstance().getString("aiche_userId"));
				params.put("b", String.valueOf(tweet.userId));
				request.startWith(params);
			}
			
			avatarImage.setOnClickListener(new DetailChatListener(this, tweet));
			imageLoader.loadImage(TextFormatUtil.appendSuffix(tweet.userInfo.avatar, "!80x80"), avatarImage);
			//关注或者取消关注监听事件
			followButton.setOnClickListener(new DetailFansListener(this, tweet));
			
			contentText.setText(tweet.content);
			if (!tweet.image.equals("")){
				photoImage.setTag(tweet.image+"!300x300");
				imageLoader.loadImage(TextFormatUtil.appendSuffix(tweet.image, "!300x300"), photoImage);
			}
			photoImage.setOnClickListener(new DetailImageClickListener(this));
			// The audio button is hidden when audio is empty or the literal "null".
			if (tweet.audio.equals("") || tweet.audio.equals("null")){
				audioButton.setVisibility(View.GONE);
			}else{
				audioButton.setText(tweet.audioLength + "s");
				audioButton.setBackgroundResource(R.drawable.audio_player_icon);
				audioButton.setOnClickListener(new DetailFavoriteListener(this, tweet));
			}
			titleText.setText(tweet.formattedAddress);
			timeText.setText(car.server.util.DateUtil.chineseMonth(tweet.created));
			distanceText.setText(car.server.util.DateUtil.chineseDay(tweet.created));
			// isLiked starts from amILike and is then changed by the like and unlike replies.
			if(tweet.amILike){
				likeIcon.setBackgroundResource(R.drawable.feed_like_done_marker);
				isLiked = true;
			}else {
				likeIcon.setBackgroundResource(R.drawable.feed_like_undone_marker);
				isLiked = false;
			}
			
			likeIcon.setOnClickListener(new DetailTweetActionListener(this, tweet));
			bindLikers(tweet);
		}
		
		/**
		 * If likeList is null, the previous count and liker views stay as they are.
		 */
		private void bindLikers(Tweet tweet){
			// likeCountText and likerLayout get the same count text.
			if (tweet.likeList != null){
				likeCountText.setText(tweet.likeList.size() + "\u4eba\u559c\u6b22");
				likerLayout.init(CarApplication.appContext, tweet.likeList.size() + "\u4eba\u559c\u6b22", tweet,imageLoader);
			}
		}
		
		private void initHeaderViews(){
			// Must run before the first comment page arrives. The header is inflated with no
			// parent and added to the list in handleMessage.
			headerView = inflater.inflate(R.layout.view_detail_header, null);
			genderIcon = (ImageView)headerView.findViewById(R.id.icon_gender_male);
			nameText = (TextView)headerView.findViewById(R.id.detail_nick_name);
			levelIcon = (ImageView)headerView.findViewById(R.id.icon_car_level);
			levelText = (TextView)headerView.findViewById(R.id.user_car_level);
			fansText = (TextView)headerView.findViewById(R.id.fans_count);
			followButton = (Button)headerView.findViewById(R.id.fans_follow_btn);
			avatarImage = (RecyclingImageView)headerView.findViewById(R.id.detail_nick_photo);
			contentText = (TextView)headerView.findViewById(R.id.detail_title_txt);
			photoImage = (RecyclingImageView)headerView.findViewById(R.id.detail_title_photo);
			
			audioButton = (Button)headerView.findViewById(R.id.detail_favorite_btn);
			titleText = (TextView)headerView.findViewById(R.id.text_tweet_title);
			timeText = (TextView)headerView.findViewById(R.id.tweet_time);
			distanceText = (TextView)headerView.findViewById(R.id.tweet_distance);
			likeIcon = (ImageView)headerView.findViewById(R.id.detail_like_btn);
			likeCountText = (TextView)headerView.findViewById(R.id.likers_count);
			likerLayout = (WyLikerLayout)headerView.findViewById(R.id.detail_likers_layout);
		}
		
		private void initImageLoader(){
			// The cache is named "thumbs" and uses a quarter of memory for its in-memory part.
			car.server.util.imageutil.ImageCacheParams cacheParams = new car.server.util.imageutil.ImageCacheParams(getActivity(), "thumbs");
			cacheParams.setMemCacheSizePercent(0.25f);
			// Must run before onResume, onPause and onDestroy, which use imageLoader.
			imageLoader = new car.server.util.imageutil.ImageLoader(this, 300);
			imageLoader.setLoadingImage(R.drawable.ic_widget_place_holder);
			imageLoader.addImageCache(cacheParams);
		}
	
	final void loadComments(){
		// Clears the reload flag, so this page is appended.
		isFirstPage = false;
		if (requestTask == null){
			requestTask = new HttpRequest();
		}
		if (commentRequest == null){
			commentRequest = new CommentListRequest();
			commentRequest.handler = handler;
		}
		requestTask.listener = commentRequest;
		HashMap params = new HashMap();
		params.put("tweetId", tweetId);
		// The index is the page number, and the size of 10 matches the pageIndex * 10 check in
		// handleMessage.
		params.put("index", pageIndex + "");
		params.put("size", "10");
		// Later pages load without the dialog.
		if (pageIndex == 0){ //第一页时显示加载动画
			LoadingDialog.showLoading();
		}
		requestTask.startWith(params);
	}
	
	private void loadLikers(){
		if (requestTask == null){
			requestTask = new HttpRequest();
		}
		if (likerRequest == null){
			likerRequest = new LikeListRequest();
			likerRequest.handler = handler;
		}
		requestTask.listener = likerRequest;
		HashMap params = new HashMap();
		params.put("tweetId", tweetId);
		// Only tweetId is sent; the result is matched by likerRequest's hashCode.
		requestTask.startWith(params);
	}
	
	/**
	 * Stops the seconds ticker of a recording, so maxAudioSeconds keeps the clip's length.
	 */
	final void stopRecorderTimer(){
		if (refreshTimer != null){
			refreshTimer.cancel();
			// Setting it to null lets a later recording create a new timer.
			refreshTimer = null;
		}
	}
	
	final void dismissActionPopup(){
		if (actionPopup != null){
			actionPopup.dismiss();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Image work stopped in onPause is allowed again; the adapter is refreshed to redraw its
		// rows.
		imageLoader.setExitTasksEarly(false);
		if(commentAdapter != null){
			commentAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onPause() {
		LoadingDialog.dismissLoading();
		super.onPause();
		imageLoader.setPauseWork(false);
		// Pending image tasks are told to quit early, and the cache is flushed while the activity
		// is in the background.
		imageLoader.setExitTasksEarly(true);
		imageLoader.flushCache();
	}
	
	@Override
	protected void onDestroy() {
		LoadingDialog.dismissLoading();
		super.onDestroy();
		// The cache is closed only after the base class has handled onDestroy.
		imageLoader.closeCache();
	}
	
	@Override
	public int getPageId() {
		return 20;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		initImageLoader();
		// handler is created before any listener or request can use it.
		handler = new Handler(this);
		// 默认隐藏键盘，显示键盘时调整布局大小
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		TextView detail_refresh = (TextView)this.findViewById(R.id.detail_refresh);
		detail_refresh.setOnClickListener(new DetailRefreshListener(this));
		ImageButton back_button = (ImageButton)this.findViewById(R.id.detail_back_button);
		back_button.setOnClickListener(new DetailBackListener(this));
		inflater = LayoutInflater.from(this);
		
		rootLayout = (RelativeLayout)findViewById(R.id.detail_root);
		// rootLayout takes both long-press and touch listeners; handleMessage cancels the long
		// press when recording ends.
		rootLayout.setOnLongClickListener(new DetailLongPressListener(this));
		rootLayout.setOnTouchListener(new DetailAudioTouchListener(this)); //触摸语音录入评论
		
		replyInput = (EditText)findViewById(R.id.input_comment);
		replyHint = (TextView)findViewById(R.id.audio_hint);
		backButton = (ImageButton)findViewById(R.id.detail_toggle);
		backButton.setOnClickListener(new DetailToggleListener(this));
		
		// Without extras, no tweetId is set, no comments load, and commentList and the header
		// views stay null.
		Bundle b = this.getIntent().getExtras();
		if(b != null){
			tweetId = b.getString("tweetId");
			loadComments();
			commentList = (ListView)findViewById(R.id.detail_comment_list); //评论详情list列表
			footerView = inflater.inflate(R.layout.view_detail_footer, null);
			// The footer is hidden and added before the adapter; handleMessage removes it once
			// every comment is loaded.
			footerView.setVisibility(View.GONE); //Footer视图隐藏
			commentList.addFooterView(footerView);
			
			commentList.setOnScrollListener(new DetailScrollListener(this));//列表滚动事件
			commentList.setOnItemClickListener(new DetailItemClickListener(this));//列表事件初始化
			initHeaderViews(); //初始化文章详情头部视图
		}
		// 取得键盘管理器
		inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		
		replyInput.setOnTouchListener(new DetailTouchListener(this)); //输入框的监听
		sendButton = (Button)findViewById(R.id.detail_send_btn); //发送按钮
		sendButton.setOnClickListener(new DetailReplySubmitListener(this)); //发送评论的请求
		
		// The share view is inflated once, and its three rows are wired before it is handed to the
		// share dialog listener.
		View w = inflater.inflate(R.layout.view_social_share, null);
		((RelativeLayout)w.findViewById(R.id.sina)).setOnClickListener(new DetailSinaShareListener(this));
		((RelativeLayout)w.findViewById(R.id.QQ)).setOnClickListener(new DetailTelentShareListener(this));
		((RelativeLayout)w.findViewById(R.id.wechar)).setOnClickListener(new DetailWeixinShareListener(this));
		Button share = (Button)findViewById(R.id.detail_share_btn);
		share.setOnClickListener(new DetailShareDialogListener(this, w));
	}

	@Override
	public void onComplete(String result) {
		// The three RequestListener callbacks only dismiss the loading dialog.
		LoadingDialog.dismissLoading();
	}
	
	@Override
	public void onError(WeiboException e) {
		LoadingDialog.dismissLoading();
	}

	@Override
	public void onIOException(IOException e) {
		LoadingDialog.dismissLoading();
	}

	/**
	 * Sent as audiolen. It holds 1 until a recording ends and sets it.
	 */
	int maxAudioSeconds = 1;
}
