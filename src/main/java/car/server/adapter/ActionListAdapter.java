/*
 * Binds a list of ActionItem objects to rows of layout_action_list_item, showing each item's icon,
 * name and description, plus a button that opens the item's download link. getView reuses a
 * recycled row when one is given but looks up its child views on every call. The button gets a new
 * OpenLinkClickListener on each bind, and that listener reads the activity field to start the
 * link. One ImageRequest instance serves every row, so its target is set again just before each
 * load.
 */
package car.server.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import car.server.R;
import car.server.image.cache.ImageRequest;
import car.server.model.ActionItem;

import java.util.List;

public class ActionListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private ImageRequest imageLoader = null;
    private List items = null;
    /**
     * Package-visible so that OpenLinkClickListener can call startActivity on it.
     */
    Activity activity = null;

    public ActionListAdapter(List items,LayoutInflater inflater, Handler handler,
            ImageRequest imageLoader, Activity activity) {
        this.inflater = inflater;
        this.items = items;
        this.imageLoader = imageLoader;
        this.activity = activity;
    }
    
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_action_list_item,null);  
        }
        
        ActionItem item = (ActionItem)items.get(position);
        
        ImageView iconView = (ImageView)convertView.findViewById(R.id.imageview_action_item_icon);
        // The icon is requested only when imageUrl is non-empty, and imageUrl must not be null
        // because equals is called on it.
        if(!item.imageUrl.equals("")) {   
            imageLoader.setTarget(item.imageUrl, iconView);
            imageLoader.load();
        }
        
        TextView actionName = (TextView)convertView.findViewById(R.id.textview_action_item_name);
        actionName.setText(item.name);
        
        TextView actionDetails = (TextView)convertView.findViewById(R.id.textview_action_item_details);
        actionDetails.setText(item.desc);
        
        Button button = (Button)convertView.findViewById(R.id.button_action_item_link);
        // The listener captures the item bound in this call, so a recycled row opens the link of
        // the item it currently shows.
        button.setOnClickListener(new OpenLinkClickListener(this, item));
        return convertView;
    }

}
