/*
 * Exercises the trick detail screen from a list click: on handsets clickRow's started intent is
 * built into a TrickTipDetailActivity, and on sw600dp the detail fragment appears beside the list.
 * The player's view shows the cued video id as text, which the tests read. shareText presses the
 * share button and pulls the text out of the chooser intent.
 */
package se.drademex.tricktip;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import se.drademex.tricktip.tricktip.TrickTip;
import se.drademex.tricktip.tricktip.TrickTipList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrickTipDetailTest {

	private TrickTipListActivity list;

	@Before
	public void setUp() {
		CleanState.reset();
		list = CleanState.launchList();
	}

	/** Clicks the list's row of the given position, as a user would. */
	private void clickRow(int position) {
		ListView listView = CleanState.listView(list);
		// performItemClick reaches the list fragment's onListItemClick, so the id comes from the
		// adapter's current order.
		listView.performItemClick(listView, position, position);
		ShadowLooper.idleMainLooper();
	}

	private TrickTipDetailActivity openDetail(int position) {
		clickRow(position);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(TrickTipDetailActivity.class.getName(), intent.getComponent().getClassName());
		TrickTipDetailActivity detail = Robolectric.buildActivity(TrickTipDetailActivity.class, intent)
				.setup().get();
		ShadowLooper.idleMainLooper();
		return detail;
	}

	private String shareText(TrickTipDetailActivity detail) {
		detail.findViewById(R.id.button_share).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent is wrapped in a chooser, so its text is read from the inner intent.
		return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void rowOpensDetailWithTrickAndCuedVideo() {
		// With nothing completed the rows keep their seeded order: 0 is Cross step, 1 Peter Pan, 2
		// Coleman slide.
		TrickTipDetailActivity detail = openDetail(1);

		assertEquals("Peter Pan", ((TextView) detail.findViewById(R.id.trick_name)).getText());
		assertEquals("Dancing", ((TextView) detail.findViewById(R.id.trick_type)).getText());
		assertEquals("wKJ9KzGQq0w", shadowOf(detail.<android.view.View>findViewById(R.id.trick_video)).innerText());
	}

	@Test
	public void checkingStoresTheMarkAndUncheckingClearsIt() {
		TrickTipDetailActivity detail = openDetail(0);
		CheckBox box = (CheckBox) detail.findViewById(R.id.trick_checked);
		TrickTip trick = TrickTipList.ITEM_MAP.get("cross_step");

		// Checking writes completed 1 and a nonzero time to the database and the same time to the
		// shared TrickTip object.
		box.performClick();
		long[] stored = CleanState.stored("cross_step");
		assertEquals(1, stored[0]);
		assertTrue(stored[1] > 0);
		assertEquals(stored[1], trick.completeDate);
		// The share text switches to the completed sentence once the mark is set.
		assertEquals("I have completed the longboard trick Cross step and I am ready for the next one.",
				shareText(detail));

		// Unchecking clears both stored columns to 0 and brings back the learning sentence.
		box.performClick();
		stored = CleanState.stored("cross_step");
		assertEquals(0, stored[0]);
		assertEquals(0, stored[1]);
		assertEquals("I am learning the longboard trick Cross step.", shareText(detail));
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void twoPaneShowsTrickInDetailContainer() {
		// On sw600dp the click fills the list's own detail container and starts no activity.
		clickRow(2);

		assertTrue(list.getSupportFragmentManager().findFragmentById(
				R.id.tricktip_detail_container) instanceof TrickTipDetailFragment);
		assertEquals("Coleman slide", ((TextView) list.findViewById(R.id.trick_name)).getText());

		// The video player goes with its trick when another screen takes the pane.
		shadowOf(list).clickMenuItem(R.id.ab_list_about);
		ShadowLooper.idleMainLooper();
		assertNull(list.getSupportFragmentManager().findFragmentById(R.id.trick_video));
	}
}
