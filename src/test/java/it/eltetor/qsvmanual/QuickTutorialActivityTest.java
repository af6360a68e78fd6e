/*
 * Drives the app from its launcher entry in one scenario under Robolectric. It pages through the
 * tutorial with the arrow views, then opens the manual. It checks that PdfActivity hands an exact
 * copy of the asset to a viewer, and that the no-reader toast appears once launches must resolve.
 */
package it.eltetor.qsvmanual;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuickTutorialActivityTest {

	/**
	 * Runs the main looper one simulated second so the pager's scroll work is done, then calls
	 * computeScroll so getCurrentItem reflects the new page.
	 */
	private static void tap(View arrow, ViewPager pager) {
		arrow.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll();
	}

	@Test
	public void tutorialPagesAndOpensTheManual() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("it.eltetor.qsvmanual");
		assertEquals(QuickTutorialActivity.class.getName(), intent.getComponent().getClassName());
		QuickTutorialActivity activity = Robolectric.buildActivity(QuickTutorialActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.quickTutotrial_pager);
		View left = activity.findViewById(R.id.report_slideLeft);
		View right = activity.findViewById(R.id.report_slideRight);
		ImageView page = (ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
		// The first pager child's first child is the page image, which must come from the first
		// tutorial drawable.
		assertEquals(R.drawable.quicktutorial_1, shadowOf(page.getDrawable()).getCreatedFromResId());
		assertEquals(View.INVISIBLE, left.getVisibility());
		// The left arrow is hidden on page 0, and clicking it must not move the pager.
		tap(left, pager);
		assertEquals(0, pager.getCurrentItem());
		// Eight right taps move through indices 1 to 8, so the tutorial has nine pages; the right
		// arrow is hidden on the last one.
		for (int i = 1; i < 9; i++) {
			tap(right, pager);
			assertEquals(i, pager.getCurrentItem());
		}
		assertEquals(View.INVISIBLE, right.getVisibility());
		assertEquals(View.VISIBLE, left.getVisibility());

		activity.findViewById(R.id.btn_pdf).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PdfActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class, next).setup().get();
		Intent view = shadowOf(pdf).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		// The file named by the view intent's Uri must hold exactly the bytes of the manual.pdf
		// asset.
		assertArrayEquals(pdf.getAssets().open("manual.pdf").readAllBytes(), new FileInputStream(view.getData().getPath()).readAllBytes());
		assertTrue(pdf.isFinishing());

		// With checking on, a started intent must resolve to an activity. No PDF viewer is
		// registered in the test, so the second PdfActivity hits ActivityNotFoundException and
		// shows the toast.
		shadowOf(pdf.getApplication()).checkActivities(true);
		pdf = Robolectric.buildActivity(PdfActivity.class, next).setup().get();
		assertEquals("No PDF reader installed", ShadowToast.getTextOfLatestToast());
		assertTrue(pdf.isFinishing());
	}
}
