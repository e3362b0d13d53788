package car.server.feed;

import car.server.view.ActionListener;

class RefreshListener implements ActionListener {
    final LatestFragment2 owner;

    RefreshListener(LatestFragment2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.loadData(true);
    }
}
