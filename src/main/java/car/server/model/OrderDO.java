/*
 * Maps an order JSON object onto a flat, serializable OrderDO. fromJson accepts two shapes: the
 * order fields themselves, or a wrapper whose order member holds them and whose own paycontent
 * supplies content. Depending on which keys are present, it attaches either a ProductDO with its
 * shopId or a list of ViolationRecord entries. It then reads the payment fields, replacing the
 * literal text null with an empty string for several of them. listFromJson applies the first shape
 * to each element of an array.
 */
package car.server.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDO implements Serializable{
	
	/**
	 * The -1 defaults last only on an OrderDO built without fromJson; there, optInt and optLong
	 * turn missing keys into 0.
	 */
	public int status = -1;
	public int orderId = -1;
	public String orderCode = "";
	public int userId = -1;
	public int payType = -1;
	public int topayPrice = -1;
	public int totalPrice = -1;
	public long created = -1;
	public int type = -1;
	public String content = "";
	
	public String title;
	
	public ProductDO product = null;
	public int shopId = -1;
	public boolean flagged = false;
	
	public String weizhangIds = "";
	public int handleChange = 0;
	public String city = "";
	public List violations = null;
	public String extra = "";
	
	public int payDate = -1;
    // 车牌号
    public String plateNo = "";
    public String aliTradeNo = "";
    public int weizhangStatus = -1;
    public String gmtCreate = "";
    public String aliTotalFee = "";
    public int doneDate = -1;
    public String buyerEmail;
   
    public String gmtPayment = "";
    public String paymentType = "";
    public List products = null;

        /**
         * When isObject is false and the wrapper has no order object, the result is null rather
         * than an empty order.
         */
        public static OrderDO fromJson(JSONObject orderObj, boolean isObject) throws JSONException{
        	OrderDO order = null;
        	// the pay content is read from the object that was passed in
        	JSONObject rootObj = orderObj;
            if(! isObject)
                orderObj = orderObj.optJSONObject("order");
            if(orderObj != null){
            	order = new OrderDO();
            	order.content = rootObj.optString("paycontent");
            	order.status = orderObj.optInt("status");
            	order.orderId = orderObj.optInt("orderId");
            	// The code key is orderCode in the direct shape and ordercode in the wrapped
            	// shape.
            	if(isObject)
            		order.orderCode = orderObj.optString("orderCode");
            	else
            		order.orderCode = orderObj.optString("ordercode");
            	order.title = orderObj.optString("title");
            	order.userId = orderObj.optInt("userId");
            	order.payType = orderObj.optInt("payType");
            	order.topayPrice = orderObj.optInt("topay_price");
            	order.totalPrice = orderObj.optInt("total_price");
            	order.created = orderObj.optLong("created");
            	order.type = orderObj.optInt("type");

                // Both product and shopId are needed for this branch. An object with product but
                // no shopId falls through to the weizhangs check, and one with neither keeps the
                // defaults for product, shopId and violations.
                if(orderObj.has("product")
                        && orderObj.has("shopId")){
                    order.shopId = orderObj.optInt("shopId");
                    order.product = ProductDO.fromJson(orderObj.optJSONObject("product"));
                }
                else
                if(orderObj.has("weizhangs")){
                	order.weizhangIds = orderObj.optString("weizhangids");
                	order.handleChange = orderObj.optInt("handleChange");
                	order.city = orderObj.optString("city");
                	order.violations = ViolationRecord.listFromJson(orderObj.optJSONArray("weizhangs"));
                }
            	order.extra = orderObj.optString("extra");
            	// optString returns the text null for a JSON null value, so this check and the
            	// similar ones below turn it back into an empty string.
            	if(order.extra.equals("null"))
            		order.extra = "";
            	order.payDate = orderObj.optInt("pay_date");
            	order.plateNo = orderObj.optString("chepai");
            	if(order.plateNo.equals("null"))
            		order.plateNo = "";
            	order.aliTradeNo = orderObj.optString("ali_trade_no");
            	if(order.aliTradeNo.equals("null"))
            		order.aliTradeNo = "";
            	order.weizhangStatus = orderObj.optInt("weizhang_status");
            	order.gmtCreate = orderObj.optString("gmt_create");
            	if(order.gmtCreate.equals("null"))
            		order.gmtCreate = "";
            	order.aliTotalFee = orderObj.optString("ali_total_fee");
            	if(order.aliTotalFee.equals("null"))
            		order.aliTotalFee = "";
            	order.doneDate = orderObj.optInt("done_date");
            	order.buyerEmail = orderObj.optString("buyer_email");
            	if(order.buyerEmail.equals("null"))
            		order.buyerEmail = "";
            	order.gmtPayment = orderObj.optString("gmt_payment");
            	if(order.gmtPayment.equals("null"))
            		order.gmtPayment = "";
            	order.paymentType = orderObj.optString("payment_type");

            	// When products is a non-empty array, its first element replaces any product read
            	// above; products stays null if the key is absent.
            	order.products = ProductDO.listFromJson(orderObj.optJSONArray("products"));
            	if(order.products != null && order.products.size() > 0) {
            		order.product = (ProductDO)order.products.get(0);
            	}
            }
            return order;
        }
        
        /**
         * Returns null for a null array. An element that is not an object makes fromJson return
         * null, and that null is kept in the list at its index.
         */
        public static List listFromJson(JSONArray orderArray) throws JSONException{
        	List list = null;
        	if(orderArray != null){
        		list = new ArrayList();
        		for (int i = 0, count = orderArray.length(); i < count; i++) {
					list.add(fromJson(orderArray.optJSONObject(i), true));
				}
        	}
        	return list;
        }
}
