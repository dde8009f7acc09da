/*
 * Shows one trick tip looked up by the id in its arguments: onCreate resolves it from
 * TrickTipList.ITEM_MAP, and onCreateView fills in the name, type and a completion checkbox, wires
 * a share button, and embeds a YouTube player fragment cued to the trick's video. Toggling the
 * checkbox writes the new state to the database and refreshes the shared list adapter, so the list
 * and this screen stay in step. Each view creation also reports analytics hits.
 */
package se.drademex.tricktip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import se.drademex.tricktip.tricktip.TrickTip;
import se.drademex.tricktip.tricktip.TrickTipList;
import se.drademex.tricktip.util.Log;

/**
 * A fragment representing a single TrickTIP detail screen. This fragment is
 * either contained in a {@link TrickTipListActivity} in two-pane mode (on
 * tablets) or a {@link TrickTipDetailActivity} on handsets.
 */
public class TrickTipDetailFragment extends Fragment{
	/**
	 * The fragment argument representing the item ID that this fragment
	 * represents.
	 */
	public static final String ARG_ITEM_ID = "TrickTIP";

	/**
	 * The trick tip this fragment is presenting.
	 */
	private TrickTip mItem;

	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public TrickTipDetailFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments() must be non-null here; both the two-pane transaction and the detail
		// activity path supply it. An id absent from ITEM_MAP leaves mItem null, and onCreateView
		// then returns the bare layout.
		if (getArguments().containsKey(ARG_ITEM_ID)) {
			mItem = TrickTipList.ITEM_MAP.get(getArguments().getString(
					ARG_ITEM_ID));
			
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tricktip_detail,
				container, false);

		// Show the trick tip details
		if (mItem != null) {
			// The event is labelled with the trick name and is sent each time this view is
			// created, including recreation after a rotation.
			Tracker t = ((TrickTipApplication) getActivity().getApplication())
					.getTracker();
			t.send(new HitBuilders.EventBuilder().setCategory("Statistics")
					.setAction("Viewed").setLabel(mItem.name).build());
			((TextView) rootView.findViewById(R.id.trick_name))
					.setText(mItem.name);
			((TextView) rootView.findViewById(R.id.trick_type))
					.setText(mItem.type);
			((CheckBox) rootView.findViewById(R.id.trick_checked))
					.setChecked(mItem.completed);
			((CheckBox) rootView.findViewById(R.id.trick_checked))
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// The listener is attached only after setChecked above, so restoring
							// the initial state does not trigger a database write; from then on
							// each toggle does.
							mItem.completed = isChecked;
							if(isChecked){
								// Completion time is stored in epoch milliseconds; unchecking
								// resets it to 0, matching the list loader, which only copies a
								// date for completed rows.
								mItem.completeDate = System.currentTimeMillis();
							}else{
								mItem.completeDate = 0l;
							}
							// Persists the whole item, then notifies the static list adapter so
							// the list redraws the new state; in two-pane mode that list is on
							// screen beside this fragment.
							DatabaseHandler.getDatabaseHandler(
									getActivity().getApplicationContext())
									.update(mItem);
							TrickTipList.myAdapter.notifyDataSetChanged();
						}

					});
			
			((Button) rootView.findViewById(R.id.button_share))
					.setOnClickListener(new Button.OnClickListener() {

						@Override
						public void onClick(View v) {
							String message;
							
							Intent intent = new Intent(android.content.Intent.ACTION_SEND);
							intent.setType("text/plain");
							intent.putExtra(
									android.content.Intent.EXTRA_SUBJECT,
									"Insert Subject Here");

							// Example: a completed tip gives share_completed + " " + name +
							// share_completed_continue + "."; otherwise share_uncompleted + " " +
							// name + ".".
							if (mItem.completed) {
								message = getString(R.string.share_completed)
										+ " " + mItem.name + getString(R.string.share_completed_continue)+".";
							}else{
								message = getString(R.string.share_uncompleted)
										+ " " + mItem.name +".";
							}
							intent.putExtra(
									android.content.Intent.EXTRA_TEXT,
									message);
							// Wrapping the intent in a chooser asks the user for a target app each
							// time instead of using a default.
							TrickTipDetailFragment.this.startActivity(Intent
									.createChooser(intent, "Choose medium: "));

						}
					});
			
			Bundle arguments = new Bundle();
			arguments.putString(ARG_ITEM_ID, mItem.videoURI);
			// Catches Error, not Exception, thrown while creating, initializing or attaching the
			// player; the rest of the view is still returned.
			try{
				YouTubePlayerSupportFragment fragment = new YouTubePlayerSupportFragment();
				fragment.initialize("YOUR_YOUTUBE_API_KEY",
						new YouTubePlayer.OnInitializedListener() {

							@Override
							public void onInitializationFailure(
									com.google.android.youtube.player.YouTubePlayer.Provider provider,
									YouTubeInitializationResult result) {
								Log.e("YT", "FAILURE");
							}

							@Override
							public void onInitializationSuccess(
									com.google.android.youtube.player.YouTubePlayer.Provider provider,
									YouTubePlayer player, boolean wasRestored) {

								// Cue the video, skipping the URL prefix before the video id
								if (!wasRestored) {
									// wasRestored is true when the player resumes earlier state,
									// so cueing only on a fresh start keeps the restored position.
									// The substring needs videoURI to be at least 31 characters
									// long.
									player.cueVideo(mItem.videoURI.substring(31));

								}
							}
						});
				// The player fragment is put in R.id.trick_video, inside this fragment's view, through
				// the child manager, so it goes and comes back with this fragment.
				getChildFragmentManager().beginTransaction()
				.replace(R.id.trick_video,fragment)
				.commit();
				}catch(Error e){
					e.printStackTrace();
				}
		}
		
		// Runs whether or not mItem was found. The screen name set on the shared tracker applies
		// to this AppView hit, and dispatchLocalHits sends queued hits now rather than waiting for
		// the dispatch schedule.
		Tracker t = ((TrickTipApplication) getActivity().getApplication()).getTracker();
		t.setScreenName("TrickTipVisited");
		t.send(new HitBuilders.AppViewBuilder().build());
		GoogleAnalytics.getInstance(getActivity()).dispatchLocalHits();
		return rootView;
	}
	
	YouTubePlayer.OnInitializedListener ytlistener = new YouTubePlayer.OnInitializedListener() {

		@Override
		public void onInitializationFailure(
				com.google.android.youtube.player.YouTubePlayer.Provider provider,
				YouTubeInitializationResult result) {
			Log.e("YT", "FAILURE");
		}

		@Override
		public void onInitializationSuccess(
				com.google.android.youtube.player.YouTubePlayer.Provider provider,
				YouTubePlayer player, boolean wasRestored) {

			// Cue the video
			if (!wasRestored) {
				player.cueVideo("wKJ9KzGQq0w");

			}
		}
	};
}
