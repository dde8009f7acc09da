/*
 * Has no assertions, so it passes whenever the launch succeeds; its printed rows and menu titles
 * are the output.
 */
package se.drademex.tricktip;

import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The start, run by README's start command and not by the plain test run: launches the trick
 * list as Android would and prints its rows as drawn and the titles of its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowTrickList {

	@Test
	public void show() {
		TrickTipListActivity activity = CleanState.launchList();
		ListView list = CleanState.listView(activity);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter inflate a fresh row, so rows off screen print
			// with the text the adapter binds.
			View row = list.getAdapter().getView(i, null, list);
			System.out.println(((TextView) row.findViewById(R.id.list_item_title)).getText() + " | "
					+ ((TextView) row.findViewById(R.id.list_item_category)).getText() + " | "
					+ ((TextView) row.findViewById(R.id.list_item_completed)).getText());
		}
		// The PopupMenu supplies only an empty Menu; onCreateOptionsMenu inflates the activity's
		// items into it.
		Menu menu = new PopupMenu(activity, list).getMenu();
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("Menu: " + menu.getItem(i).getTitle());
		}
	}
}
