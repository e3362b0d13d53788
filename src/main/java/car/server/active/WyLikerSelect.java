/*
 * Shows a list of users parsed from the JSON string in the "liker_list" extra. The "from_activity"
 * extra picks the parser: 32 reads a top-level "data" array, 42 reads a "users" array and merges
 * it with users kept in a DataStorage cache, and any other value reads "likes" inside a "data"
 * object. The resulting UserInfo list feeds a LikerAdapter. Replies to like, follow and unfollow
 * requests reach handleMessage, which matches msg.what against each request's hashCode and updates
 * the user at position. For 42, onDestroy writes the merged list back to the cache, and the next
 * visit merges from it. The ImageLoader follows the activity lifecycle.
 */
package car.server.active;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import car.server.R;
import car.server.model.ShopRecord;
import car.server.model.index.DataStorage;
import car.server.model.index.StorageEntry;
import car.server.image.cache.BitmapUtils;
import car.server.image.cache.ImageResult;
import car.server.request.FollowTask;
import car.server.request.HttpRequest;
import car.server.request.LikeBuild;
import car.server.request.ResultError;
import car.server.request.UnfollowRequest;
import car.server.util.ToastUtil;
import car.server.util.imageutil.ImageCacheParams;
import car.server.util.imageutil.ImageLoader;
import car.server.view.LoadingDialog;
import com.share.core.model.UserInfo;

public class WyLikerSelect extends WyActivity implements Handler.Callback {

	/**
	 * Built by setupImageLoader in onCreate. onPause, onResume and onDestroy all call into it
	 * without a null check.
	 */
	ImageLoader imageLoader;	
	private Context context;

	HttpRequest userRequest = null;
	Handler handler = null;

	private LayoutInflater inflater = null;

	private LikerAdapter likerAdapter = null;

	private ListView likerListView = null;

	private LikeBuild likeRequest = null;
	/**
	 * UserInfo entries shown in the list. The value is null after malformed JSON. For 32 and the
	 * default path it is also null when the expected array is absent, while for 42 a missing array
	 * gives an empty list.
	 */
	private List likers = null;
	FollowTask followRequest = null;
	UnfollowRequest unfollowRequest = null;
	/**
	 * Index into likers that follow and unfollow replies change. It must point at the user the
	 * request was sent for by the time the reply arrives.
	 */
	int position = 0;
	/**
	 * Stores users as JSON strings keyed by userId. Only the 42 path reads it in onCreate and
	 * rewrites it in onDestroy.
	 */
	private DataStorage userCache = null;
	
	/**
	 * Cached users rebuilt by parseUser during the 42 merge. Received users that share a userId
	 * with one of them are gathered in duplicateLikers and removed from likers.
	 */
	private List newLikers = null;
	private List duplicateLikers = null;
	private TextView titleView = null;
	/**
	 * Value of the from_activity extra. It stays 0 when there is no bundle or the key is absent,
	 * which selects the default parser and skips saving in onDestroy.
	 */
	int fromActivity = 0;

