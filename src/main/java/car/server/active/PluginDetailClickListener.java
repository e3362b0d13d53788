/*
 * Opens page 34 through startPageKeepCurrent for the plugin item this listener was built with. The
 * item is passed as a serializable extra under plugin_object.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.UserFlags;

class PluginDetailClickListener implements View.OnClickListener {
    final WyPlugin plugin;
    final UserFlags pluginItem;

    PluginDetailClickListener(WyPlugin plug, UserFlags plugitem) {
        plugin = plug;
        pluginItem = plugitem;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("plugin_object", pluginItem);
        ActivityNavigator.getInstance().startPageKeepCurrent(34, bundle);
    }

}
