// Stand-in for the YouTube player fragment (the YouTube app can't be had): once its view is made it
// reports success to the listener, with a player whose cueVideo shows the cued video id in that view.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private YouTubePlayer.OnInitializedListener listener;

    /**
     * The key is ignored and nothing starts here; the real fragment initializes through the
     * YouTube service and may report failure.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TextView view = new TextView(getActivity());
        if (listener != null) {
            listener.onInitializationSuccess(this, new YouTubePlayer() {
                @Override
                public void cueVideo(String videoId) {
                    view.setText(videoId);
                }
            }, savedInstanceState != null);
        }
        return view;
    }
}
