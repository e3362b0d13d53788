/*
 * Handles a tap on a second-level row of the area list. It finds the tapped node in the owning
 * view's cityData tree and, when that node has a non-empty path, returns to the previous page with
 * the path in a Bundle under "area".
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import car.server.ActivityNavigator;
import car.server.model.JsonNode;

class AreaChildClickListener implements ExpandableListView.OnChildClickListener {
    AreaChildClickListener(WyAreaSelectView view) {
        this.view = view;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupIndex,
                                int childIndex, long l) {
        final JsonNode country = (JsonNode) this.view.cityData.getChildren().get(groupIndex);
        final JsonNode city = (JsonNode) country.getChildren().get(childIndex);
        final String sel = city.getPath();
        if (sel != null && sel.length() > 0) {
            Bundle b = new Bundle();
            b.putString("area", sel);
            ActivityNavigator.getInstance().goBack(b);
        }
        // Returning false reports the click as not handled, even after navigating back.
        return false;
    }

    final WyAreaSelectView view;
}
