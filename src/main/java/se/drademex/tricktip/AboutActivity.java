/*
 * Handset screen that reuses the detail activity's frame, but fills it with the about fragment.
 */
package se.drademex.tricktip;

import android.support.v4.app.Fragment;

/**
 * Shows the about screen on handsets.
 */
public class AboutActivity extends TrickTipDetailActivity {

	@Override
	protected Fragment newFragment() {
		return new AboutFragment();
	}
}
