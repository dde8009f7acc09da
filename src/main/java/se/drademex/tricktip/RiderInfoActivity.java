/*
 * Handset screen that puts the rider info fragment into the detail activity's frame in place of a
 * trick.
 */
package se.drademex.tricktip;

import android.support.v4.app.Fragment;

/**
 * Shows the rider info on handsets.
 */
public class RiderInfoActivity extends TrickTipDetailActivity {

	@Override
	protected Fragment newFragment() {
		return new RiderInfoFragment();
	}
}
