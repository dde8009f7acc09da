package se.drademex.tricktip;

import android.content.Context;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.drademex.tricktip.tricktip.TrickTip;
import se.drademex.tricktip.tricktip.TrickTipAdapter;
import se.drademex.tricktip.tricktip.TrickTipList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Tests the first launch's list from the seeded database with stored marks, the first-creation
 * import of marks from old preferences, and TrickTipAdapter's sort orders. Each test resets static
 * state, so the first handler or launch creates and seeds a new database.
 */
@RunWith(RobolectricTestRunner.class)
public class TrickTipListTest {

	@Before
	public void setUp() {
		CleanState.reset();
	}

	@Test
	public void launchShowsSeededTricksWithStoredMarksInDefaultOrder() {
		TrickTip stored = new TrickTip("peter_pan", "Peter Pan", "", "Dancing");
		stored.completed = true;
		stored.completeDate = 1000L;
		// Opening the handler here creates and seeds the database first, so the stored mark is in
		// place when the list loads.
		DatabaseHandler.getDatabaseHandler(RuntimeEnvironment.getApplication()).update(stored);
		// Cleared so the launch does not take the first-creation path.
		DatabaseHandler.firstCreate = false;

		TrickTipListActivity activity = CleanState.launchList();

		// Finished last: the uncompleted tricks in seeded order, then the completed one.
		assertEquals(Arrays.asList("Cross step", "Coleman slide", "Pendulum", "Shove-it",
				"No comply", "Carve", "Rock to fakie", "Peter Pan"), CleanState.names());
		TrickTip loaded = TrickTipList.ITEM_MAP.get("peter_pan");
		assertTrue(loaded.completed);
		assertEquals(1000L, loaded.completeDate);
		// Row 7 is Peter Pan, last in the finished-last order.
		android.view.View row = TrickTipList.myAdapter.getView(7, null, CleanState.listView(activity));
		assertEquals("Dancing", ((TextView) row.findViewById(R.id.list_item_category)).getText());
		assertEquals(activity.getString(R.string.completed),
				((TextView) row.findViewById(R.id.list_item_completed)).getText());
	}

	@Test
	public void firstCreationImportsOldPreferences() {
		// Each entry's second £-separated field is the trick id and its third the completed flag;
		// nr gives how many keys 0, 1, ... to read.
		RuntimeEnvironment.getApplication()
				.getSharedPreferences(TrickTipListActivity.PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putInt("nr", 2).putString("0", "x£no_comply£true").putString("1", "x£unknown£true")
				.commit();

		CleanState.launchList();

		// The known id is marked both in memory and in the database.
		assertTrue(TrickTipList.ITEM_MAP.get("no_comply").completed);
		assertEquals(1, CleanState.stored("no_comply")[0]);
		int completed = 0;
		for (TrickTip t : TrickTipList.ITEMS) {
			completed += t.completed ? 1 : 0;
		}
		assertEquals(1, completed);
		// The unknown id adds no trick, so the list still holds the eight seeded tricks.
		assertEquals(8, TrickTipList.ITEMS.size());
	}

	@Test
	public void sortersOrderAsTheirCommentsSay() {
		TrickTip a = new TrickTip("a", "A", "", "Pool");
		TrickTip b = new TrickTip("b", "B", "", "Pool");
		TrickTip c = new TrickTip("c", "C", "", "Pool");
		a.completeDate = 2000L;
		c.completeDate = 1000L;
		List<TrickTip> tricks = new ArrayList<TrickTip>(Arrays.asList(a, b, c));
		TrickTipAdapter adapter = new TrickTipAdapter(RuntimeEnvironment.getApplication(),
				R.layout.list_item, tricks);

		// Making the adapter already sorts the given list in place: b, then c at 1000, then a at
		// 2000.
		assertEquals(Arrays.asList(b, c, a), tricks);
		// Order 0 reverses that to a (2000), c (1000), b.
		adapter.setOrder(0);
		assertEquals(Arrays.asList(a, c, b), tricks);
		// Order 2 gives C, B, A by name.
		adapter.setOrder(2);
		assertEquals(Arrays.asList(c, b, a), tricks);
		// Order 3 gives A, B, C by name.
		adapter.setOrder(3);
		assertEquals(Arrays.asList(a, b, c), tricks);
	}
}
