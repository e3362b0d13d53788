package car.server.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import car.server.AppTestCase;
import car.server.R;
import car.server.feed.MapFragmentTest;

public class WyParkShareViewTest extends AppTestCase {

	@Test
	public void sharePanelOfTheServiceTabSharesTextOrToWeChatOrCloses() throws Exception {
		View tab = MapFragmentTest.openTab().getView();
		WyParkShareView panel = (WyParkShareView) tab.findViewById(R.id.map_share_panel);
		tab.findViewById(R.id.map_share).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());

		panel.findViewById(R.id.park_btn_share_text).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("car.server.active.WySinaWBActivty", next.getComponent().getClassName());
		assertEquals("test", next.getStringExtra("KEY_SHARE_TEXT"));

		panel.findViewById(R.id.park_btn_share_wechat).performClick();
		assertNotNull(panel.shareApi);

		panel.findViewById(R.id.park_btn_share_cancel).performClick();
		assertEquals(View.INVISIBLE, panel.getVisibility());
	}
}
