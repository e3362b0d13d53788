/*
 * Presents a two-level list built from the owning view's cityData tree: the tree's top-level
 * children are the groups, and each group's children are the rows under it. Every lookup indexes
 * into that tree afresh, so the adapter keeps no copy and shows whatever the tree holds now. Group
 * and child rows are both built by createItemView, which styles each row by its node's depth.
 */
package car.server.active;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.R;
import car.server.model.JsonNode;

/**
 * 这里是城市分层
 */
public class AreaExpandableAdapter extends BaseExpandableListAdapter {
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Created when the first row is built, then reused for every later row.
     */
    LayoutInflater inflater = null;

    /**
     * Inflates area_list_item for one node. Depth 2 rows get a gray background and half their
     * layout height. Every row is indented 36 pixels per depth level, so depth 1 gives 36 and
     * depth 2 gives 72.
     */
    public View createItemView(String title, int depth) {
        if (inflater == null)
            inflater = (LayoutInflater) view.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View item = inflater.inflate(R.layout.area_list_item, null);

        final TextView t = (TextView) item.findViewById(R.id.title);
        if (depth == 2) {
            final RelativeLayout rel = (RelativeLayout) item.findViewById(R.id.list_root);
            if (rel != null) {
                rel.setBackgroundColor(0xffCDC7C2);
                ViewGroup.LayoutParams l = rel.getLayoutParams();
                // Integer halving, so a height of 91 becomes 45.
                l.height /= 2;
                rel.setLayoutParams(l);
            }
        }
        final int left = 36 * depth;
        t.setPadding(left, 0, 0, 0);
        t.setText(title);

        return item;
    }

    @Override
    public Object getChild(int groupIndex, int childIndex) {
        return ((JsonNode) view.cityData.getChildren().get(groupIndex)).getChildren().get(childIndex);
    }

    @Override
    public long getChildId(int i, int j) {
        // Child ids are the child index alone, so they repeat from group to group; hasStableIds
        // reports false.
        return j;
    }

    @Override
    public View getChildView(int groupIndex,
                             int childIndex, boolean arg2, View arg3, ViewGroup arg4) {

        final JsonNode n = (JsonNode) ((JsonNode) view.cityData.getChildren().get(groupIndex)).
                getChildren().get(childIndex);
        return createItemView(n.getKey(), n.depth);
    }

    @Override
    public int getChildrenCount(int groupIndex) {
        return ((JsonNode) view.cityData.getChildren().get(groupIndex)).getChildren().size();
    }

    @Override
    public Object getGroup(int groupIndex) {
        return view.cityData.getChildren().get(groupIndex);
    }

    @Override
    public int getGroupCount() {
        return view.cityData.getChildren().size();
    }

    @Override
    public long getGroupId(int groupIndex) {
        return groupIndex;
    }

    @Override
    public View getGroupView(int groupIndex, boolean arg1, View arg2, ViewGroup arg3) {
        final JsonNode n = (JsonNode) view.cityData.getChildren().get(groupIndex);

        return createItemView(n.getKey(), n.depth);
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        // Every child row is selectable, which ExpandableListView requires before it reports child
        // clicks.
        return true;
    }

    final WyAreaSelectView view;

    public AreaExpandableAdapter(WyAreaSelectView view) {
        super();
        this.view = view;
    }

}
