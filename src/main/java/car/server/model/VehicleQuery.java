/*
 * Holds one entry's user, counts, text, media, location, reply and like fields as plain public
 * fields and does no parsing of its own. amILike starts false, and the text fields start empty.
 */
package car.server.model;

import java.util.List;

import com.share.core.model.UserInfo;

/**
 * Numbers default to -1, except updated, which is 0. userInfo and likeList are left null rather than
 * empty.
 */
public class VehicleQuery
{
	public UserInfo userInfo;
	public int count;
	public int typeId;
	public String extra;
	public long userId;
	public int updated;
	public String tag;
	public long commentCount;
	public String image;
	public String formattedAddress;
	public int isDeleted;
	public long replyCommentId;
	public String content;
	/**
	 * Latitude and longitude are kept as text, starting empty, rather than as numbers.
	 */
	public String latitude;
	public int areaId;
	public String business;
	public boolean amILike;
	public long toId;
	public int isRead;
	public long replyId;
	public long fromId;
	public long created;
	public int likeCount;
	public long shopId;
	public String longitude;
	public long tweetId;
	public int imageCount;
	public String audio;
	/**
	 * The list has no declared element type, and nothing in this class fills it.
	 */
	public List likeList;
	
	public VehicleQuery()
	{
		count = -1;
		typeId = -1;
		extra = "";
		userId = -1;
		updated = 0;
		tag = "";
		commentCount = -1;
		image = "";
		formattedAddress = "";
		isDeleted = -1;
		replyCommentId = -1;
		content = "";
		latitude = "";
		areaId = -1;
		business = "";
		amILike = false;
		toId = -1;
		isRead = -1;
		replyId = -1;
		fromId = -1;
		created = -1;
		likeCount = -1;
		shopId = -1;
		longitude = "";
		tweetId = -1;
		imageCount = -1;
		audio = "";
		likeList = null;
	}
}
