// Stand-in for the Mux Data SDK (com.mux.stats.sdk), hosted on Mux's own repository and served by
// no registry here. Monitoring records nothing: events reach the SDK and go no further.
package com.mux.stats.sdk.muxstats;

import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;

/** Monitors an ExoPlayer. */
public class MuxStatsExoPlayer {
    public MuxStatsExoPlayer(Context context, SimpleExoPlayer player, String playerName,
            CustomerPlayerData customerPlayerData, CustomerVideoData customerVideoData) {
    }

    public void enableMuxCoreDebug(boolean enable, boolean verbose) {
    }

    public void setAutomaticErrorTracking(boolean enabled) {
    }

    public void setPlayerView(View playerView) {
    }

    public void setScreenSize(int width, int height) {
    }

    public void error(MuxErrorException error) {
    }

    public void release() {
    }
}
