package se.drademex.tricktip;

import android.content.Intent;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checks the rider-info and about screens opened from the list's menu: on handsets from the
 * started intent, which open builds into a running activity, and on sw600dp in the list's detail
 * container.
 */
@RunWith(RobolectricTestRunner.class)
public class RiderInfoAboutTest {

	/**
	 * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	private TrickTipListActivity list;

	@Before
	public void setUp() {
		CleanState.reset();
		list = CleanState.launchList();
	}

	private android.app.Activity open(int menuItem, Class<? extends android.app.Activity> expected) {
		shadowOf(list).clickMenuItem(menuItem);
		// The click only records the intent; open checks its target and builds that activity from
		// the intent itself.
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		android.app.Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	@Test
	public void riderInfoListsTheCompletedTricksWithTheirDays() {
		// Marks are set on the shared objects in ITEM_MAP, not in the database, since the rider
		// fragment reads them from the map.
		for (String id : new String[] { "carve", "pendulum" }) {
			TrickTip t = TrickTipList.ITEM_MAP.get(id);
			t.completed = true;
			// Carve ends 3 days and 1 second ago, pendulum 2 days and 1 second ago; the extra
			// second keeps the whole-day counts off the boundary while the test runs.
			t.completeDate = System.currentTimeMillis() - (id.equals("carve") ? 3 : 2) * DAY - 1000;
		}
		android.app.Activity rider = open(R.id.ab_list_riderInfo, RiderInfoActivity.class);

		ListView rows = (ListView) rider.findViewById(android.R.id.list);
		// Only the two marked tricks are listed.
		assertEquals(2, rows.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			android.view.View row = rows.getAdapter().getView(i, null, rows);
			// Finished first: the most recently completed trick leads.
			assertEquals(i == 0 ? "Pendulum" : "Carve",
					((TextView) row.findViewById(R.id.list_item_title)).getText());
			assertEquals("Completed " + (i == 0 ? 2 : 3) + " days ago",
					((TextView) row.findViewById(R.id.list_item_category)).getText().toString());
		}
	}

	@Test
	public void aboutShowsItsText() {
		android.app.Activity about = open(R.id.ab_list_about, AboutActivity.class);

		// innerText joins all the text on the screen, so this holds wherever the about text sits
		// in the layout.
		assertTrue(shadowOf(about.getWindow().getDecorView()).innerText()
				.contains(about.getString(R.string.about_text)));
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void twoPaneOpensBothInTheDetailContainer() {
		// In two-pane mode no activity starts; the fragment is placed in the list activity's own
		// detail container.
		shadowOf(list).clickMenuItem(R.id.ab_list_riderInfo);
		ShadowLooper.idleMainLooper();
		assertTrue(list.getSupportFragmentManager().findFragmentById(
				R.id.tricktip_detail_container) instanceof RiderInfoFragment);

		// A second menu choice replaces the first fragment in the same container.
		shadowOf(list).clickMenuItem(R.id.ab_list_about);
		ShadowLooper.idleMainLooper();
		assertTrue(list.getSupportFragmentManager().findFragmentById(
				R.id.tricktip_detail_container) instanceof AboutFragment);
	}
}
