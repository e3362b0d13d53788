/*
 * Backs the home page's list. With no selected car it shows a single row holding the area text.
 * Once page.carInfo is set, a car row comes first and the area row second. Each area row it builds
 * is also stored in page.emptyText, which AmercePaymentClickListener reads when the payment button
 * is tapped.
 */
package car.server.active;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import car.server.R;

class AreaTextAdapter extends BaseAdapter {
    final WyAmerceHomePage page;
    private String areaText;

    AreaTextAdapter(WyAmerceHomePage page, String areaText) {
        this.page = page;
        this.areaText = areaText;
    }

    public void setAreaText(String areaText) {
        this.areaText = areaText;
        // Storing the text does not change rows already on screen. Notifying makes the list call
        // getView again, so the area row and page.emptyText pick up the new text.
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return page.carInfo == null?1:2;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View view, ViewGroup parent) {
        View fv = null;
        if(position == 0) {
            TextView textView;
            if(page.carInfo == null) {
                fv = page.inflater.inflate(R.layout.amerce_check_list_item, null);
                page.emptyText = (TextView)fv.findViewById(R.id.am_check_ci_cn);
                page.emptyText.setText(areaText);
            } else {
                fv = page.inflater.inflate(R.layout.amerce_check_list_item, null);
                textView = (TextView)fv.findViewById(R.id.am_check_ci_cn);
                textView.setText(page.carInfo.getDisplayName());
                textView.setTextColor(page.getResources().getColor(R.color.deep_font_in_green));
                TextView label = (TextView)fv.findViewById(R.id.homepage_item_title);
                label.setText(page.getResources().getString(R.string.am_check_area_label));
            }
        } else {
            fv = page.inflater.inflate(R.layout.amerce_check_list_item, null);
            page.emptyText = (TextView)fv.findViewById(R.id.am_check_ci_cn);
            page.emptyText.setText(areaText);
        }

        return fv;
    }
}
