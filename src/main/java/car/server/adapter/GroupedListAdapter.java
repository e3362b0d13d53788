/*
 * Backs an expandable category list. groups holds the header strings, and children holds, at the
 * same index, a List of child strings for that group. A header shows the group name and an arrow
 * that points up when expanded and down when collapsed; the arrow is hidden for groups with no
 * children. Both header and child views are inflated anew on every call instead of being taken
 * from convertView.
 */
package car.server.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import car.server.R;

import java.util.List;

public class GroupedListAdapter extends BaseExpandableListAdapter {
    
    private List groups;
    /**
     * A List of Lists aligned with groups. children.get(i) must exist for every group index i,
     * because getChildrenCount is called for each header.
     */
    private List children;
    private LayoutInflater inflater;

    public GroupedListAdapter(LayoutInflater inflater, List groups,
            List children) {
        this.inflater = inflater;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((List) children.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_catergory_list_list_item, null);
        TextView textView = (TextView) view.findViewById(R.id.textview_botton_title);
        // The cast requires child entries to be Strings; any other type throws ClassCastException.
        textView.setText((String) getChild(groupPosition, childPosition));
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((List) children.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_catergory_grouping_header, null);
        TextView textView = (TextView) view.findViewById(R.id.textview_top_title);
        ImageView icon = (ImageView) view.findViewById(R.id.imageview_top_title_icon);
        
        textView.setText((String) getGroup(groupPosition)); // display category name
        
        // A group whose child list is empty gets no arrow, since expanding it would show nothing.
        if (getChildrenCount(groupPosition) == 0) {
            icon.setVisibility(View.GONE);    // 0 child, no icon displayed
        } else {
            icon.setVisibility(View.VISIBLE);
            if (isExpanded) {
                icon.setBackgroundResource(R.drawable.catergory_orange_up); 
            } else {
                icon.setBackgroundResource(R.drawable.catergory_orange_down);
            }
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions that change whenever the lists are reordered, so false tells the
        // list view not to rely on them across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
