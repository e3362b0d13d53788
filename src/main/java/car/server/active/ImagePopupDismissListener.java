/*
 * Cancel button inside the full-image popup opened by DetailImageClickListener; a click dismisses
 * that popup.
 */
package car.server.active;

import android.view.View;
import android.widget.PopupWindow;

class ImagePopupDismissListener implements View.OnClickListener {
    ImagePopupDismissListener(DetailImageClickListener listener,
                              PopupWindow popupWindow) {
        super();
        this.listener = listener;
        this.popupWindow = popupWindow;
    }


    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }

    final DetailImageClickListener listener;
    final PopupWindow popupWindow;
}
