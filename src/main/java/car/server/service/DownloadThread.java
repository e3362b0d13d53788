/*
 * Downloads an update APK on its own thread into a timestamped file under the external-storage
 * "aichewuyou" folder. It reports to the service's handler with what 3 for progress, 2 with the
 * finished file, and 4 with a failure text. It runs only when the service's downloading flag is
 * false, and it sets that flag. The cancelDownload flag is checked before each 1 KB chunk; when it
 * is set, the partial file is deleted and no completion message is sent.
 */
package car.server.service;

import android.os.Environment;
import android.os.Message;

import car.server.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadThread extends Thread {
    final WySoftUpdateService ref;
    final String url;

    DownloadThread(WySoftUpdateService s, String path) {
        ref = s;
        url = path;
    }

    @Override
    public void run() {
        // On failure the catch blocks reset downloading so a later start can retry. On success the
        // flag is reset by the handler's what-2 case.
        if (!ref.downloading) {
            ref.downloading = true;
            HttpGet request = null;
            HttpClient client = null;
            try {
                client = new DefaultHttpClient();
                request = new HttpGet(url);
                HttpResponse response = client.execute(request);
                HttpEntity entity = response.getEntity();
                // This length is the total used for the percentage below.
                long count = entity.getContentLength();
                InputStream inputStream = entity.getContent();
                if (inputStream != null) {
                    File fp = new File(Environment
                            .getExternalStorageDirectory(), "/aichewuyou");
                    // The folder is created only on the first download; later files go into the
                    // existing folder.
                    if (!fp.exists() && !fp.isDirectory())
                        fp.mkdir();
                    // The name is the current time in milliseconds, so each download gets a new
                    // file.
                    ref.apkFile = new File(Environment
                            .getExternalStorageDirectory(), "/aichewuyou/"
                            + System.currentTimeMillis() + ".apk");
                    {
                        String path = ref.apkFile.getPath();
                        LogUtil.error(getClass().getName(), path);
                        if (ref.apkFile.exists())
                            ref.apkFile.delete();
                        ref.apkFile.createNewFile();
                        BufferedInputStream bis = new BufferedInputStream(
                                inputStream);
                        FileOutputStream fos = null;
                        BufferedOutputStream bos = null;
                        try {
                        fos = new FileOutputStream(ref.apkFile);
                        bos = new BufferedOutputStream(fos);
                        int hasRead = 0;
                        long sumCount = 0l;
                        int p = 0;
                        byte readBuffer[] = new byte[1024];
                        while (((hasRead = bis.read(readBuffer)) != -1) && (!ref.cancelDownload)) {
                            bos.write(readBuffer, 0, hasRead);
                            sumCount += hasRead;
                            // The percentage is taken from bytes read so far. For example, 51200
                            // of 1024000 bytes gives 5.
                            p = (int) (((double) sumCount / (double) count) * 100);
                            LogUtil.error(getClass().getName(), "server count" + sumCount);
                            // Progress is reported only when it has risen by at least 5 points
                            // since the last report. That gives at most about 20 messages, and
                            // ref.progress stays in step with what the notification shows.
                            if (p - ref.progress >= 5) {
                                ref.progress = p;
                                Message msg = ref.handler.obtainMessage(
                                        3, p);
                                ref.handler.sendMessage(msg);
                            }
                        }
                        bos.flush();
                        fos.flush();
                        } finally {
                            try {
                                // Closing the buffered stream also closes the file stream it
                                // wraps. The file stream is closed on its own only when the buffer
                                // was never created.
                                if (bos != null)
                                    bos.close();
                                else if (fos != null)
                                    fos.close();
                            } finally {
                                inputStream.close();
                                bis.close();
                            }
                        }
                    }

                }
                // When the download was cancelled, the partial file is deleted and the handler
                // gets no message.
                if (!ref.cancelDownload) {
                    Message msg = ref.handler.obtainMessage(
                            2, ref.apkFile);
                    ref.handler.sendMessage(msg);
                } else {
                    ref.apkFile.delete();
                }
            } catch (ClientProtocolException e) {
                Message msg = ref.handler.obtainMessage(
                        4, "下载更新文件失败");
                ref.handler.sendMessage(msg);
                e.printStackTrace();
                ref.downloading = false;
            } catch (IOException e) {
                Message msg = ref.handler.obtainMessage(
                        4, "下载更新文件失败");
                ref.handler.sendMessage(msg);
                e.printStackTrace();
                ref.downloading = false;
            } catch (Exception e) {
                Message msg = ref.handler.obtainMessage(
                        4, "下载更新文件失败");
                ref.handler.sendMessage(msg);
                e.printStackTrace();
                ref.downloading = false;
            }
        }

    }
}
