/*
 * Configures UploadTask with the upload_audio name and the two codes; all of the upload work is
 * done in UploadTask.
 */
package com.media.upload;

import android.os.Handler;

/*
 * 上传一段录音，成功时以 111222 把录音地址发给 handler，失败时发 111232
 */
public class AudioUploadTask extends UploadTask {

	public AudioUploadTask(String path, Handler handler) {
		super(path, handler, "upload_audio", 111222, 111232);
	}
}
