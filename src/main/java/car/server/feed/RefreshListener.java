/*
 * Runs a refresh: each action asks the fragment to load its data again with true.
 */
package car.server.feed;

import car.server.view.ActionListener;

class RefreshListener implements ActionListener {
    final LatestTweetsFragment owner;

    RefreshListener(LatestTweetsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.loadData(true);
    }
}
