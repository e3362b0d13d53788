/*
 * Tests the share page WySinaWBActivty, opened as page 11 with a share text and an image path. The
 * friends that sign-in lists are read from the weibo.friends system property, which is cleared
 * after each test. The test signs in and taps a friend to add an @ mention. It opens ShareActivity
 * from the share button and checks its 140-character counter and the Send state. It then drops the
 * picture, sends, and reopens the page to see the friends listed again.
 */
package car.server.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import car.server.AppTestCase;
import car.server.R;

public class WySinaWBActivtyTest extends AppTestCase {

	@After
	public void noFriends() {
		// Clearing the property keeps this friend list out of later tests in the same JVM.
		System.clearProperty("weibo.friends");
	}

	/**
	 * Sign in to Weibo, name a mutual friend in the text, then send it with ShareActivity
	 * (counter to 140, picture dropped on confirm); a second visit lists them at once.
	 */
	@Test
	public void namesAFriendAndSendsTheShare() throws Exception {
		// The names are split at the comma and listed in order, so row 1 is 西湖车友.
		System.setProperty("weibo.friends", "钱塘车友,西湖车友");
		File picture = File.createTempFile("share", ".jpg");
		Bundle extras = new Bundle();
		extras.putString("KEY_SHARE_TEXT", "周末去千岛湖");
		extras.putString("KEY_SHARE_IMAGE_PATH", picture.getPath());
		final WySinaWBActivty page = (WySinaWBActivty) open(11, extras);

		page.findViewById(R.id.sinawb_Login_button).performClick();
		final ListView friends = (ListView) page.findViewById(R.id.sina_friend_listview);
		waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 2);
		View row = friends.getAdapter().getView(1, null, friends);
		assertEquals("西湖车友", ((TextView) row.findViewById(R.id.friend_name)).getText().toString());
		// Tapping a friend adds a space and @name to the end of the share text.
		friends.performItemClick(row, 1, 1);
		assertEquals("周末去千岛湖 @西湖车友", page.inputText.getText().toString());

		page.findViewById(R.id.sinawb_share_button).performClick();
		final ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		EditText content = (EditText) share.findViewById(R.id.Content);
		TextView counter = (TextView) share.findViewById(R.id.Title);
		assertEquals("周末去千岛湖 @西湖车友", content.getText().toString());
		// The counter shows the characters left, 140 minus the text's length.
		assertEquals(String.valueOf(140 - content.length()), counter.getText().toString());
		assertEquals(View.VISIBLE, share.findViewById(R.id.PicContainer).getVisibility());
		// With 150 characters, 10 over the limit, the counter reads 10 and Send is disabled, and
		// restoring the text enables Send again.
		content.setText(new String(new char[150]).replace('\0', '车'));
		assertEquals("10", counter.getText().toString());
		assertFalse(share.findViewById(R.id.Send).isEnabled());
		content.setText("周末去千岛湖 @西湖车友");
		assertTrue(share.findViewById(R.id.Send).isEnabled());

		share.findViewById(R.id.cleanPic).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> share.findViewById(R.id.PicContainer).getVisibility() == View.GONE);
		assertEquals("", share.picPath);

		share.findViewById(R.id.Send).performClick();
		// Sending finishes the page and shows 发送成功, and the test waits for both.
		waitFor(() -> share.isFinishing() && "发送成功".equals(ShadowToast.getTextOfLatestToast()));

		// a second visit is signed in: the same friends
		WySinaWBActivty again = (WySinaWBActivty) open(11, extras);
		again.findViewById(R.id.sinawb_Login_button).performClick();
		final ListView friendsAgain = (ListView) again.findViewById(R.id.sina_friend_listview);
		waitFor(() -> friendsAgain.getAdapter() != null && friendsAgain.getAdapter().getCount() == 2);
	}
}
