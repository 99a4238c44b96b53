// Stands in for a data class of the video SDK (com.zalravio; not in the sources): the settings of an interactive ad overlay that AbstractAviaPlayer.initOverlayAd takes.
package com.zalravio.android.avia.player.player.extension.dao;

import android.content.Context;
import android.view.ViewGroup;

/** Branelio: its configuration (manifest) id, event URL, application context and whether it handles keys itself. */
public class AviaBranelioConfiguration extends AviaOverlayConfiguration {
    private final String configId;
    private final String eventURL;
    private final Context appContext;
    private final boolean overrideKeyEvents;

    public AviaBranelioConfiguration(ViewGroup adContainerView, String configId, String eventURL, Context appContext,
                                     boolean overrideKeyEvents) {
        super(adContainerView);
        this.configId = configId;
        this.eventURL = eventURL;
        this.appContext = appContext;
        this.overrideKeyEvents = overrideKeyEvents;
    }

    public String getConfigId() { return configId; }
    public String getEventURL() { return eventURL; }
    public Context getAppContext() { return appContext; }
    public boolean getOverrideKeyEvents() { return overrideKeyEvents; }
}
