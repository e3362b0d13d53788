/*
 * Forwards the list's refresh action to HomeFragment.loadHomeData and holds no state of its own.
 */
package car.server.feed;

import car.server.view.ActionListener;

class HomeRefreshListener implements ActionListener {
    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.loadHomeData();
    }
}