	/**
	 * Reads the top-level "users" array into UserInfo objects. A missing array gives an empty
	 * list, while malformed JSON gives null. Unlike parseUserList and parseLikes, this parser does
	 * not read cars.
	 */
	private List parseUsers(String list){
		List result = new ArrayList();

		JSONObject object = null;
		try {
			object = new JSONObject(list);
			if (object != null) {
				
				JSONArray jsonUserArrayList = object.optJSONArray("users");
				if (jsonUserArrayList != null) {
					int length = jsonUserArrayList.length();
					for (int i = 0; i < length; i++) {

						JSONObject friend = jsonUserArrayList.optJSONObject(i);

						UserInfo userInfo = new UserInfo();

						// For absent keys, optLong and optInt return 0 and optBoolean returns
						// false, so missing fields never throw here.
						userInfo.qq = friend.optLong("qq");

						userInfo.nickname = friend.optString("");
						if (userInfo.nickname.equals("null")) {
							userInfo.nickname = "";
						}
						userInfo.isAuth = friend.optInt("isAuth");

						userInfo.phone = friend.optString("phone");
						// org.json's optString returns the text "null" for a JSON null, so each
						// string field maps that text back to "". For example, {"phone": null}
						// first reads as "null" and is stored as "". A missing key already yields
						// "".
						if (userInfo.phone.equals("null")) {
							userInfo.phone = "";
						}
						userInfo.ctweet = friend.optInt("ctweet");

						userInfo.created = friend.optLong("created");

						userInfo.userId = friend.optLong("userId");

						userInfo.cfan = friend.optLong("cfan");

						userInfo.extraValue = friend.optInt("");

						userInfo.uname = friend.optString("uname");
						if (userInfo.uname.equals("null")) {
							userInfo.uname = "";
						}
						userInfo.avatar = friend.optString("avatar");
						if (userInfo.avatar.equals("null")) {
							userInfo.avatar = "";
						}
						userInfo.creply = friend.optLong("creply");

						userInfo.password = friend.optString("password");
						if (userInfo.password.equals("null")) {
							userInfo.password = "";
						}

						userInfo.email = friend.optString("email");
						if (userInfo.email.equals("null")) {
							userInfo.email = "";
						}

						userInfo.isDeleted = friend.optInt("isDeleted");
						
						userInfo.sina = friend.optLong("sina");

						userInfo.amIFollow = friend.optBoolean("amifollow");
						userInfo.sex = friend.optInt("sex");
						
						result.add(userInfo);
					}
				}
				
			
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}		
		return result;
	}
	
	/**
	 * Parses one cached user string with the same field rules as parseUsers and appends the result
	 * to newLikers. newLikers must already be a list; onCreate creates or clears it before the
	 * loop that calls this method.
	 */
	private void parseUser(String list){
		JSONObject object = null;
		try {
			object = new JSONObject(list);
		} catch (JSONException e) {
			e.printStackTrace();
			object = null;
		}

		UserInfo userInfo = new UserInfo();

		userInfo.qq = object.optLong("qq");

		userInfo.nickname = object.optString("");
		if (userInfo.nickname.equals("null")) {
			userInfo.nickname = "";
		}
		userInfo.isAuth = object.optInt("isAuth");

		userInfo.phone = object.optString("phone");
		if (userInfo.phone.equals("null")) {
			userInfo.phone = "";
		}
		userInfo.ctweet = object.optInt("ctweet");

		userInfo.created = object.optLong("created");

		userInfo.userId = object.optLong("userId");

		userInfo.cfan = object.optLong("cfan");

		userInfo.extraValue = object.optInt("");

		userInfo.uname = object.optString("uname");
		if (userInfo.uname.equals("null")) {
			userInfo.uname = "";
		}
		userInfo.avatar = object.optString("avatar");
		if (userInfo.avatar.equals("null")) {
			userInfo.avatar = "";
		}
		userInfo.creply = object.optLong("creply");

		userInfo.password = object.optString("password");
		if (userInfo.password.equals("null")) {
			userInfo.password = "";
		}

		userInfo.email = object.optString("email");
		if (userInfo.email.equals("null")) {
			userInfo.email = "";
		}

		userInfo.isDeleted = object.optInt("isDeleted");
		
		userInfo.sina = object.optLong("sina");

		userInfo.amIFollow = object.optBoolean("amifollow");
		userInfo.sex = object.optInt("sex");
		
		newLikers.add(userInfo);
	}
	
	/**
	 * Reads the "likes" array nested under a "data" object. The result stays null when either is
	 * absent and becomes null on malformed JSON. Each user also gets a cars list built from the
	 * entries that pass the type test.
	 */
	private List parseLikes(String list) {

		List result = null;

		JSONObject object = null;
		try {
			object = new JSONObject(list);
			if (object != null) {

				JSONObject jsonDataObject = (JSONObject) object.opt("data");
				if (jsonDataObject != null) {

					JSONArray jsonUserArrayList = jsonDataObject.optJSONArray("likes");
					if (jsonUserArrayList != null) {
						result = new ArrayList();
						int length = jsonUserArrayList.length();
						for (int i = 0; i < length; i++) {

							JSONObject friend = jsonUserArrayList.optJSONObject(i);

							UserInfo userInfo = new UserInfo();

							userInfo.qq = friend.optLong("qq");

							userInfo.nickname = friend.optString("");
							if (userInfo.nickname.equals("null")) {
								userInfo.nickname = "";
							}
							userInfo.isAuth = friend.optInt("isAuth");

							userInfo.phone = friend.optString("phone");
							if (userInfo.phone.equals("null")) {
								userInfo.phone = "";
							}
							userInfo.ctweet = friend.optInt("ctweet");

							userInfo.created = friend.optLong("created");

							userInfo.userId = friend.optLong("userId");

							userInfo.cfan = friend.optLong("cfan");

							userInfo.extraValue = friend.optInt("");

							userInfo.uname = friend.optString("uname");
							if (userInfo.uname.equals("null")) {
								userInfo.uname = "";
							}
							userInfo.avatar = friend.optString("avatar");
							if (userInfo.avatar.equals("null")) {
								userInfo.avatar = "";
							}
							userInfo.creply = friend.optLong("creply");

							userInfo.password = friend.optString("password");
							if (userInfo.password.equals("null")) {
								userInfo.password = "";
							}

							userInfo.email = friend.optString("email");
							if (userInfo.email.equals("null")) {
								userInfo.email = "";
							}

							userInfo.isDeleted = friend.optInt("isDeleted");
							
							userInfo.sina = friend.optLong("sina");

							userInfo.amIFollow = friend.optBoolean("amifollow");
							userInfo.sex = friend.optInt("sex");

							// Every user object must carry a "cars" array. In each record that is
							// kept, name, code, remark and title take the series, brand, year and
							// model text, and id, createdTime, modifiedTime and endTime take the
							// matching ids.
							JSONArray carInfos = friend.optJSONArray("cars");

							int carLen = carInfos.length();
							List records = new ArrayList();
							for (int j = 0; j < carLen; j++) {
								JSONObject cfobj = carInfos.optJSONObject(j);

								// only entries of type 2 are kept
								if (cfobj.optInt("type") == 2) {
									ShopRecord tmp = new ShopRecord();
									tmp.name = cfobj.optString("series");
									tmp.id = cfobj.optLong("seriesId");
									tmp.code = cfobj.optString("brand");
									tmp.createdTime = cfobj.optLong("brandId");
									tmp.remark = cfobj.optString("year");
									tmp.modifiedTime = cfobj.optLong("yearId");
									tmp.title = cfobj.optString("model");
									tmp.endTime = cfobj.optLong("modelId");
									tmp.address = cfobj.optString("name");
									JSONObject carinfoobj = cfobj.optJSONObject("carinfo");
									if(carinfoobj != null) {
										// phone takes carinfo's "series" and falls back to
										// "s.name" when that value is empty or absent, since
										// optString returns "" for a missing key. Without a
										// carinfo object, phone keeps whatever value ShopRecord
										// starts with.
										tmp.phone = carinfoobj.optString("series");
										if(tmp.phone == null || tmp.phone.equals("")) {
											tmp.phone = carinfoobj.optString("s.name");
										}
									}
									
									
									tmp.email = cfobj.optString("m.name");

									// drop the first character
									if (tmp.phone != null && !tmp.phone.equals("")) {
										// Example: "#Camry " becomes "Camry " once the first
										// character is dropped, then "Camry" after trim. A single
										// character becomes "".
										tmp.phone = tmp.phone.substring(1, tmp.phone.length()).trim();
									}
									

									records.add(tmp);
								}

							}

							// A user with no kept car still gets an empty, non-null list.
							userInfo.cars = records;

							result.add(userInfo);
						}

					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}		
		return result;
	}

	/**
	 * Uses the same user and car mapping as parseLikes, but the users sit in a top-level "data"
	 * array. The result is null when that array is absent or the JSON is malformed.
	 */
	private List parseUserList(String list) {

		List result = null;

		JSONObject object = null;
		try {
			object = new JSONObject(list);
			if (object != null) {

				JSONArray jsonUserArrayList = object.optJSONArray("data");
				if (jsonUserArrayList != null) {
					result = new ArrayList();
					int length = jsonUserArrayList.length();
					for (int i = 0; i < length; i++) {

						JSONObject friend = jsonUserArrayList.optJSONObject(i);

						UserInfo userInfo = new UserInfo();

						userInfo.qq = friend.optLong("qq");

						userInfo.nickname = friend.optString("");
						if (userInfo.nickname.equals("null")) {
							userInfo.nickname = "";
						}
						userInfo.isAuth = friend.optInt("isAuth");

						userInfo.phone = friend.optString("phone");
						if (userInfo.phone.equals("null")) {
							userInfo.phone = "";
						}
						userInfo.ctweet = friend.optInt("ctweet");

						userInfo.created = friend.optLong("created");

						userInfo.userId = friend.optLong("userId");

						userInfo.cfan = friend.optLong("cfan");

						userInfo.extraValue = friend.optInt("");

						userInfo.uname = friend.optString("uname");
						if (userInfo.uname.equals("null")) {
							userInfo.uname = "";
						}
						userInfo.avatar = friend.optString("avatar");
						if (userInfo.avatar.equals("null")) {
							userInfo.avatar = "";
						}
						userInfo.creply = friend.optLong("creply");

						userInfo.password = friend.optString("password");
						if (userInfo.password.equals("null")) {
							userInfo.password = "";
						}

						userInfo.email = friend.optString("email");
						if (userInfo.email.equals("null")) {
							userInfo.email = "";
						}

						userInfo.isDeleted = friend.optInt("isDeleted");
						
						userInfo.sina = friend.optLong("sina");

						userInfo.amIFollow = friend.optBoolean("amifollow");
						userInfo.sex = friend.optInt("sex");

						JSONArray carInfos = friend.optJSONArray("cars");

						int carLen = carInfos.length();
						List records = new ArrayList();
						for (int j = 0; j < carLen; j++) {
							JSONObject cfobj = carInfos.optJSONObject(j);

							// only entries of type 2 are kept
							if (cfobj.optInt("type") == 2) {
								ShopRecord tmp = new ShopRecord();
								tmp.name = cfobj.optString("series");
								tmp.id = cfobj.optLong("seriesId");
								tmp.code = cfobj.optString("brand");
								tmp.createdTime = cfobj.optLong("brandId");
								tmp.remark = cfobj.optString("year");
								tmp.modifiedTime = cfobj.optLong("yearId");
								tmp.title = cfobj.optString("model");
								tmp.endTime = cfobj.optLong("modelId");
								tmp.address = cfobj.optString("name");
								tmp.email = cfobj.optString("m.name");
								JSONObject carinfoobj = cfobj.optJSONObject("carinfo");
								if(carinfoobj != null) {
									tmp.phone = carinfoobj.optString("series");
									if(tmp.phone == null || tmp.phone.equals("")) {
										tmp.phone = carinfoobj.optString("s.name");
									}
								}
								// drop the first character
								if (tmp.phone != null && !tmp.phone.equals("")) {
									// Trimmed the same way as in parseLikes, so a value such as "#
									// " ends up as "".
									tmp.phone = tmp.phone.substring(1, tmp.phone.length()).trim();
								}

								records.add(tmp);
							}

						}

						userInfo.cars = records;

						result.add(userInfo);
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}		
		return result;

	}

	/**
	 * The cache parameters are attached with addImageCache only after the loader exists.
	 * R.drawable.common_loaderror is set as its loading image.
	 */
	private void setupImageLoader() {
		ImageCacheParams cacheParams = new ImageCacheParams(getActivity(), "thumbs");

		// Set memory cache to 25% of mem class
		cacheParams.setMemCacheSizePercent(0.25f);

		imageLoader = new ImageLoader(getActivity(), 300);
		imageLoader.setLoadingImage(R.drawable.common_loaderror);
		imageLoader.addImageCache(cacheParams);
	}

	@Override
	public int getPageId() {
		return 24;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Every message first dismisses the loading dialog. The branches are tried in order: image
	 * result 1111, then the like, unfollow and follow replies, each tested only once its request
	 * object exists, so a null request is never dereferenced.
	 */
	@Override
	public boolean handleMessage(Message msg) {

		LoadingDialog.dismissLoading();

		if (msg.what == 1111) {
			if (msg.obj != null) {
				ImageResult imageResult = (ImageResult) msg.obj;
				// ImageResult.view must be an ImageView or a RelativeLayout, because anything else
				// fails the RelativeLayout cast. In both cases the bitmap becomes the view's
				// background, not its image source.
				if (imageResult.view instanceof ImageView) {
					((ImageView) imageResult.view).setBackgroundDrawable(BitmapUtils.toDrawable((Bitmap) imageResult.bitmap));
				} else {
					((RelativeLayout) imageResult.view).setBackgroundDrawable(BitmapUtils.toDrawable((Bitmap) imageResult.bitmap));
				}
			}
		} else if (likeRequest!=null && msg.what == likeRequest.hashCode()) {
			
			if (msg.arg1 == 10001) {

				// When arg1 is 10001, msg.obj must be a String, and it is shown as a toast. Other
				// codes show the ResultError text when one is attached.
				ToastUtil.show((String) msg.obj);
			} else {
				if ((msg.obj != null) && (msg.obj instanceof ResultError)) {

					ToastUtil.show(((ResultError) msg.obj).errorDesc);
				}
			}
		} else if (unfollowRequest!=null && msg.what == unfollowRequest.hashCode()) {
			
			if (msg.arg1 == 10001) {

				// Only the user at position changes: amIFollow is cleared, and
				// notifyDataSetChanged redraws the rows without a new parse.
				String userId = (String) msg.obj;
				UserInfo u = (UserInfo) likers.get(position);
				u.amIFollow = false;
				ToastUtil.show(userId);
				likerAdapter.notifyDataSetChanged();
			} else {
				if ((msg.obj != null) && (msg.obj instanceof ResultError)) {

					ToastUtil.show(((ResultError) msg.obj).errorDesc);
				}
			}
		} else if (followRequest!=null && msg.what == followRequest.hashCode()) {
			
			if (msg.arg1 == 10001) {

				// Mirrors the unfollow branch, except that it sets amIFollow on the same position.
				String userId = (String) msg.obj;
				UserInfo u = (UserInfo) likers.get(position);
				u.amIFollow = true;
				
				ToastUtil.show(userId);
				likerAdapter.notifyDataSetChanged();
			} else {
				if ((msg.obj != null) && (msg.obj instanceof ResultError)) {

					ToastUtil.show(((ResultError) msg.obj).errorDesc);
				}
			}
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_with_car_negative_people_list);
		context = this;
		handler = new Handler(this);
		inflater = LayoutInflater.from(this);

		setupImageLoader();

		// The cache is opened for every source, but only the 42 path reads or rewrites it.
		userCache = new DataStorage(context, null);

		ImageButton loginBackBtn = (ImageButton) findViewById(R.id.imgbtn_back);
		loginBackBtn.setOnClickListener(new LikerSelectLoginListener(this));

		Bundle bundle = this.getIntent().getExtras();
		titleView = (TextView)findViewById(R.id.tv_top_bar ); 
		
		if (bundle != null) {
			// The extra is read with getSerializable and cast, so it must have been stored as a
			// String.
			String likerList = (String) bundle.getSerializable("liker_list");
			fromActivity = bundle.getInt("from_activity");
			if(fromActivity==32){
							
				likers = parseUserList(likerList);
				titleView.setText("");
			}else if(fromActivity==42){
				titleView.setText("");	
				likers = parseUsers(likerList); 
				
				if(newLikers==null){
					newLikers = new ArrayList();
				}else{
					newLikers.clear();
				}
				
				if(duplicateLikers==null){
					duplicateLikers = new ArrayList();
				}else{
					duplicateLikers.clear();
				}
				
				// merge the cached users: cached entries replace received ones with the same user id
				List nearbyUserList = userCache.queryPage(0, 0, null);
				
				int nearbyLen = nearbyUserList.size();
				
				for(int i=0;i<nearbyLen;i++){				
					// Each stored value is a JSON string with the key names that onDestroy writes.
					parseUser(((StorageEntry)nearbyUserList.get(i)).value);
				}
				
				// Example: received ids 1, 2, 3 and cached ids 2, 4 put received user 2 into
				// duplicateLikers. After the removal likers holds 1, 3, and addAll gives 1, 3, 2,
				// 4, with user 2 now taken from the cache.
				int nearlen = newLikers.size();
				int oldlen = likers.size();
				
				// Every cached user is compared with every received one. A received user that
				// matches several cached entries is added to duplicateLikers once per match.
				for(int i=0;i<nearlen;i++){
					for(int j=0;j<oldlen;j++){
						if(((UserInfo)newLikers.get(i)).userId==((UserInfo)likers.get(j)).userId){
							duplicateLikers.add(likers.get(j));
						}
					}
				}
				int duplen = duplicateLikers.size();

				for(int i=0;i<duplen;i++){
					// List.remove(Object) finds each entry by equality rather than by index, so
					// earlier removals do not shift the later targets.
					likers.remove(duplicateLikers.get(i));
				}				
				
				// Cached users are appended after the received users that remain, so they appear
				// at the end of the list.
				likers.addAll(newLikers);
				
			}else{
				titleView.setText("");
				likers = parseLikes(likerList);
			}
			
		}

		// likerAdapter and likerListView are assigned only here, and only when at least one user
		// was parsed.
		if (likers != null && likers.size() > 0) {
			likerAdapter = new LikerAdapter(this, likers, inflater);

			likerListView = (ListView) findViewById(R.id.listview_user);
			
			likerListView.setAdapter(likerAdapter);

		}

	}

	/**
	 * For the 42 path, the cache is cleared and rewritten from likers: one JSON string per user,
	 * keyed by its userId as text, for example "1005", with the key names parseUser reads. A
	 * JSONException leaves a partly filled object, which is still stored. closeCache runs after
	 * super.onDestroy.
	 */
	@Override
	protected void onDestroy() {
		if(fromActivity==42){
			userCache.clear();
			int oldlen = likers.size();
			for(int i=0;i<oldlen;i++){
				JSONObject object= new JSONObject();
				try {
					object.put("qq", ((UserInfo)likers.get(i)).qq);
					object.put("", ((UserInfo)likers.get(i)).nickname);
					object.put("isAuth", ((UserInfo)likers.get(i)).isAuth);
					object.put("phone", ((UserInfo)likers.get(i)).phone);
					object.put("ctweet", ((UserInfo)likers.get(i)).ctweet);
					object.put("created", ((UserInfo)likers.get(i)).created);
					
					object.put("userId", ((UserInfo)likers.get(i)).userId);
					object.put("cfan", ((UserInfo)likers.get(i)).cfan);
					object.put("", ((UserInfo)likers.get(i)).extraValue);
					object.put("uname", ((UserInfo)likers.get(i)).uname);
					object.put("avatar", ((UserInfo)likers.get(i)).avatar);
					object.put("creply", ((UserInfo)likers.get(i)).creply);
					object.put("email", ((UserInfo)likers.get(i)).email);
					object.put("isDeleted", ((UserInfo)likers.get(i)).isDeleted);
					object.put("sina", ((UserInfo)likers.get(i)).sina);
					object.put("amifollow", ((UserInfo)likers.get(i)).amIFollow);
					object.put("sex", ((UserInfo)likers.get(i)).sex);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				userCache.put(((UserInfo)likers.get(i)).userId+"", object.toString());
			}
		}
		super.onDestroy();
		imageLoader.closeCache();
	}

	/**
	 * onResume clears the exit-early flag that is set here. The cache is flushed only after both
	 * flags have changed.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		imageLoader.setPauseWork(false);
		imageLoader.setExitTasksEarly(true);
		imageLoader.flushCache();
	}

	@Override
	protected void onResume() {
		super.onResume();
		imageLoader.setExitTasksEarly(false);
	}
}
