/*
 * Shows how many orders the platform has finished and cycles through recent finished orders with a
 * sliding animation. init wires an HttpRequest to an OrderStatBuild that posts back to this
 * layout's Handler. requestData starts that request once. handleMessage then stores the
 * FinishedOrderList, inflates the count view on the first reply, fills the success text and two
 * item slots, and starts the slide. Messages whose what equals this layout's own hash code only
 * refresh the incoming slot. Touches are not consumed, and key events are not passed to children.
 */
package car.server.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.CarApplication;
import car.server.R;
import car.server.model.FinishedOrderDO;
import car.server.model.FinishedOrderList;
import car.server.request.HttpRequest;
import car.server.request.OrderStatBuild;

import java.util.Timer;
import java.util.TimerTask;

/**
 * WyPlatFormCountLayout类
 * 该类较简单
 * 展示平台的代办次数
 */
public class WyPlatFormCountLayout extends RelativeLayout implements Handler.Callback {
    
    private HttpRequest requester=null;
    Handler handler=null;
    private LayoutInflater inflater=null;
    private OrderStatBuild responseCallback=null;
    /**
     * Null until the first reply with arg1 10001; bindItem and showSuccessText both return early
     * while it is null.
     */
    private FinishedOrderList countData=null;
    /**
     * Inflated on the first data reply and added to this layout. Once it exists, requestData
     * animates instead of requesting. It must exist before a message carrying this layout's hash
     * code arrives.
     */
    View countView = null;
    private Animation slideAnimation=null;
    private float startY=0;
    //当前显示的代办记录索引
    int currentIndex=0;
    //列表
    private ListView listView=null;
    private BaseAdapter adapter=null;
    /**
     * True from the start of a request until any reply from the callback arrives, so repeated
     * requestData calls do not send duplicates.
     */
    private boolean requesting=false;
    private int pendingCount = 0;
    private Timer refreshTimer = null;
    private TimerTask refreshTask = null;
    
    public WyPlatFormCountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public WyPlatFormCountLayout(Context context) {
        super(context);
        this.init(context);
    }
    
    public WyPlatFormCountLayout(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs,defStyle);
        this.init(context);
    }
    
    /**
     * Fills one slot view with the order at position. A position past the list leaves the view
     * unchanged, e.g. index 5 with 3 orders.
     */
    final void bindItem(int position,View convertView)
    {
        //已经出范围了
        if(position<0 || countData==null || countData.orders == null || position>=countData.orders.size())
            return;
        
        //获取model
        FinishedOrderDO data=(FinishedOrderDO) countData.orders.get(position);
        if(data!=null)
        {
            //把对应的数据设置到item上
            TextView numTip=(TextView)convertView.findViewById(R.id.platform_car_id);
            // autoNum is turned into text by concatenation.
            numTip.setText((data.autoNum)+"");
            TextView finishTime=(TextView)convertView.findViewById(R.id.platform_time);
            finishTime.setText(data.finishTime);
        }
    }
    
    /**
     * 显示成功提示
     */
    private void showSuccessText()
    {
        if(countData == null)
        {
            return;
        }
        
        TextView tip=(TextView)findViewById(R.id.countText);
        tip.setTextColor(CarApplication.appContext.getResources().getColor(R.color.top_text));
        // Shows the total count from the reply, e.g. 120 gives "已经成功处理代办：120笔".
        tip.setText("已经成功处理代办：" + countData.count + "笔");
    }
    
    /**
     * 请求数据
     */
    public void requestData()
    {
        if(countView==null )
        {
            //没有正在进行的请求时才发起请求
            if(!requesting)
            {
                // Starts the request with no parameter map.
                requester.startWith(null);
                requesting=true;     
            }
        }
        else if(countView!=null)
        {
            //动画开始
            countView.findViewById(R.id.count_bg).startAnimation(slideAnimation);
        }
    }
    
    /**
     * 初始化请求和滚动动画
     */
    public void init(Context context)
    {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        handler = new Handler(this);
        
        requester=new HttpRequest();
        responseCallback=new OrderStatBuild();
        responseCallback.handler=handler;
        requester.listener=responseCallback;
        
        if (slideAnimation == null)
        {
            // Moves from startY (0) to 60 px higher over 2 s, after a 2 s delay, repeating without
            // end.
            slideAnimation = new TranslateAnimation(0, 0, startY, startY
                    - 60);
            slideAnimation.setDuration(2000);
            slideAnimation.setStartOffset(2000);
            slideAnimation.setRepeatCount(Animation.INFINITE);
            //动画监听
            Animation.AnimationListener animationListener = new CountAnimationListener(this);
            slideAnimation.setAnimationListener(animationListener);
        }
    }
    
    /**
     * stopAnimation
     * 停止动画
     */
    public void stopAnimation()
    {
        if (countView != null)
        {
            // setAnimation(null) detaches the slide from count_bg.
            countView.findViewById(R.id.count_bg).setAnimation(null);
        }
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Returning false without calling super keeps key events from reaching children.
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        
        //处理网络返回
        if(responseCallback!=null && msg.what==responseCallback.hashCode()){
            
            //正常返回
            if(msg.arg1==10001){
                
                //显示数据
                countData=(FinishedOrderList)msg.obj;
                
                // Inflated once; later replies reuse it and only rebind.
                if (countView == null)
                {
                    countView = inflater.inflate(R.layout.layout_countview, null);
                    this.addView(countView);
                    
                }
                //显示平台代办次数提示
                this.showSuccessText();
                
                //绑定item上的数据
                this.bindItem(currentIndex,countView.findViewById(R.id.account_info_old));
                // The next slot wraps after 10, so currentIndex 9 gives 0. With 3 orders,
                // currentIndex 4 gives 5, which bindItem skips, and the slot keeps its old text.
                this.bindItem((currentIndex+1)%10,countView.findViewById(R.id.count_bg_new));
                
                //动画开始
                countView.findViewById(R.id.count_bg).startAnimation(slideAnimation);
            }
            // Reset for every reply from the callback, whatever arg1 holds, so a failed request
            // can be sent again.
            requesting=false;
        }
        else if(msg.what== hashCode())
        {
            //更新下一条代办记录
            this.bindItem((currentIndex+1)%10,countView.findViewById(R.id.count_bg_new));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are not consumed, so they go back to the parent.
        return false;
    }
}
