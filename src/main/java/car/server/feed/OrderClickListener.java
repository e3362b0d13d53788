package car.server.feed;

import android.content.Intent;
import android.view.View;

import car.server.active.WyMyOrderList;

class OrderClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    OrderClickListener(ProfileFragment fragment) {
        owner = fragment;
    }

    /**
     * Opens my orders (no page id, so by its class); the page itself asks for login.
     */
    public final void onClick(View v) {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), WyMyOrderList.class));
    }
}
