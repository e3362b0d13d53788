/*
 * Feeds the point-deducting fines held by a WyAmerceKFOrderList to a ListView, with one extra row
 * at the top. Row 0 is either a shared notice view showing the owner's phoneNumber text, or a
 * shared summary view with the label and the item count. Each later row is a ViolationDetail
 * shifted down by one. When the list is empty and there is no notice text, a summary row and a
 * default notice row are shown. The two shared views are cached on the owner and handed out
 * directly, so they are kept out of the recycling path for item rows.
 */
package car.server.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import car.server.R;
import car.server.model.ViolationDetail;

/**
 * 扣分罚单列表适配器
 */
class AmerceKFAdapter extends BaseAdapter {
    /**
     * Holds the items, the cached firstView and secondView, the inflater and the phoneNumber text
     * that this adapter reads on every call.
     */
    final WyAmerceKFOrderList owner;

    //基本构造方法
    AmerceKFAdapter(WyAmerceKFOrderList owner) {
        this.owner = owner;
    }

    /**
     * 绑定展位行的视图数据
     */
    public void bindHeader(){

        if (owner.secondView == null) {
            // Inflated once and reused; later calls only rebind its text.
            owner.secondView = owner.inflater.inflate(R.layout.layout_sys_notification,null);
        }
        //设置代办信息内容
        TextView tip=(TextView)owner.secondView.findViewById(R.id.sys_tip);
        if(tip!=null)
        {
            //有提示文字时显示提示文字
            if(owner.phoneNumber!=null && owner.phoneNumber.length()>0){
                tip.setText(owner.phoneNumber);
            }else
                tip.setText("太给力了，您的爱车当前没有任何扣分罚单，出行很健康！");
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
            tip.setText("扣分");
        }
        TextView num=(TextView)convertView.findViewById(R.id.amerce_order_head_count);
        if(num!=null)
        {
            // Shows the number of items, e.g. "4" for four fines; the concatenation turns the int
            // into text.
            num.setText(""+owner.items.size());
        }
    }

    /**
     * 绑定一行的显示
     */
    public void bindRow(View convertView, int position) {
        
        // 先判断索引范围
        if (position < 0 || owner.items.size() <= position || convertView==null)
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
        TextView role=(TextView)convertView.findViewById(R.id.amerce_order_item_type);
        role.setText("扣分");
        // position here is already the item index, because getView passes its row position minus
        // one.
        ViolationDetail p = (ViolationDetail) owner.items.get(position);
        data.setText(p.getViolTime());
        status.setText(p.getRegName());
        road.setText(p.getViolRoad());
        // A point value of 3 and an amount of 200 show as "3分" and "￥200".
        score.setText(String.valueOf(p.getPoint())+"分");
        cash.setText("￥"+String.valueOf(p.getAmount()));
    }

    // 获取行数
    @Override
    public int getCount() {
        //没有数据时显示提示行
        if (owner.items.size() == 0) {
            
            //有提示文字时只显示提示行
            if(owner.phoneNumber!=null && owner.phoneNumber.length()>0){
                // Without notice text an empty list gets 2 rows instead: the summary row showing
                // 0, then the default notice at position 1. With 5 items the count is 6.
                return 1;
            }else
                return 2;
        } else
            return owner.items.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // Indexes items by the raw position, without the one-row shift that getView applies.
        return (position>=0 && position < owner.items.size() ? owner.items.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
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
            if(owner.phoneNumber!=null && owner.phoneNumber.length()>0){
                this.bindHeader();
                // When notice text exists, the notice takes row 0, and any item rows still follow
                // from position 1.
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
            
            // Only reachable when getCount returned 2, that is, an empty list without notice text.
            if (position == 1 && owner.items.size() == 0) {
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
