/*
 * Receives the replies of the profile screen's network tasks and turns each into navigation,
 * stored flags or a toast. A message is matched to a task by comparing msg.what with the hashCode
 * of the task object stored on the fragment. The tasks are tested in this order: his-cars, account
 * info, comment-soft, then update-user. A what of 111223 instead starts an avatar update with
 * UpdateUserRequest. That request's reply comes back through the update-user branch, which
 * rewrites the cached user JSON and reloads the avatar. The click listeners create the task
 * objects lazily, so a branch can only match once its task exists.
 */
package car.server.feed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import car.server.ActivityNavigator;
import car.server.model.AccountInfo;
import car.server.request.HttpRequest;
import car.server.request.ResultError;
import car.server.request.UpdateUserRequest;
import car.server.model.ShopRecord;
import car.server.model.index.PrefsStore;
import car.server.util.TextFormatUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProfileResultHandler extends Handler {
    final ProfileFragment owner;
    
    ProfileResultHandler(ProfileFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
    	// The loading dialog is dismissed for every message, including 111223. That branch then
    	// shows the dialog again after starting its request.
    	LoadingDialog.dismissLoading();
        // A null check skips any task not yet created. The checks run in order, so the first
        // matching branch wins.
        if(owner.hisCarsTask != null && msg.what == owner.hisCarsTask.hashCode()) {
        	// In each branch, arg1 10001 means the result is in msg.obj, 10002 and 10003 share the
        	// failure path, and any other arg1 is ignored.
        	if(msg.arg1 == 10001) {
        		if(msg.obj != null) {
            		Bundle bundle = new Bundle();
    				// The raw response string is passed unparsed for page 25 to read.
    				bundle.putString("user_car_list", (String) msg.obj);
    				ActivityNavigator.getInstance().startPageKeepCurrent(25, bundle);
            	}
            }else if(msg.arg1 == 10002 || msg.arg1 == 10003) {
            	// A ResultError supplies its own description. Anything else, including null, falls
            	// back to a generic network message.
            	if(msg.obj != null && msg.obj instanceof ResultError) {
            		ToastUtil.show(((ResultError) msg.obj).errorDesc);
            	}else {
            		ToastUtil.show("获取信息失败，请检查网络");
            	}
            }
        }else if(owner.accountInfoRequest != null && msg.what == owner.accountInfoRequest.hashCode()) {
        	if(msg.arg1 == 10001) {
        		if(msg.obj != null) {
        			// Caching the account on the fragment lets UserInfoClickListener open page 36
        			// directly next time, with no new request.
        			owner.userInfo = (AccountInfo) msg.obj;
        			
        			// Any one of the four fields marks the account as identified. This branch only
        			// ever writes "1", so it never clears an earlier flag.
        			if(owner.userInfo.key || owner.userInfo.xingshizheng
        					|| !owner.userInfo.aichewutou.equals("") || !owner.userInfo.chepai.equals("")) {
        				// 代表已经认证
        			  PrefsStore.getInstance().put("isIdentified", "1");
        			}
        			
        			// The weibo and QQ flags are written only when not yet stored, so an existing
        			// value is left as it is, even one other than "1".
        			String weibo_on = PrefsStore.getInstance().getString("weibo_on");
        			if(weibo_on == null || weibo_on.equals("")) {
        				if(owner.userInfo.sina != null && !owner.userInfo.sina.equals("")) {
        					// 设置为微博已绑定
        					PrefsStore.getInstance().put("weibo_on", "1");
        				}
        			}
        			
        			String qq_on = PrefsStore.getInstance().getString("qq_on");
        			if(qq_on == null || qq_on.equals("")) {
        				if(owner.userInfo.qq != null && !owner.userInfo.qq.equals("")) {
        					// 设置为QQ已绑定
        					PrefsStore.getInstance().put("qq_on", "1");
        				}
        			}
        			
        			// suppressOpen lets the account be fetched without navigating.
        			// UserInfoClickListener clears it before fetching, so a click does open page
        			// 36.
        			if(!owner.suppressOpen) {
        				Bundle bundle = new Bundle();
            			// msg.obj is the same object just stored in userInfo.
            			bundle.putSerializable("auth_userInfo", (AccountInfo)msg.obj);
            			ActivityNavigator.getInstance().startPage(36, bundle);
        			}
        			
            	}
            }else if(msg.arg1 == 10002 || msg.arg1 == 10003) {
            	if(msg.obj != null && msg.obj instanceof ResultError) {
            		ToastUtil.show(((ResultError) msg.obj).errorDesc);
            	}else {
            		ToastUtil.show("获取信息失败，请检查网络");
            	}
            }	
        }else if(owner.commentSoftTask != null && msg.what == owner.commentSoftTask.hashCode()) {
        	if(msg.arg1 == 10001) {
        		if(msg.obj != null) {
            		Bundle bundle = new Bundle();
    				bundle.putString("commentSoft_List", (String) msg.obj);
    				// As with the car list, the response string goes unparsed to page 33.
    				ActivityNavigator.getInstance().startPage(33, bundle);
            	}
            }else if(msg.arg1 == 10002 || msg.arg1 == 10003) {
            	if(msg.obj != null && msg.obj instanceof ResultError) {
            		ToastUtil.show(((ResultError) msg.obj).errorDesc);
            	}else {
            		ToastUtil.show("获取信息失败，请检查网络");
            	}
            }
        }else if(owner.updateUserRequest != null && msg.what == owner.updateUserRequest.hashCode()) {
        	if(msg.arg1 == 10001) {
        		// The update response itself is not read. The profile is rebuilt from the cached
        		// return_userInfo JSON, then the typed name and the uploaded avatar held on the
        		// fragment are applied.
        		String content = PrefsStore.getInstance().getString("return_userInfo");
            	com.share.core.model.UserInfo  mUserDetails = null;
            	try {
                	// With no cached JSON, mUserDetails stays null, and nothing is saved or
                	// reloaded.
                	if(content != null && !content.equals("")) {
                		JSONObject jo = new JSONObject(content);
                		mUserDetails = new com.share.core.model.UserInfo();
                		mUserDetails.uname = jo.optString("name");
                		mUserDetails.avatar = jo.optString("avatar");
                		mUserDetails.sex = jo.optInt("sex");
                		mUserDetails.email = jo.optString("email");
                		
                		// Each car's series goes to name and brand goes to code, and both are
                		// written back the same way below, so the cached car list round-trips
                		// unchanged.
                		JSONArray cars = jo.optJSONArray("cars");
                    	if(cars != null && cars.length() > 0) {
                			int count = cars.length();
                			List<ShopRecord> shopRecords = new ArrayList<ShopRecord>();
                			for(int i = 0; i < count; i++) {
                				ShopRecord shopRecord = new ShopRecord();
                				shopRecord.name = cars.optJSONObject(i).optString("series");
                				shopRecord.code = cars.optJSONObject(i).optString("brand");
                				shopRecords.add(shopRecord);
                			}
                			mUserDetails.cars = shopRecords; 
                		}
                		
                		// The text in nameText always replaces the cached name. userName, set by
                		// the 111223 branch to the uploaded avatar, replaces the avatar unless it
                		// is empty.
                		mUserDetails.uname = owner.nameText.getText().toString().trim();
                		if(!owner.userName.equals("")) {
                			mUserDetails.avatar = owner.userName;
                		}
                	}
                	
                	if(mUserDetails != null) {
                		JSONObject jo = new JSONObject();
                		jo.put("name", mUserDetails.uname);
                		jo.put("avatar", mUserDetails.avatar);
                		jo.put("email", mUserDetails.email);
                		jo.put("sex", mUserDetails.sex);
    					// An empty car list drops the cars key from the rewritten JSON.
    					if(mUserDetails.cars != null && mUserDetails.cars.size() > 0) {
    						int count = mUserDetails.cars.size();
    						JSONArray cars = new JSONArray();
    						for(int i = 0; i < count; i++) {
    							JSONObject jo2 = new JSONObject();
    							jo2.put("series", ((ShopRecord) mUserDetails.cars.get(i)).name);
    							jo2.put("brand", ((ShopRecord) mUserDetails.cars.get(i)).code);
    							cars.put(jo2);
    						}
    						jo.put("cars", cars);
    					}
                		// Clearing userName after the save means running this branch again without
                		// a new 111223 message keeps the cached avatar.
                		PrefsStore.getInstance().put("return_userInfo", jo);
                		owner.userName = "";
                		owner.imageFetcher.loadImage(TextFormatUtil.appendSuffix(mUserDetails.avatar, "!80x80"), owner.avatarView);
                	}
                } catch (JSONException e) {
        			// Any JSONException skips the save, the userName reset and the reload, because
        			// all three come after the last put.
        			e.printStackTrace();
        		}
            }else if(msg.arg1 == 10002 || msg.arg1 == 10003) {
            	if(msg.obj != null && msg.obj instanceof ResultError) {
            		ToastUtil.show(((ResultError) msg.obj).errorDesc);
            	}else {
            		ToastUtil.show("更新失败，请检查网络");
            	}
            }
        }else if(msg.what == 111223) {
        	// 用新头像更新用户资料
        	if(owner.httpRequest == null) {
        		// One HttpRequest is shared by all the profile tasks.
        		owner.httpRequest = new HttpRequest();
        	}
        	if(owner.updateUserRequest == null) {
        		// Created once and given the fragment's handler, so its replies match this branch
        		// by the same hashCode.
        		owner.updateUserRequest = new UpdateUserRequest();
        		owner.updateUserRequest.handler = owner.handler;
        	}
        	// Pointing the shared request's listener at updateUserRequest routes this run's reply
        	// to the update-user branch.
        	owner.httpRequest.listener = owner.updateUserRequest;
        	Map<String, Object> values = new HashMap<String, Object>();
        	// msg.obj is kept in userName as the new avatar value, both for the request and for
        	// the update-user branch to apply afterwards.
        	owner.userName = msg.obj.toString();
        	        	
        	values.put("avatar", owner.userName);
        	owner.httpRequest.startWith(values);
        	LoadingDialog.showLoading();
        }
    }
}
