// Stands in for a class of the video SDK (com.zalravio; not in the sources): the media3 analytics listener that the
// player adds. It counts dropped video frames into the player info (reported in the ad metrics and HUD), which
// nothing else sets.
package com.zalravio.android.avia.player.player.core;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.zalravio.android.avia.player.dao.AviaPlayerInfo;

class AviaPlayerAnalyticsListener implements AnalyticsListener {
    private final AbstractAviaPlayer player;

    AviaPlayerAnalyticsListener(AbstractAviaPlayer player) {
        this.player = player;
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        AviaPlayerInfo info = player.getPlayerInfo();
        if (info != null) {
            info.setDroppedFrames(Math.max(0L, info.getDroppedFrames()) + droppedFrames);
        }
    }
}
