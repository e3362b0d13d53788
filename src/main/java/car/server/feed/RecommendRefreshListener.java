/*
 * Marks the next load as a refresh before calling loadData, so index 0 is sent and
 * RecommendHandler replaces the list and resets page to 1.
 */
package car.server.feed;

import car.server.view.ActionListener;

class RecommendRefreshListener implements ActionListener {
    final RecommendFragment fragment;

    RecommendRefreshListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.isRefreshing = true;
        fragment.loadData();
    }
}
