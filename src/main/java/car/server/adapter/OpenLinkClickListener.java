/*
 * Opens an action item's downloadUrl with an ACTION_VIEW intent started from the adapter's
 * activity. It does nothing when the URL is null or empty.
 */
package car.server.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import car.server.model.ActionItem;

class OpenLinkClickListener implements View.OnClickListener {
    final ActionListAdapter adapter;
    final ActionItem item;
    
    OpenLinkClickListener(ActionListAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        if (item.downloadUrl != null && !item.downloadUrl.equals("")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(item.downloadUrl));
            // startActivity throws ActivityNotFoundException if no installed app can handle the
            // URI.
            adapter.activity.startActivity(intent);
        }
    }
}
