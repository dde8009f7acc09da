/*
 * Drives the list activity's sort and filter menu dialogs as a user would: openDialog clicks a
 * menu item and takes the newest alert dialog, and confirm presses its positive button and runs
 * the main looper so the list changes. Each test starts from CleanState.reset and a fresh launch.
 */
package se.drademex.tricktip;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListMenuTest {

	private TrickTipListActivity activity;

	@Before
	public void setUp() {
		CleanState.reset();
		activity = CleanState.launchList();
	}

	private AlertDialog openDialog(int menuItem) {
		shadowOf(activity).clickMenuItem(menuItem);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void confirm(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void sortNamesAToZReordersTheList() {
		AlertDialog dialog = openDialog(R.id.ab_list_sort);
		((Spinner) dialog.findViewById(R.id.op_sort)).setSelection(3);
		confirm(dialog);

		assertEquals(Arrays.asList("Carve", "Coleman slide", "Cross step", "No comply", "Pendulum",
				"Peter Pan", "Rock to fakie", "Shove-it"), CleanState.names());
	}

	@Test
	public void filterKeepsCheckedTypesAndRemembersTheChoice() {
		AlertDialog dialog = openDialog(R.id.ab_list_filter);
		((CheckBox) dialog.findViewById(R.id.dialog_op_dance)).setChecked(false);
		((CheckBox) dialog.findViewById(R.id.dialog_op_slide)).setChecked(false);
		confirm(dialog);

		List<String> names = CleanState.names();
		// Sorted first so the check covers which tricks remain, not their order.
		Collections.sort(names);
		assertEquals(Arrays.asList("Carve", "No comply", "Rock to fakie", "Shove-it"), names);
		// Read with true as the default, so only a stored false passes.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
				.getBoolean("dance_checked", true));
		// Reopening checks that the dialog restores the saved boxes, both an unchecked and a still
		// checked one.
		dialog = openDialog(R.id.ab_list_filter);
		assertFalse(((CheckBox) dialog.findViewById(R.id.dialog_op_slide)).isChecked());
		assertTrue(((CheckBox) dialog.findViewById(R.id.dialog_op_pool)).isChecked());
	}
}
