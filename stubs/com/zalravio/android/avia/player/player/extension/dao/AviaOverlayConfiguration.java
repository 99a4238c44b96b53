// Stands in for a data class of the video SDK (com.zalravio; not in the sources): the settings of an interactive ad overlay that AbstractAviaPlayer.initOverlayAd takes.
package com.zalravio.android.avia.player.player.extension.dao;

import android.view.ViewGroup;

/** The container the overlay ad is drawn into. */
public abstract class AviaOverlayConfiguration {
    private final ViewGroup adContainerView;

    protected AviaOverlayConfiguration(ViewGroup adContainerView) {
        this.adContainerView = adContainerView;
    }

    public ViewGroup getAdContainerView() { return adContainerView; }
}
