/*
 * Feeds the owner's fines without point deductions to a ListView, using the same row scheme as the
 * point-deducting adapter. Row 0 is a shared notice view showing selectedText, or a shared summary
 * view. After that, each ViolationDetail from orders appears one row lower. Each item row carries
 * a CheckBox that mirrors the order's valid flag and has the owner registered as its check
 * listener. AmerceNKFSubmitListener later counts orders by that same valid flag to decide what to
 * pay.
 */
package car.server.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import car.server.R;
import car.server.model.ViolationDetail;

/**
 * 不扣分罚单列表适配器
 */
class AmerceNKFAdapter extends BaseAdapter {
    final WyAmerceNKFOrderList owner;
    private boolean allSelected=false;

    // 基本构造方法
    AmerceNKFAdapter(WyAmerceNKFOrderList owner) {
        this.owner = owner;
        
    }
    
    /**
     * 绑定展位行的视图数据
     */
    public void bindHeader(){

        if (owner.secondView == null) {
            // Inflated once on first use; later calls only rebind the tip text.
            owner.secondView = owner.inflater.inflate(R.layout.layout_sys_notification,null);
        }
        //设置代办信息内容
        TextView tip=(TextView)owner.secondView.findViewById(R.id.sys_tip);
        if(tip!=null)
        {
            //有提示文字时显示提示文字
            if(owner.selectedText!=null && owner.selectedText.length()>0){
                tip.setText(owner.selectedText);
            }else
                tip.setText("太给力了，您的爱车当前没有任何不扣分罚单，出行很健康！");
        }
    }

    
    /**
     * 绑定表尾的视图数据
     */
    public void bindFooter(View convertView){
        
        //设置代办信息内容
        TextView tip=(TextView)convertView.findViewById(R.id.amerce_order_head_type);
        if(tip!=null)
        {
            tip.setText("不扣分");
        }
        TextView num=(TextView)convertView.findViewById(R.id.amerce_order_head_count);
        if(num!=null)
        {
            // Shows the order count, e.g. "2" for two orders.
            num.setText(""+owner.orders.size());
        }
    }

    // 绑定一行的显示
    public void bindRow(View convertView, int position) {

        // 先判断索引范围
        if (position < 0 || owner.orders.size() <= position || convertView==null)
            return;

        TextView data = (TextView) convertView
                .findViewById(R.id.amerce_order_item_date);
        TextView status = (TextView) convertView
                .findViewById(R.id.ad_status);
        TextView road = (TextView) convertView
                .findViewById(R.id.ad_road);
        TextView score = (TextView) convertView
                .findViewById(R.id.ad_score);
        TextView cash = (TextView) convertView
                .findViewById(R.id.ad_cash);
        // Item index, already shifted down by one in getView.
        ViolationDetail p = (ViolationDetail) owner.orders.get(position);
        data.setText(p.getViolTime());
        status.setText(p.getRegName());
        road.setText(p.getViolRoad());
        // The score column here shows the fee, so a fee of 20 and an amount of 200 read "￥20" and
        // "￥200".
        score.setText("￥" + String.valueOf(p.getFee()));
        cash.setText("￥" + String.valueOf(p.getAmount()));

        CheckBox box = (CheckBox) convertView
                .findViewById(R.id.ad_check);
        //每个单子对应一个选择框
        if (box != null) {
            //先清除tag再设置选中状态
            box.setTag(null);
            // The tag is cleared first, so a change callback fired by setChecked on a recycled row
            // sees a null tag rather than the previous row's position.
            box.setChecked(p.valid);
            box.setOnCheckedChangeListener(owner);
            box.setVisibility(View.VISIBLE);
            // Position stored as a string, e.g. "3" for the fourth order. It is set after
            // setChecked, so only later changes carry it.
            box.setTag(position + "");
        }
    }

    //获取行数
    @Override
    public int getCount() {

        //没有数据时显示提示行
        if (owner.orders.size() == 0) {
            
            //有提示文字时只显示提示行
            if(owner.selectedText!=null && owner.selectedText.length()>0){
                // Without text an empty list gets 2 rows: the summary showing 0 and the default
                // notice. 4 orders give 5 rows.
                return 1;
            }else
                return 2;
        } else
            return owner.orders.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // Indexes orders by the raw position, unlike the one-row shift in getView.
        return (position>=0 && position < owner.orders.size() ? owner.orders.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the adapter position.
        return position;
    }

    // 获取行视图对象
    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        // 绑定到View中
        View view=null;
        
        //表头
        if (position == 0) {
            
            //有提示文字时显示提示文字
            if(owner.selectedText!=null && owner.selectedText.length()>0){
                this.bindHeader();
                view = owner.secondView;    
            }else
            {
                if (owner.firstView == null) {
                    owner.firstView = owner.inflater.inflate(R.layout.layout_account_footer,null); 
                }
                
                this.bindFooter(owner.firstView);
                view=owner.firstView;
            }
        } else {
            
            // Reached only when getCount returned 2, that is, empty orders and no selectedText.
            if (position == 1 && owner.orders.size() == 0) {
                this.bindHeader();
                view = owner.secondView;
            } else 
            {
                // 把行给封装成View
                if (convertView == owner.firstView || convertView==null || convertView==owner.secondView)
                    view = owner.inflater.inflate(R.layout.amerce_order_item,null); 
                else
                    view=convertView;
                
                //直接从数组中获取
                this.bindRow(view, position - 1);
            }
        }

        return view;
    }

}
