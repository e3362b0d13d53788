/*
 * Holds one discount record read by fromJson, which returns null for a null argument. Numbers use
 * optInt and optLong, so missing keys give 0 rather than the constructor's -1. Text fields use
 * optString, and title, content, zheKou and quantity are stored as empty when they read as the
 * text "null". toString lists every field.
 */
package car.server.model;

import java.io.Serializable;

import org.json.JSONObject;

public class DiscountInfo implements Serializable
{
	public int status;
	public long endTime;
	public int productId;
	public String title;
	public long created;
	public int shopId;
	public long modified;
	public String content;
	public int discount;
	public long fromTime;
	public String zheKou;
	public int id;
	public int isDeleted;
	public String quantity;
	
	/**
	 * These defaults hold only for objects built directly, because fromJson replaces every one of
	 * them.
	 */
	public DiscountInfo()
	{
		status = -1;
		endTime = -1;
		productId = -1;
		title = "";
		created = -1;
		shopId = -1;
		modified = -1;
		content = "";
		discount = -1;
		fromTime = -1;
		zheKou = "";
		id = -1;
		isDeleted = -1;
		quantity = "";
	}
	
	public static DiscountInfo fromJson(JSONObject jsonObject)
	{		
		DiscountInfo discount1 = null;
		if (jsonObject != null)
		{
			discount1 = new DiscountInfo();
			discount1.status = jsonObject.optInt("status");
			// The JSON keys endtime and fromtime are lower-case, while the fields are camel-case.
			discount1.endTime = jsonObject.optLong("endtime");
			discount1.productId = jsonObject.optInt("productId");
			discount1.title = jsonObject.optString("title");
			if (discount1.title.equals("null"))
			{
				discount1.title = "";
			}
			discount1.created = jsonObject.optLong("created");
			discount1.shopId = jsonObject.optInt("shopId");
			discount1.modified = jsonObject.optLong("modified");
			discount1.content = jsonObject.optString("content");
			if (discount1.content.equals("null"))
			{
				discount1.content = "";
			}
			discount1.discount = jsonObject.optInt("discount");
			discount1.fromTime = jsonObject.optLong("fromtime");
			// zheKou is read from the key zhekou and kept as text, separate from the integer
			// discount.
			discount1.zheKou = jsonObject.optString("zhekou");
			if (discount1.zheKou.equals("null"))
			{
				discount1.zheKou = "";
			}
			discount1.id = jsonObject.optInt("id");
			discount1.isDeleted = jsonObject.optInt("isDeleted");
			discount1.quantity = jsonObject.optString("quantity");
			if (discount1.quantity.equals("null"))
			{
				discount1.quantity = "";
			}			
		}		
		return discount1;
	}

	@Override
	public String toString()
	{
		return "WyDiscountDO [status=" + status + ", endTime=" + endTime
				+ ", productId=" + productId + ", title=" + title
				+ ", created=" + created + ", shopId=" + shopId
				+ ", modified=" + modified + ", content=" + content
				+ ", discount=" + discount + ", fromTime=" + fromTime
				+ ", zheKou=" + zheKou + ", id=" + id + ", isDeleted="
				+ isDeleted + ", quantity=" + quantity + "]";
	}
}
