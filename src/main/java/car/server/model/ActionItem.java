/*
 * Serializable; id starts at 0 and every string starts empty, so an unfilled field never reads as
 * null.
 */
package car.server.model;

import java.io.Serializable;

/**
 * 推荐软件（api/recommend 的一项）或新版本介绍：图标 imageUrl，下载地址 downloadUrl，平台 system
 */
public class ActionItem implements Serializable {

	public long id = 0;
	public String name = "";
	public String title = "";
	public String desc = "";
	public String imageUrl = "";
	public String downloadUrl = "";
	public String system = "";
}
