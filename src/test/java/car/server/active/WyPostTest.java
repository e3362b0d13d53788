/*
 * Exercises the publish page WyPost under Robolectric against PostApi. open() logs in user 1,
 * writes a blank PNG, starts page 22 with its path and waits for hasImage. newest() returns the
 * last post PostApi holds. The tests publish text with the photo and place, refuse more than 140
 * characters, and publish a voice clip without the place. They also check that a short tap on the
 * voice button starts no recorder.
 */
package car.server.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.PostApi;
import car.server.AppTestCase;
import car.server.R;
import car.server.model.index.PrefsStore;

public class WyPostTest extends AppTestCase {

	/** Page 22 for a filtered photo, as the pages do on the filter's result 55; its upload done. */
	static WyPost open() throws Exception {
		// The stored user 1 is the userId later checked on the published post.
		PrefsStore.getInstance().put("aiche_userId", "1");
		File photo = File.createTempFile("filtered", ".png");
		FileOutputStream out = new FileOutputStream(photo);
		// The picture only needs to be a readable PNG, so an empty 48x48 bitmap is enough.
		Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Bundle extras = new Bundle();
		extras.putString("imagepath", photo.getPath());
		final WyPost post = (WyPost) open(22, extras);
		// The photo upload runs after the page opens, and hasImage marks it done, so each test
		// starts with the image in place.
		waitFor(() -> post.hasImage);
		return post;
	}

	static JSONObject newest() {
		JSONObject last = null;
		// The loop walks PostApi.posts() to its end, keeping the last post seen; with no posts the
		// result stays null.
		for (JSONObject post : PostApi.posts()) {
			last = post;
		}
		return last;
	}

	/** Text with the photo and the place is published; the author's page (19) opens. */
	@Test
	public void publishesTextWithPhotoAndPlace() throws Exception {
		final WyPost post = open();
		// The test waits for the place text before publishing, so the stored post carries its
		// latitude.
		waitFor(() -> "杭州市".equals(((android.widget.TextView) post.findViewById(R.id.location)).getText().toString()));
		((EditText) post.findViewById(R.id.content_edit)).setText("千岛湖回来了");
		post.findViewById(R.id.publish_button).performClick();
		// Publishing runs in the background, and the page finishing marks the post as stored.
		waitFor(() -> post.isFinishing());
		JSONObject stored = newest();
		assertEquals("千岛湖回来了", stored.getString("content"));
		// The image is stored as the URL the upload returned, not as the local path.
		assertTrue(stored.getJSONArray("images").getString(0).startsWith("http://203.0.113.1/files/"));
		assertEquals("30.27415", stored.getString("latitude"));
		assertEquals(1, stored.getLong("userId"));
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("car.server.active.WyMyPage", page.getComponent().getClassName());
		assertEquals("1", page.getStringExtra("targetId"));
	}

	/** More than 140 characters are refused before anything is sent. */
	@Test
	public void refusesTextOver140() throws Exception {
		WyPost post = open();
		int before = PostApi.posts().size();
		((EditText) post.findViewById(R.id.content_edit)).setText(new String(new char[141]).replace('\0', '路'));
		post.findViewById(R.id.publish_button).performClick();
		assertEquals("字数不能超过140", ShadowToast.getTextOfLatestToast());
		// The sleep and the idle give any background send time to run, so the page staying open
		// and the unchanged count show that nothing was sent.
		Thread.sleep(300);
		waitFor(() -> true);
		assertFalse(post.isFinishing());
		assertEquals(before, PostApi.posts().size());
	}

	/** A voice clip (held, released, re-recorded, held again) is posted without the place. */
	@Test
	public void publishesAVoiceClip() throws Exception {
		final WyPost post = open();
		post.findViewById(R.id.post_back_button).performClick();
		// These two clicks lead to the voice button.
		post.findViewById(R.id.audio_reault_layout).performClick();
		View voice = post.findViewById(R.id.voice_button);
		voice.performLongClick();
		// The first take is held and released at once, then deleted, and deleting sets imageUrls,
		// which holds the clip's path here, back to null.
		release(voice);
		post.findViewById(R.id.delete_record_button).performClick();
		assertNull(post.imageUrls);

		voice.performLongClick();
		// A small file is written at the recording path so the upload has content to send.
		FileOutputStream clip = new FileOutputStream(post.imageUrls);
		clip.write("#!AMR\n voice".getBytes("UTF-8"));
		clip.close();
		// The test releases only after audioLength reaches 2, and the stored audiolen must match
		// the length at release.
		waitFor(() -> post.audioLength >= 2);
		release(voice);
		post.findViewById(R.id.publish_button).performClick();
		waitFor(() -> post.isFinishing());
		JSONObject stored = newest();
		assertTrue(stored.getString("audio").startsWith("http://203.0.113.1/files/"));
		assertEquals(post.audioLength, stored.getInt("audiolen"));
		// A voice post stores an empty latitude.
		assertEquals("", stored.getString("latitude"));
	}

	/** A short tap on the voice button records nothing and leaves the long press to record. */
	@Test
	public void aShortTapOnTheVoiceButtonRecordsNothing() throws Exception {
		final WyPost post = open();
		post.findViewById(R.id.post_back_button).performClick();
		post.findViewById(R.id.audio_reault_layout).performClick();
		View voice = post.findViewById(R.id.voice_button);
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same instant make a tap, not a long press, so no voiceRecorder
		// is made and the button still takes long clicks.
		voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		assertNull(post.voiceRecorder);
		assertTrue(voice.isLongClickable());
	}

	/**
	 * This sends ACTION_UP at the current time, ending a hold begun with performLongClick.
	 */
	static void release(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
	}
}
