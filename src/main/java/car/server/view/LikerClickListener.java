/*
 * Starts the request for the list of people who liked a tweet. The HttpRequest and
 * LikersByTweetIdBuild are created once and kept on the owner. Each click re-links them, sends the
 * owner's tweetId as a string parameter and shows the loading dialog.
 */
package car.server.view;

import android.view.View;

import car.server.request.HttpRequest;
import car.server.request.LikersByTweetIdBuild;

import java.util.HashMap;

/**
 * 点赞列表点击触发的事件回调
 */
class LikerClickListener implements View.OnClickListener {
    final WyLikerLayout owner;
    //基本构造方法
    LikerClickListener(WyLikerLayout owner) {
        this.owner = owner;
    }
    //点击监听回调
    @Override
    public void onClick(View view)
    {
        if(owner.likeHelper==null)
        {
            owner.likeHelper=new HttpRequest();
        }
        if(owner.likeTask==null)
        {
            owner.likeTask=new LikersByTweetIdBuild();
            // The task's handler is copied from the owner only when the task is created.
            owner.likeTask.handler=owner.handler;
        }
        owner.likeHelper. listener=owner.likeTask;
        HashMap<String,String> add=new HashMap<String,String>();
        add.put("tweetId", owner.likeData.tweetId+"");
        owner.likeHelper.startWith(add);
        LoadingDialog.showLoading();
    }
}
