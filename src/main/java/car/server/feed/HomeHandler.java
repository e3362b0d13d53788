/*
 * Receives the replies of the home screen's requests and acts on each by request: the branch that
 * runs depends on which of the fragment's request objects has a hashCode equal to msg.what. A
 * refresh reply rebuilds bannerList from the live groups, saves areaId-2 items into itemStore and
 * reloads every stored item. It then appends the stored items that no live item matches and
 * updates the adapter and the saved refresh time. The same branch may start an account-info
 * request, whose reply marks the user identified and flags linked accounts in PrefsStore. The
 * recommend-friends and recommend-cars replies each open a page with the result.
 */
package car.server.feed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.model.QueryOptions;
import car.server.model.AccountInfo;
import car.server.model.index.PrefsStore;
import car.server.model.index.StorageEntry;
import car.server.request.HttpRequest;
import car.server.request.AccountInfoRequest;
import car.server.request.ResultError;
import car.server.util.ScreenUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeHandler extends Handler {
    final HomeFragment fragment;

    HomeHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissed for every message, even one that matches no branch, since
        // FeedItemClickListener shows the dialog before starting a request.
        LoadingDialog.dismissLoading();
        // Each branch null-checks its request first, because a request object that was never
        // created has no hashCode to compare with.
        if (fragment.refreshTask != null && msg.what == fragment.refreshTask.hashCode()) {
            // arg1 10001 is the branch that reads the result. 10002 and 10003 show a toast, using
            // the ResultError's errorDesc when obj is one and a generic network message otherwise.
            if (msg.arg1 == 10001) {
                if (msg.obj != null) {
                    // obj is taken as a list of groups and flattened in order into bannerList.
                    // bannerList is cleared and kept as the same object rather than replaced.
                    fragment.nearbyList = (List<List<QueryOptions>>) msg.obj;
                    if (fragment.bannerList != null) {
                        fragment.bannerList.clear();
                    } else {
                        fragment.bannerList = new ArrayList<QueryOptions>();
                    }
                    int k = fragment.nearbyList.size();
                    for (int i = 0; i < k; i++) {
                        fragment.bannerList.addAll(fragment.nearbyList.get(i));
                    }
                    // b counts live items only. It is taken before stored items are appended, and
                    // the matching loop below compares against just these b entries.
                    int b = fragment.bannerList.size();
                    for (int i = 0; i < b; i++) {
                        // Items of typeId 9 or 10 are never stored. Any other item is stored only
                        // when its areaId is 2, keyed by created with its raw JSON as the value.
                        if (fragment.bannerList.get(i).typeId == 9 || fragment.bannerList.get(i).typeId == 10) {

                        } else {
                            if (fragment.bannerList.get(i).areaId == 2) {
                                fragment.itemStore.put(String.valueOf(fragment.bannerList.get(i).created), fragment.bannerList.get(i).rawObject.toString());
                            }
                        }
                    }
                    // This reads stored entries back, not just the ones saved above. Its count `storedCount`
                    // bounds both loops that follow.
                    List<StorageEntry> storedItems = fragment.itemStore.queryPage(0, 0, null);
                    int storedCount = storedItems.size();
                    //把存在sql中的数据转为QueryOptions格式数据
                    if (fragment.hotList == null) {
                        fragment.hotList = new ArrayList<QueryOptions>();
                    } else {
                        fragment.hotList.clear();
                    }
                    for (int i = 0; i < storedCount; i++) {
                        QueryOptions queryOptions = new QueryOptions();
                        JSONObject json = null;
                        try {
                            json = new JSONObject(storedItems.get(i).value);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The match below compares typeId, areaId and created, so these three
                        // fields must be read as they were stored.
                        queryOptions.title = json.optString("title");
                        queryOptions.subtitle = json.optString("subtitle");
                        queryOptions.toId = json.optInt("toId");
                        queryOptions.typeId = json.optInt("typeId");
                        queryOptions.areaId = json.optInt("areaId");
                        // Stored items are always rebuilt as enabled, whatever the JSON says.
                        queryOptions.enabled = true;
                        queryOptions.fromId = json.optInt("fromId");
                        queryOptions.created = json.optLong("created");
                        queryOptions.userId = json.optLong("userId");
                        queryOptions.icon = json.optString("icon");
                        queryOptions.notId = json.optInt("notId");
                        // The image count comes from the key cImages.
                        queryOptions.imageCount = json.optInt("cImages");
                        queryOptions.downloadUrl = json.optString("downloadUrl");
                        // args becomes fields, and tweetIds becomes both rawArray and the int
                        // array ids. When a key is absent, that field keeps its default in the new
                        // QueryOptions.
                        JSONArray tmp = json.optJSONArray("args");
                        if (tmp != null) {
                            queryOptions.fields = new String[tmp.length()];
                            for (int j = 0; j < tmp.length(); j++) {
                                queryOptions.fields[j] = tmp.optString(j);
                            }
                        }
                        JSONArray tmp2 = json.optJSONArray("tweetIds");
                        if (tmp2 != null) {
                            queryOptions.rawArray = tmp2;
                            queryOptions.ids = new int[tmp2.length()];
                            for (int j = 0; j < tmp2.length(); j++) {
                                queryOptions.ids[j] = tmp2.optInt(j);
                            }
                        }
                        fragment.hotList.add(queryOptions);
                    }

                    // Reused and cleared per refresh, like bannerList and hotList.
                    if (fragment.recommendList == null) {
                        fragment.recommendList = new ArrayList<QueryOptions>();
                    } else {
                        fragment.recommendList.clear();
                    }
                    // A stored item is taken when some live item has the same title and typeId.
                    // For an item of areaId 2 outside typeIds 9 and 10, created must match as well. An
                    // item that matches several live items is added once per match.
                    for (int i = 0; i < storedCount; i++) {
                        for (int j = 0; j < b; j++) {
                            if (fragment.bannerList.get(j).title.equals(fragment.hotList.get(i).title) && fragment.bannerList.get(j).typeId == fragment.hotList.get(i).typeId) {
                                if (fragment.bannerList.get(j).typeId == 9 || fragment.bannerList.get(j).typeId == 10) {
                                    fragment.recommendList.add(fragment.hotList.get(i));
                                } else {
                                    if (fragment.hotList.get(i).areaId == 2) {
                                        if (fragment.bannerList.get(j).created == fragment.hotList.get(i).created) {
                                            fragment.recommendList.add(fragment.hotList.get(i));
                                        }
                                    } else {
                                        fragment.recommendList.add(fragment.hotList.get(i));
                                    }
                                }
                            }
                        }
                    }
                    // Each matched stored object leaves hotList, even if it was added to
                    // recommendList several times. The unmatched rest follows the live items at
                    // the end of bannerList. For example, 5 live items and 3 stored items of which
                    // 2 match give bannerList 6 entries.
                    fragment.hotList.removeAll(fragment.recommendList);
                    fragment.bannerList.addAll(fragment.hotList);
                    // The adapter is given the same bannerList object that FeedItemClickListener
                    // indexes on a tap.
                    fragment.listAdapter.setItems(fragment.bannerList);
                    // Set only when a result arrives, so an error reply leaves the previous time
                    // on the label below.
                    fragment.updateTime = fragment.dateFormat.format(new Date());
                    PrefsStore.getInstance().put("home_update_time", fragment.updateTime);
                }
            } else if (msg.arg1 == 10002 || msg.arg1 == 10003) {
                if (msg.obj != null && msg.obj instanceof ResultError) {
                    ToastUtil.show(((ResultError) msg.obj).errorDesc);
                } else {
                    ToastUtil.show(fragment.getString(R.string.network_connection_error));
                }
            }

            // Runs for every refresh reply, error or not.
            fragment.listView.setLastUpdateTime(fragment.updateTime);
            // load authentication data
            if (!ScreenUtil.isEmpty(PrefsStore.getInstance().getString("aiche_userId")) && ScreenUtil.isEmpty(PrefsStore.getInstance().getString("isIdentified"))) {
                // refreshing is set so the account-info reply only updates prefs and does not open
                // page 36. The request runs only while a user id is stored and isIdentified is
                // empty, so it stops once the user is marked identified.
                fragment.refreshing = true;
                if (fragment.requestLoader == null) {
                    fragment.requestLoader = new HttpRequest();
                }
                if (fragment.dataRequest == null) {
                    fragment.dataRequest = new AccountInfoRequest();
                    fragment.dataRequest.handler = fragment.handler;
                }
                // Swaps the shared loader's listener to the account-info request before starting
                // it, as the tap handlers do.
                fragment.requestLoader.listener = fragment.dataRequest;
                fragment.requestLoader.startWith(null);
            }
        } else if (fragment.recommendFriends != null && msg.what == fragment.recommendFriends.hashCode()) {
            if (msg.arg1 == 10001) {
                if (msg.obj != null) {
                    Bundle b = new Bundle();
                    // obj is passed to page 24 as a String, unparsed, with a from_activity value
                    // of 42.
                    b.putString("liker_list", (String) msg.obj);
                    b.putInt("from_activity", 42);
                    ActivityNavigator.getInstance().startPageKeepCurrent(24, b);
                }
            } else if (msg.arg1 == 10002 || msg.arg1 == 10003) {
                if (msg.obj != null && msg.obj instanceof ResultError) {
                    ToastUtil.show(((ResultError) msg.obj).errorDesc);
                } else {
                    ToastUtil.show(fragment.getString(R.string.network_connection_error));
                }
            }
        } else if (fragment.requestTask != null && msg.what == fragment.requestTask.hashCode()) {
            if (msg.arg1 == 10001) {
                if (msg.obj != null) {
                    Bundle bundle = new Bundle();
                    // obj is handed to page 39 as a Serializable without conversion.
                    bundle.putSerializable("vehicle_recommend_list", (Serializable) msg.obj);
                    ActivityNavigator.getInstance().startPageKeepCurrent(39, bundle);
                }
            } else if (msg.arg1 == 10002 || msg.arg1 == 10003) {
                if (msg.obj != null && msg.obj instanceof ResultError) {
                    ToastUtil.show(((ResultError) msg.obj).errorDesc);
                } else {
                    ToastUtil.show(fragment.getString(R.string.network_connection_error));
                }
            }
        } else if (fragment.dataRequest != null && msg.what == fragment.dataRequest.hashCode()) {
            if (msg.arg1 == 10001) {
                if (msg.obj != null) {
                    fragment.homeData = (AccountInfo) msg.obj;
                    // The user counts as identified when any one of the four fields is set: either
                    // flag true or either string non-empty. Once isIdentified is 1, the refresh
                    // branch stops requesting this data.
                    if (fragment.homeData.key || fragment.homeData.xingshizheng || !fragment.homeData.aichewutou.equals("") || !fragment.homeData.chepai.equals("")) {
                        PrefsStore.getInstance().put("isIdentified", "1");
                    }
                    // weibo_on and qq_on are only checked when not yet set, and here they are only
                    // ever raised to 1, never cleared.
                    String weiboOn = PrefsStore.getInstance().getString("weibo_on");
                    if (weiboOn == null || weiboOn.equals("")) {
                        if (fragment.homeData.sina != null && !fragment.homeData.sina.equals("")) {
                            PrefsStore.getInstance().put("weibo_on", "1");
                        }
                    }
                    String qqOn = PrefsStore.getInstance().getString("qq_on");
                    if (qqOn == null || qqOn.equals("")) {
                        if (fragment.homeData.qq != null && !fragment.homeData.qq.equals("")) {
                            PrefsStore.getInstance().put("qq_on", "1");
                        }
                    }

                    // A reply to the refresh-time request opens no page. Otherwise page 36 opens
                    // with the account info, through startPage rather than startPageKeepCurrent.
                    if (!fragment.refreshing) {
                        Bundle bd = new Bundle();
                        bd.putSerializable("auth_userInfo", (AccountInfo) msg.obj);
                        ActivityNavigator.getInstance().startPage(36, bd);
                    }
                }
            } else if (msg.arg1 == 10002 || msg.arg1 == 10003) {
                if (msg.obj != null && msg.obj instanceof ResultError) {
                    ToastUtil.show(((ResultError) msg.obj).errorDesc);
                } else {
                    ToastUtil.show(fragment.getString(R.string.network_connection_error));
                }
            }
        }
    }
}
