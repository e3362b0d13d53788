/*
 * Converts a product JSON object into a serializable ProductDO and hands nested members to the
 * ShopDO, CarBand, DiscountInfo and ServiceInfoDO parsers; listFromJson does the same for each
 * element of an array. Missing keys take org.json's opt defaults: an empty string, 0, or whatever
 * the nested parser returns for a missing object.
 */
package car.server.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDO implements Serializable{

	/**
	 * These defaults apply only to instances not built by fromJson, because fromJson assigns every
	 * field.
	 */
	public String bandId = ""; 
	public String content = "";
	public int washType = -1; 
	public ShopDO shop = null;
	
	public String title =""; 
	public List bands=null;
	public int price = -1;
	public long created = -1;
	public int shopId =-1;
	public long modified = -1;
	public String hours = "";
	public int wuyouPrice = -1;
	public int status = -1;
	public String jiyou = "";
	public String images = "";
	public DiscountInfo discount = null;
	public int quantity = -1;
	public int type = -1;
	public String name = "";
	public int isDeleted = -1;
	public int prepay = -1;
	public int productId = -1;
	public ServiceInfoDO serviceInfo = null;
	public int crate = 0;
	public int attitude = 0;
	public int total = 0;
	public int service = 0;
	public int goodrate = 0;
	public int csold = 0;

    /**
     * Returns null for a null object; otherwise all fields are overwritten from the JSON.
     */
    public static ProductDO fromJson(JSONObject object) throws JSONException{
    	ProductDO product = null;
    	if(object != null){
    		product = new ProductDO();
    		// optString turns a numeric bandId into its text form, so the field is always a
    		// string.
    		product.bandId = object.optString("bandId");
    		product.content = object.optString("content");
    		// optString yields the text null for a JSON null, so content, jiyou and images are set
    		// back to an empty string.
    		if(product.content.equals("null"))
    			product.content = "";
    		product.washType = object.optInt("washType");
    		// ShopDO.fromJson builds a default shop even when shop is absent, so shop is never
    		// null here, while serviceInfo below is null when serviceinfo is missing.
    		product.shop = ShopDO.fromJson(object.optJSONObject("shop"));
    		product.title = object.optString("title");
    		product.bands = CarBand.listFromJson(object.optJSONArray("bands"));
    		product.price = object.optInt("price");
    		product.created = object.optLong("created");
    		product.shopId = object.optInt("shopId");
    		product.modified = object.optLong("modified");
    		product.hours = object.optString("hours");
    		product.wuyouPrice = object.optInt("wuyou_price");
    		product.status = object.optInt("status");
    		product.jiyou = object.optString("jiyou");
    		if(product.jiyou.equals("null"))
    			product.jiyou = "";
    		product.images = object.optString("images");
    		if(product.images.equals("null"))
    			product.images = "";
    		product.discount = DiscountInfo.fromJson(object.optJSONObject("discount"));
    		product.quantity = object.optInt("quantity");
    		product.type = object.optInt("type");
    		product.name = object.optString("name");
    		product.isDeleted = object.optInt("isDeleted");
    		product.prepay = object.optInt("prepay");
    		product.productId = object.optInt("productId");
    		product.serviceInfo = ServiceInfoDO.fromJson(object.optJSONObject("serviceinfo"));
    		product.crate = object.optInt("crate");
    		product.attitude = object.optInt("attitude");
    		product.total = object.optInt("total");
    		product.service = object.optInt("service");
    		product.goodrate = object.optInt("goodrate");
    		product.csold = object.optInt("csold");
    	}
    	return product;
    }
    
    
    /**
     * Returns null for a null array; a non-object element becomes a null entry, because fromJson
     * returns null for null input.
     */
    public static List listFromJson(JSONArray array) throws JSONException{
    	List list = null;
    	if(array != null){
    		list = new ArrayList();
    		for (int i = 0, count = array.length(); i < count; i++) {
				list.add(fromJson(array.optJSONObject(i)));
			}
    	}
    	return list;
    }
}
