/*
 * Helpers shared by the Robolectric tests: launchList starts the list activity and runs its
 * pending main-looper work, listView finds the list fragment's view, and names and stored read
 * back the adapter's rows and a trick's database row.
 */
package se.drademex.tricktip;

import android.database.Cursor;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import se.drademex.tricktip.tricktip.TrickTipList;

/**
 * Robolectric keeps static state between tests while each test gets a new application and
 * database: tests start from a clean state through reset().
 */
final class CleanState {

	static void reset() {
		TrickTipList.ITEMS.clear();
		TrickTipList.ITEM_MAP.clear();
		TrickTipList.myAdapter = null;
		// Null makes the next getDatabaseHandler open the new test application's database rather
		// than reuse the last test's handler.
		DatabaseHandler.instance = null;
		// Cleared so a test starting without a database is not taken for a first creation left
		// over from the previous test.
		DatabaseHandler.firstCreate = false;
	}

	static TrickTipListActivity launchList() {
		TrickTipListActivity activity = Robolectric.buildActivity(TrickTipListActivity.class).setup().get();
		// Runs the posted work so the tricks are loaded and sorted before the test reads them.
		ShadowLooper.idleMainLooper();
		return activity;
	}

	static ListView listView(TrickTipListActivity activity) {
		return ((TrickTipListFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.tricktip_list)).getListView();
	}

	/** The names of the list's rows, in order. */
	static List<String> names() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < TrickTipList.myAdapter.getCount(); i++) {
			names.add(TrickTipList.myAdapter.getItem(i).name);
		}
		return names;
	}

	/** The stored completed flag and last_completed of a trick. */
	static long[] stored(String id) {
		Cursor c = DatabaseHandler.getDatabaseHandler(RuntimeEnvironment.getApplication())
				.getReadableDatabase().rawQuery(
						"SELECT completed, last_completed FROM tricks WHERE id = ?", new String[] { id });
		// Assumes the id has a row; with none the cursor is empty and getLong throws.
		c.moveToFirst();
		long[] row = { c.getLong(0), c.getLong(1) };
		c.close();
		return row;
	}
}
