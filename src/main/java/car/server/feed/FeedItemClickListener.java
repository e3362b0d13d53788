/*
 * Turns a tap on the home list into navigation: the tapped position, less one, indexes the
 * fragment's bannerList, and the item's areaId and typeId choose which page ActivityNavigator
 * opens and what goes in its Bundle. TypeIds 19 and 9 do not open a page directly. They reuse the
 * fragment's shared HttpRequest and point its listener at a request object wired to the fragment's
 * handler. They then show the loading dialog and start the request, and HomeHandler opens the page
 * when the reply arrives. Several branches read the stored user id first and open page 14 instead
 * when it is empty.
 */
package car.server.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import car.server.ActivityNavigator;
import car.server.model.ActionItem;
import car.server.model.QueryOptions;
import car.server.model.index.PrefsStore;
import car.server.request.RecommendCarsRequest;
import car.server.request.RecommendFriendsRequest;
import car.server.request.HttpRequest;
import car.server.util.ScreenUtil;
import car.server.view.LoadingDialog;

import org.json.JSONArray;

/**
 * Opens a page for a tapped home item, chosen by the item's typeId. Items that need an account
 * send the user to page 14 when no user id is stored.
 */
class FeedItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Holds the shared list, request objects and handler that this listener reads and lazily
     * creates.
     */
    final HomeFragment fragment;

    FeedItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        // 0为空view
        if (arg2 != 0) {
            // Position p reads bannerList index p - 1, so position 1 maps to index 0; list rows
            // after position 0 must line up one-for-one with bannerList.
            QueryOptions qo = fragment.bannerList.get(arg2 - 1);
            // An item of areaId 2 needs a stored user id whatever its typeId. Without one, page 14 opens
            // with redirectId 46.
            if (qo.areaId == 2 && ScreenUtil.isEmpty(PrefsStore.getInstance().getString("aiche_userId"))) {
                Bundle b = new Bundle();
                b.putInt("redirectId", 46);
                ActivityNavigator.getInstance().startPageKeepCurrent(14, b);
            } else {
                if (qo.typeId == 19) {
                    if (ScreenUtil.isEmpty(PrefsStore.getInstance().getString("aiche_userId"))) {
                        // This branch opens page 14 with no Bundle, unlike the areaId-2 check
                        // above and typeId 9 below, which pass redirectId 46.
                        ActivityNavigator.getInstance().startPageKeepCurrent(14, null);
                    } else {
                        // The HttpRequest is shared with the other home requests, so only its
                        // listener changes per tap. requestTask is created once and keeps the
                        // fragment's handler, so its reply reaches HomeHandler.
                        if (fragment.requestLoader == null) {
                            fragment.requestLoader = new HttpRequest();
                        }
                        if (fragment.requestTask == null) {
                            fragment.requestTask = new RecommendCarsRequest();
                            fragment.requestTask.handler = fragment.handler;
                        }
                        // The listener must be set before startWith, because the same loader may
                        // last have run recommendFriends or dataRequest.
                        fragment.requestLoader.listener = fragment.requestTask;
                        LoadingDialog.showLoading();
                        fragment.requestLoader.startWith(null);
                    }
                } else if (qo.typeId == 4) {
                    // Builds an ActionItem from fixed values plus the item's downloadUrl and hands
                    // it to page 38 as a Serializable extra.
                    ActionItem software = new ActionItem();
                    software.title = "爱车无忧新版本介绍";//title
                    software.downloadUrl = qo.downloadUrl;//url
                    software.id = 10001L;
                    software.imageUrl = "";//icon
                    software.name = "爱车无忧";
                    software.system = "android";
                    Bundle b = new Bundle();
                    b.putSerializable("android_software", software);
                    ActivityNavigator.getInstance().startPageKeepCurrent(38, b);
                } else if (qo.typeId == 5) {
                    // A single toId is wrapped in a one-element JSON array, so page 21 gets
                    // twitter_ids in the same form as typeIds 6 and 8, marked single.
                    JSONArray json = new JSONArray();
                    json.put(qo.toId);
                    Bundle bd = new Bundle();
                    bd.putString("twitter_ids", json.toString());
                    bd.putBoolean("isfromSingle", true);
                    ActivityNavigator.getInstance().startPageKeepCurrent(21, bd);
                } else if (qo.typeId == 9) {
                    if (ScreenUtil.isEmpty(PrefsStore.getInstance().getString("aiche_userId"))) {
                        Bundle b = new Bundle();
                        b.putInt("redirectId", 46);
                        ActivityNavigator.getInstance().startPageKeepCurrent(14, b);
                    } else {
                        if (fragment.requestLoader == null) {
                            fragment.requestLoader = new HttpRequest();
                        }
                        if (fragment.recommendFriends == null) {
                            fragment.recommendFriends = new RecommendFriendsRequest();
                            fragment.recommendFriends.handler = fragment.handler;
                        }
                        fragment.requestLoader.listener = fragment.recommendFriends;
                        LoadingDialog.showLoading();
                        fragment.requestLoader.startWith(null);
                    }
                } else if (qo.typeId == 6) {
                    Bundle b = new Bundle();
                    // Passes the item's whole id array as its JSON text and always marks it not
                    // single.
                    b.putString("twitter_ids", qo.rawArray.toString());
                    b.putBoolean("isfromSingle", false);
                    ActivityNavigator.getInstance().startPageKeepCurrent(21, b);
                } else if (qo.typeId == 8) {
                    Bundle b = new Bundle();
                    b.putString("twitter_ids", qo.rawArray.toString());
                    // Same as typeId 6, except isfromSingle is true exactly when the array holds
                    // one id.
                    b.putBoolean("isfromSingle", qo.rawArray.length() == 1);
                    ActivityNavigator.getInstance().startPageKeepCurrent(21, b);
                } else if (qo.typeId == 2) {
                    // Opens page 6 with no extras. TypeIds not listed in this chain fall through,
                    // and the tap then does nothing.
                    ActivityNavigator.getInstance().startPageKeepCurrent(6, null);
                } else if (qo.typeId == 3) {
                    Bundle b = new Bundle();
                    // The activity id travels in notId and is passed on as a string.
                    b.putString("activityId", String.valueOf(qo.notId));
                    ActivityNavigator.getInstance().startPageKeepCurrent(40, b);
                }
            }

        }
    }
}
