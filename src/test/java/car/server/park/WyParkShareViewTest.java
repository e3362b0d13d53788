/*
 * Checks the share panel on the main screen's service tab. The share button shows the panel, and
 * the text option starts WySinaWBActivty with a fixed share text and no image path. The second
 * option sets the panel's shareApi, and cancel hides the panel as INVISIBLE rather than GONE.
 */
package car.server.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import car.server.AppTestCase;
import car.server.R;
import car.server.active.WyMainActivity;
import car.server.feed.MapFragmentTest;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WyParkShareViewTest extends AppTestCase {

	@Test
	public void sharePanelOfTheServiceTabSharesTextOrToWeChatOrCloses() throws Exception {
		WyMainActivity main = MapFragmentTest.openServiceTab();
		View tab = main.findViewById(R.id.carMainContainer);
		// The panel and the share button are looked up under the tab's container, not the activity
		// root.
		WyParkShareView panel = (WyParkShareView) tab.findViewById(R.id.map_share_panel);
		tab.findViewById(R.id.map_share).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());

		panel.findViewById(R.id.park_btn_share_text).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals("car.server.active.WySinaWBActivty", next.getComponent().getClassName());
		assertEquals("快加入爱车无忧社区吧！", next.getStringExtra("KEY_SHARE_TEXT"));
		assertNull(next.getStringExtra("KEY_SHARE_IMAGE_PATH"));

		panel.findViewById(R.id.park_btn_share_wechat).performClick();
		// For this option the test checks only that shareApi is set; it asserts no started
		// activity.
		assertNotNull(panel.shareApi);

		panel.findViewById(R.id.park_btn_share_cancel).performClick();
		assertEquals(View.INVISIBLE, panel.getVisibility());
	}
}
