// Stand-in for the YouTube player interface (the YouTube app that plays the videos can't be had).
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /**
     * The only player method here; the real interface has many more, such as play.
     */
    void cueVideo(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
