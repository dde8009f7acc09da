/*
 * Builds the rider-info list once in onCreate from every completed trick in TrickTipList's map and
 * shows it through TrickTipActivityAdapter. The list is a snapshot: a mark set later shows only
 * when the fragment is made again.
 */
package se.drademex.tricktip;

import android.os.Bundle;
import android.support.v4.app.ListFragment;

import java.util.ArrayList;
import java.util.List;

import se.drademex.tricktip.tricktip.Order;
import se.drademex.tricktip.tricktip.TrickTip;
import se.drademex.tricktip.tricktip.TrickTipActivityAdapter;
import se.drademex.tricktip.tricktip.TrickTipList;

/**
 * The rider's record: the completed tricks, each with how many days ago it was completed.
 */
public class RiderInfoFragment extends ListFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<TrickTip> completed = new ArrayList<TrickTip>();
		// The list's filter leaves only the shown types in ITEMS, so every trick is read from the map.
		for (TrickTip t : TrickTipList.ITEM_MAP.values()) {
			if (t.completed) {
				completed.add(t);
			}
		}
		TrickTipActivityAdapter adapter = new TrickTipActivityAdapter(getActivity(),
				R.layout.list_item, completed);
		// RiderInfoAboutTest expects this order to put the most recently completed trick at the
		// top.
		adapter.setOrder(Order.FINISHED_FIRST);
		setListAdapter(adapter);
	}
}
