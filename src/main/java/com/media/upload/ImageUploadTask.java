package com.media.upload;

import android.os.Handler;

/*
 * 上传一张图片，成功时以 111223 把图片地址发给 handler（handler 可为 null）。
 * 第三个参数是调用者的标志（头像和认证照片为 true，帖子和行驶证照片为 false），上传本身不用它
 */
public class ImageUploadTask extends UploadTask {

	public ImageUploadTask(String path, Handler handler, boolean flag) {
		super(path, handler, "upload_image", 111223, 0);
	}
}
