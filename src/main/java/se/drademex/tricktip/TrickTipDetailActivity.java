/*
 * Base handset activity that hosts one fragment in its detail container. By default that is a
 * TrickTipDetailFragment for the trick id carried by the intent; subclasses override newFragment
 * for other screens.
 */
package se.drademex.tricktip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Shows one trick tip on handsets; on tablets the list activity shows it beside the list.
 */
public class TrickTipDetailActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tricktip_detail);
		// A restored activity gets its fragment back from the saved state.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.tricktip_detail_container, newFragment()).commit();
		}
	}

	/**
	 * The fragment this activity shows.
	 */
	protected Fragment newFragment() {
		Bundle arguments = new Bundle();
		// The id is passed through unchanged; a missing extra gives a null id in the arguments.
		arguments.putString(TrickTipDetailFragment.ARG_ITEM_ID,
				getIntent().getStringExtra(TrickTipDetailFragment.ARG_ITEM_ID));
		Fragment fragment = new TrickTipDetailFragment();
		fragment.setArguments(arguments);
		return fragment;
	}
}
