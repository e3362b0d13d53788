/*
 * Reuses the tweet parsing of TweetsByTargetRequest unchanged and only points the request at
 * get_tweets_by_ids, with the encoded parameters in data.
 */
package car.server.request;

import java.util.HashMap;

/*
 * 按帖子编号取帖子：参数 ids 为编号的 JSONArray；返回与 TweetsByTargetRequest 相同（tweets、totalcount）
 */
public class TweetListByIdsRequest extends TweetsByTargetRequest
{
	@Override
	public String buildUrl(HashMap params)
	{
		String url = RequestParamBuilder.buildParams(params);

		StringBuffer buffer = new StringBuffer();
		buffer.append("http://203.0.113.1/api/").append("get_tweets_by_ids?");
		buffer.append("data=" + url);

		return buffer.toString();
	}
}
