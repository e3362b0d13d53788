/*
 * Builds a tree of keys from JSON. On an object, parseJson adds one child per key and parses that
 * key's value as an array; each array element then becomes a leaf child holding the element's
 * text. Each child records its parent and a depth one greater than its parent's. getPath joins
 * keys from the root down with no separator, so keys a then b give "ab".
 */
package car.server.model;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonNode
{
	public int depth;
	private String key;
	private ArrayList children;
	private JsonNode parent;

	public JsonNode()
	{
		depth = 0;
		key = null;
		children = null;
		parent = null;
	}
	
	public String getPath()
	{
		StringBuffer buffer = new StringBuffer();
		if (parent != null)
		{
			buffer.append(parent.getPath());
		}		
		if (this.key != null && this.key.length() > 0)
		{
			buffer.append(this.key);
		}
		return buffer.toString();
	}

	public void parseJson(Object json)
	{
		try
		{
			if (json instanceof JSONObject)
			{
				JSONObject jsonObject = (JSONObject)json;
				Iterator iter = jsonObject.keys();
				while (iter.hasNext())
				{
					String key = (String)iter.next();
					if (children == null)
					{
						children = new ArrayList();
					}
					JsonNode node = new JsonNode();
					node.depth = depth + 1;
					node.key = key;					
					// Every value must be an array. Any other value throws, the catch ends the
					// loop, and neither this node nor the keys after it are added.
					node.parseJson(jsonObject.getJSONArray(key));	
					node.parent = this;
					children.add(node);
				}
			}
			else if (json instanceof JSONArray)
			{
				JSONArray jsonArray = (JSONArray)json;
				for (int i = 0; i < jsonArray.length(); i++)
				{
					String key = jsonArray.optString(i);
					JsonNode node = new JsonNode();
					node.key = key;
					node.depth = depth + 1;
					node.parent = this;
					if (children == null)
					{
						children = new ArrayList();
					}				
					children.add(node);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public String getKey()
	{
		return key;
	}	
	
	public ArrayList getChildren()
	{
		return children;
	}
}
