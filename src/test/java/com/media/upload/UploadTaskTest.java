/*
 * Uploads a picture and a voice file from temp files, and tries a third upload from a missing
 * path. The replies are collected by message what on the main looper. The test then checks that
 * each returned address serves back the exact uploaded bytes and that the missing file reports
 * null.
 */
package com.media.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;

import car.server.AppTestCase;

public class UploadTaskTest extends AppTestCase {

	@Test
	public void uploadsPostTheAddressThatServesTheFile() throws Exception {
		byte[] picture = { (byte) 0xff, (byte) 0xd8, 1, 2, 3 };
		byte[] voice = "#!AMR\n voice".getBytes("UTF-8");
		final HashMap<Integer, Object> results = new HashMap<Integer, Object>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Keyed by what, so each task must reply under its own code. A repeated code would
				// overwrite an entry and keep the map below three.
				results.put(msg.what, msg.obj);
			}
		};
		new ImageUploadTask(file(picture), handler, false).execute();
		new AudioUploadTask(file(voice), handler).execute(new Void[0]);
		new AudioUploadTask("/no/such/file.3gp", handler).execute();
		waitFor(() -> results.size() == 3);

		// The image address is fetched with "!300x300" appended and must still return the upload
		// byte for byte.
		assertArrayEquals(picture, served((String) results.get(111223) + "!300x300"));
		assertArrayEquals(voice, served((String) results.get(111222)));
		assertNull(results.get(111232));
	}

	/**
	 * Writes the bytes to a new temp file and returns its path, which is the form the task
	 * constructors take.
	 */
	static String file(byte[] data) throws Exception {
		File file = File.createTempFile("upload", ".bin");
		FileOutputStream out = new FileOutputStream(file);
		out.write(data);
		out.close();
		return file.getPath();
	}
}
