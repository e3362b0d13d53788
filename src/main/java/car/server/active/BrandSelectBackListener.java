/*
 * Back button of the brand selection screen: a click returns to the previous page and passes no
 * result Bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class BrandSelectBackListener implements View.OnClickListener {
    BrandSelectBackListener(WyBrandSelect select) {
        super();
        this.select = select;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        ActivityNavigator.getInstance().goBack((Bundle) null);
    }

    final WyBrandSelect select;
}
