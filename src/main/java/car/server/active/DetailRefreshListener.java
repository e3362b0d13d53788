/*
 * On click, posts message 223344 to the detail screen's handler, which acts on it.
 */
package car.server.active;

import android.view.View;

class DetailRefreshListener implements View.OnClickListener {
    DetailRefreshListener(WyDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.handler.sendEmptyMessage(223344);
    }

    final WyDetail detail;
}
