/*
 * Turns the list's refresh action into a refresh load, so index 0 is requested and LatestHandler
 * replaces its data.
 */
package car.server.feed;

import car.server.view.ActionListener;

class LatestRefreshListener implements ActionListener {
    final LatestFragment fragment;

    LatestRefreshListener(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.loadPage(true);
    }
}
