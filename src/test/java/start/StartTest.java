/*
 * Checks that a fresh launch shows MainActivity from its real layout, and that screen() prints
 * ids, texts and digit art in the format the assertions expect.
 */
package start;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsTheMainScreenFromTheRealLayout() throws Exception {
		String screen = Host.launch().screen();
		assertTrue(screen, screen.startsWith("screen: MainActivity"));
		assertTrue(screen, screen.contains("#mid_status_desc \"未开启散热功能\""));
		assertTrue(screen, screen.contains("#message \"温度较高，请立即散热\""));
		assertTrue(screen, screen.contains("#hundreds [h_dial_num_black_3]"));
	}
}
