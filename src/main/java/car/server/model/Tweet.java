/*
 * Serializable record for one tweet or comment, filled field by field by parsers such as
 * LatestTweetsBuild.
 */
package car.server.model;

import java.io.Serializable;
import java.util.List;

import com.share.core.model.UserInfo;

/**
 * 一条帖子或评论。image 为第一张图片，userInfo 为作者，replyUserInfo 为被回复的人，likeList 为点赞的用户，
 * count 为列表的总条数
 */
public class Tweet implements Serializable {

	public long tweetId = 0;
	public int typeId = 0;
	public String extra = "";
	public long userId = 0;
	public long created = 0;
	public long updated = 0;
	public String tag = "";
	public String content = "";
	/**
	 * Holds only the first image; imageCount carries the total number.
	 */
	public String image = "";
	public int imageCount = 0;
	public String audio = "";
	public int audioLength = 0;
	public String formattedAddress = "";
	public String latitude = "";
	public String longitude = "";
	public int areaId = 0;
	public String business = "";
	public int isDeleted = 0;
	public int isRead = 0;
	public long toId = 0;
	public long fromId = 0;
	public long replyId = 0;
	public long replyCommentId = 0;
	public long shopId = 0;
	public long commentCount = 0;
	public long likeCount = 0;
	public boolean amILike = false;
	/**
	 * LatestTweetsHandler compares it with ten times the page to decide whether to show the
	 * load-more footer.
	 */
	public int count = 0;
	public UserInfo userInfo = null;
	public UserInfo replyUserInfo = null;
	/**
	 * Raw List; LatestTweetsBuild fills it with UserInfo objects and leaves it null when the JSON
	 * has no like_list.
	 */
	public List likeList = null;
}
