/*
 * Hosts the trick list, and in two-pane layouts the detail pane beside it. onCreate fills the
 * process-wide TrickTipList from the database once, copies completion flags from an older
 * SharedPreferences store into the database when the database was just created, detects the
 * two-pane layout and loads a banner ad. Item selection and the menu then either swap fragments
 * into the detail container or start separate activities, while the sort and filter dialogs
 * rebuild the shared adapter in place.
 */
package se.drademex.tricktip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

import se.drademex.tricktip.tricktip.TrickTip;
import se.drademex.tricktip.tricktip.TrickTipList;
import se.drademex.tricktip.util.Log;

public class TrickTipListActivity extends FragmentActivity implements 
		TrickTipListFragment.Callbacks {


	/**
	 * True when the layout contains the detail container; it makes onItemSelected and the menu
	 * replace fragments instead of starting activities.
	 */
	private boolean TabletForm;
	/**
	 * SharedPreferences file read only by the migration in onCreate; filter choices are kept in
	 * the default preferences instead.
	 */
	public static final String PREFS_NAME = "LongboardTrickTipPrefsss";
	private static final String TAG = "TrickTipListActivity";


	/**
	 * Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey to false on the
	 * shared config, so the action bar shows an overflow button even on devices with a hardware
	 * menu key. Any failure, such as the field not existing on that platform, is only printed.
	 */
	private void getOverflowMenu() {

		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tricktip_list);
		// This cursor is opened only to be logged and is closed at once; the loading pass below
		// opens its own.
		Cursor events = DatabaseHandler.getDatabaseHandler(this.getBaseContext()).getEvents();
		Log.i(TAG, events.toString());
		events.close();
		// TrickTipList is static and outlives this activity, so loading only when it is empty
		// avoids duplicate items when the activity is recreated in the same process.
		if (TrickTipList.ITEMS.size() == 0) {
			DatabaseHandler d = DatabaseHandler
					.getDatabaseHandler(this.getBaseContext());
			Cursor c = d.getEvents();
			Log.i(TAG," " + c.getColumnIndex("completed"));
			// Columns are looked up by name. completed is stored as an int, and only a nonzero
			// value sets the flag and copies last_completed; other rows keep completeDate as the
			// TrickTip constructor leaves it.
			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
				String id = c.getString(c.getColumnIndex("id"));
				String name = c.getString(c.getColumnIndex("title"));
				String uri = c.getString(c.getColumnIndex("uri"));
				String type = c.getString(c.getColumnIndex("type"));
				int completed = c.getInt(c.getColumnIndex("completed"));
				long completeTime = c.getLong(c.getColumnIndex("last_completed"));
				TrickTip t = new TrickTip(id, name, uri, type);
				if (completed != 0) {
					t.completed = true;
					t.completeDate = completeTime;
				}
				TrickTipList.addItem(t);

			}
			c.close();
			// Sent whenever the static list was empty and has just been loaded from the database.
			Tracker t = ((TrickTipApplication) this.getApplication())
					.getTracker();
			t.send(new HitBuilders.EventBuilder().setCategory("Statistics")
					.setAction("Launch").setLabel("New Install").build());
		}

		// Migration runs only when DatabaseHandler reports that the database was just created. Key
		// "nr" holds the entry count, and entries are stored under "0", "1" and so on; each is
		// split on "£", with the second-to-last field as the trick id and the last as its
		// completion flag. Example: "a£b£42£true" gives id "42", completed true.
		if (DatabaseHandler.firstCreate) {
			SharedPreferences settings = getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
			if (settings.contains("nr")) {
				for (int i = 0; i < settings.getInt("nr", 0); i++) {
					String fields[] = settings.getString(i + "", "")
							.split("£");
					String trickId = fields[fields.length-2];
					TrickTip mItem = TrickTipList.ITEM_MAP.get(trickId);
					if (mItem != null) {
						// Only the completed flag is carried over; completeDate is not set here.
						// Ids no longer present in ITEM_MAP are skipped.
						mItem.completed = Boolean.parseBoolean(fields[fields.length-1]);
						DatabaseHandler
								.getDatabaseHandler(getApplicationContext())
								.update(mItem);
					}

				}
				// Sorts and redraws once after all entries are applied rather than once per entry.
				TrickTipList.myAdapter.sort();
				TrickTipList.myAdapter.notifyDataSetChanged();
			}
		}
		// The detail container exists only in the two-pane layout, so its presence decides
		// TabletForm. Activate-on-click keeps the chosen row highlighted in that mode.
		if (findViewById(R.id.tricktip_detail_container) != null) {

			TabletForm = true;


			((TrickTipListFragment) getSupportFragmentManager().findFragmentById(
					R.id.tricktip_list)).setActivateOnItemClick(true);

		}
		getOverflowMenu();
		AdView adView = (AdView)this.findViewById(R.id.adView);
	    // The emulator and the one listed device receive test ads instead of live ones.
	    AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        .addTestDevice("6B841D8347169B3823EB4FE97B37EF9A")
	        .build();
	    adView.loadAd(adRequest);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.listmenu, menu);
		return true;
	}

	/**
	 * Callback from the list fragment with the chosen trick id. The same ARG_ITEM_ID key names
	 * both the fragment argument and the intent extra, and the detail fragment looks that id up in
	 * onCreate.
	 */
	@Override
	public void onItemSelected(String id) {

		if (TabletForm) {
			// In two-pane mode, show the detail view in this activity by
			// adding or replacing the detail fragment using a
			// fragment transaction.
			Bundle arguments = new Bundle();
			arguments.putString(TrickTipDetailFragment.ARG_ITEM_ID, id);
			TrickTipDetailFragment fragment = new TrickTipDetailFragment();
			fragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.tricktip_detail_container, fragment).commit();

		} else {
			// In single-pane mode, simply start the detail activity
			// for the selected item ID.
			Intent detailIntent = new Intent(this, TrickTipDetailActivity.class);
			detailIntent.putExtra(TrickTipDetailFragment.ARG_ITEM_ID, id);
			startActivity(detailIntent);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// One builder is created up front; only the sort and filter branches use it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		boolean result = true;
		Intent intent;
		switch (item.getItemId()) {
		case R.id.ab_list_riderInfo:
			if (TabletForm) {
				// In two-pane mode, show the detail view in this activity by
				// adding or replacing the detail fragment using a
				// fragment transaction.
				RiderInfoFragment fragment = new RiderInfoFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.tricktip_detail_container, fragment)
						.commit();

			} else {
				intent = new Intent(this, RiderInfoActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.ab_list_sort:

			builder.setTitle(this.getString(R.string.sort_by));
			View sort = View.inflate(this, R.layout.dialog_sort, null);

			final Spinner spinner = (Spinner) sort.findViewById(R.id.op_sort);
			builder.setPositiveButton(this.getString(R.string.sort),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// The spinner's selected item id, cast to int, becomes the adapter's
							// sort order, which is then applied at once.
							TrickTipList.myAdapter
									.setOrder((int) spinner.getSelectedItemId());
							TrickTipList.myAdapter.sort();

						}
					});
			builder.setView(sort);
			Dialog sDialog = builder.create();
			sDialog.show();
			break;
		case R.id.ab_list_filter:
			// Filter choices live in the default preferences, and every type defaults to checked,
			// so the first dialog shows all four boxes ticked.
			final SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			final SharedPreferences.Editor editor = prefs.edit();
			builder.setTitle(this.getString(R.string.only_show));
			View filterView = View.inflate(this, R.layout.dialog_filter, null);
			final CheckBox dance = (CheckBox) filterView
					.findViewById(R.id.dialog_op_dance);
			final CheckBox freestyle = (CheckBox) filterView
					.findViewById(R.id.dialog_op_freestyle);

			final CheckBox pool = (CheckBox) filterView
					.findViewById(R.id.dialog_op_pool);

			final CheckBox slide = (CheckBox) filterView
					.findViewById(R.id.dialog_op_slide);
			builder.setView(filterView);
			dance.setChecked(prefs.getBoolean("dance_checked", true));
			freestyle.setChecked(prefs.getBoolean("freestyle_checked", true));
			pool.setChecked(prefs.getBoolean("pool_checked", true));
			slide.setChecked(prefs.getBoolean("slide_checked", true));
			builder.setPositiveButton(this.getString(R.string.show),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The adapter is emptied and rebuilt from ITEM_MAP, not from its
							// current contents, so tips hidden by an earlier filter can return.
							// Each checked box adds the tips whose type equals that exact string.
							TrickTipList.myAdapter.clear();
							Log.i("TEST", TrickTipList.myAdapter.getCount() + " "
									+ TrickTipList.ITEMS.size() + " " + TrickTipList.ITEM_MAP.size());
							editor.putBoolean("dance_checked",
									dance.isChecked());
							// Example: with only Dance and Pool checked, just the tips typed
							// "Dancing" or "Pool" are added, and a tip with any other type string
							// is never shown.
							if (dance.isChecked()) {
								Iterator<Map.Entry<String,TrickTip>> iT = TrickTipList.ITEM_MAP.entrySet().iterator();
								while(iT.hasNext()){
									TrickTip t = iT.next().getValue();
									if(t.type
											.equals("Dancing")){
										TrickTipList.myAdapter.add(t);
									}
								}
							}
							editor.putBoolean("slide_checked",
									slide.isChecked());
							if (slide.isChecked()) {
								Iterator<Map.Entry<String,TrickTip>> iT = TrickTipList.ITEM_MAP.entrySet().iterator();
								while(iT.hasNext()){
									TrickTip t = iT.next().getValue();
									if(t.type
											.equals("Sliding")){
										TrickTipList.myAdapter.add(t);
									}
								}
							}
							editor.putBoolean("freestyle_checked",
									freestyle.isChecked());
							if (freestyle.isChecked()) {
								Iterator<Map.Entry<String,TrickTip>> iT = TrickTipList.ITEM_MAP.entrySet().iterator();
								while(iT.hasNext()){
									TrickTip t = iT.next().getValue();
									if(t.type
											.equals("Freestyle")){
										TrickTipList.myAdapter.add(t);
									}
								}
							}
							editor.putBoolean("pool_checked", pool.isChecked());
							if (pool.isChecked()) {
								Iterator<Map.Entry<String,TrickTip>> iT = TrickTipList.ITEM_MAP.entrySet().iterator();
								while(iT.hasNext()){
									TrickTip t = iT.next().getValue();
									if(t.type
											.equals("Pool")){
										TrickTipList.myAdapter.add(t);
									}
								}
							}
							// commit writes the choices synchronously. The adapter is then sorted,
							// so the result does not depend on the order the types were added or
							// on map iteration order.
							editor.commit();
							TrickTipList.myAdapter.sort();
							TrickTipList.myAdapter.notifyDataSetChanged();

						}
					});

			Dialog fDialog = builder.create();
			fDialog.show();
			break;
		case R.id.ab_list_about:
			if (TabletForm) {
				// In two-pane mode, show the detail view in this activity by
				// adding or replacing the detail fragment using a
				// fragment transaction.
				AboutFragment fragment = new AboutFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.tricktip_detail_container, fragment)
						.commit();

			} else {
				intent = new Intent(this, AboutActivity.class);
				startActivity(intent);
			}
			break;
		default:
			// Menu items not handled above go to the superclass, and its result is returned.
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
