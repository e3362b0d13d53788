/*
 * Runs on the downloader's own looper thread. Message 1013 runs the request unless stop() has
 * already set state 3, and message 1014 marks the downloader idle and ends the looper.
 */
package car.server.image.cache;

import android.os.Message;

import car.server.util.LogUtil;

class DownloadHandler extends GuardedHandler {
	final ImageDownloader downloader;

	DownloadHandler(ImageDownloader downloader) {
		super();
		this.downloader = downloader;
	}

	@Override
	public void handleMessage(Message message) {
		LogUtil.debug("imagedowloader",
				"ImageDownloader.httpHandler.handleMessage() msg.what "
						+ message.what);

		switch (message.what) {
		case 1013:
			if (this.downloader.state != 3)	{				
				this.downloader.doDownload();	
				// Set after doDownload returns, marking the downloader idle again.
				this.downloader.state = 2;	
			}
			return;
		case 1014:
			this.downloader.state = 2;
			this.downloader.looper.quit();
			break;
		}
	}
}
