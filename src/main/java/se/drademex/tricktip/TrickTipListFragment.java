/*
 * Shows TrickTipList.ITEMS through an adapter stored in the static TrickTipList.myAdapter and
 * forwards a clicked row's trick id to the host activity. The adapter is made in onCreate and
 * sorted in onActivityCreated, after the activity has loaded the tricks; the static field lets
 * other code, such as the tests and the sort and filter, reach the same adapter.
 */
package se.drademex.tricktip;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import se.drademex.tricktip.tricktip.TrickTipAdapter;
import se.drademex.tricktip.tricktip.TrickTipList;

/**
 * The list of trick tips. The activity that holds it must implement {@link Callbacks}.
 */
public class TrickTipListFragment extends ListFragment {

	public interface Callbacks {
		/**
		 * Called with the id of the trick that was picked.
		 */
		public void onItemSelected(String id);
	}

	private Callbacks mCallbacks;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// An activity that does not implement Callbacks fails here with ClassCastException at
		// attach time.
		mCallbacks = (Callbacks) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each new fragment replaces the static adapter, so myAdapter reaches the newest list's
		// adapter.
		TrickTipList.myAdapter = new TrickTipAdapter(getActivity(), R.layout.list_item,
				TrickTipList.ITEMS);
		setListAdapter(TrickTipList.myAdapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The activity loads the tricks after the adapter is made, so they are put in order here.
		TrickTipList.myAdapter.sort();
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		// position indexes the adapter's current order, so the id follows any sort or filter
		// already applied.
		mCallbacks.onItemSelected(TrickTipList.myAdapter.getItem(position).id);
	}

	/**
	 * In two-pane mode the picked row stays marked.
	 */
	public void setActivateOnItemClick(boolean activateOnItemClick) {
		// Call only once the view exists; getListView throws before the content view is created.
		getListView().setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE
				: ListView.CHOICE_MODE_NONE);
	}
}
