/*
 * Shows ProductDO rows with the title, the sales and review counts, and a price line. The price
 * line combines an optional promotion price with the wuyou and store prices. Views are cached in a
 * PriceViewHolder tag when a row is first inflated. The promotion price is derived from wuyouPrice
 * and the discount's 折 text, and the line is rendered through Html.fromHtml so that only the
 * promotion part is tinted.
 */
package car.server.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import car.server.R;
import car.server.model.ProductDO;

import java.util.List;

public class PriceListAdapter extends BaseAdapter {

  List items;
  LayoutInflater inflater;

  public PriceListAdapter(List items, LayoutInflater listLayoutInflater) {
    this.items = items;
    this.inflater = listLayoutInflater;
  }

  /**
   * fresh item data
   */
  public void setItems(List items) {
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // view reuse
    PriceViewHolder holder;
    if (convertView == null) {
      holder = new PriceViewHolder(this);
      // inflate only first time
      convertView = inflater.inflate(R.layout.layout_pricelist_list_item, null);

      // get views
      holder.titleView = (TextView) convertView
          .findViewById(R.id.textview_pricelist_title);
      holder.salesView = (TextView) convertView
          .findViewById(R.id.textview_pricelist_sales);
      holder.priceView = (TextView) convertView
          .findViewById(R.id.textview_pricelist_price);
      convertView.setTag(holder);
    } else {
      holder = (PriceViewHolder) convertView.getTag();
    }

    // bind data
    ProductDO product = (ProductDO) items.get(position);
    if (product != null) {
      holder.titleView.setText(product.title);
      // For example, csold 30 and crate 5 give "30个成交量      5个评价".
      holder.salesView.setText(product.csold + "个成交量      " + product.crate + "个评价");

      String price1 = "";
      if (product.discount != null) {
        int oldprice = product.wuyouPrice;
        String knockDownString = product.discount.zheKou;

        int convert = oldprice;
        // The digits before 折 give the discount in tenths. For wuyouPrice 255 and zheKou "8折", the
        // prefix "8" gives 255 * 8 / 10 = 204, with integer division truncating any fraction. Text
        // without 折 leaves the price unchanged, and the prefix must parse as a whole number.
        if (knockDownString.length() > 0 && knockDownString.contains("折")) {
          String prefix = knockDownString.substring(0,
              knockDownString.indexOf("折")).trim();
          int knockDownValue = Integer.valueOf(prefix).intValue();
          convert = oldprice * knockDownValue / 10;
        }

        price1 = "促销价￥" + convert + "    ";
      }

      // 无忧价 is the product's "wuyou_price"; its plain "price" is the store's price.
      String price2 = "无忧价￥" + product.wuyouPrice + "  门店价￥" + product.price;

      // Only price1 sits inside the colored font tag. When discount is null, price1 is empty and
      // only price2 shows in normal color.
      holder.priceView.setText(Html.fromHtml("<font color=\"#4C7EFE\">" + price1
          + "</font>" + price2));
    }

    return convertView;
  }

}
