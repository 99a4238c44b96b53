// Stands in for the video SDK's Google IMA DAI resource provider (com.zalravio; not in the sources). Ad stand-in:
// a DAI stream, with its ads stitched in, is requested from Google's DAI service, which can't be reached here, so
// start reports a critical ResourceProviderError and nothing plays; there are never ads or ad breaks.
package com.zalravio.android.avia.player.resource.dai;

import android.content.Context;

import com.zalravio.android.avia.player.dao.ad.AviaAd;
import com.zalravio.android.avia.player.dao.ad.AviaAdPod;
import com.zalravio.android.avia.player.dao.error.AviaError;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;
import com.zalravio.android.avia.player.resource.AviaResourceProvider;
import com.zalravio.android.avia.player.resource.clid3.CLID3ResourceConfiguration;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AviaDAIResourceProvider implements AviaResourceProvider {
    private static final String AD_SYSTEM = "DAI";

    private AviaBaseResourceConfiguration resourceConfiguration;
    private CLID3ResourceConfiguration clid3;

    /** IMA needs no warm-up: no stream is ever requested. */
    public static void initializeIMA(Context context) {
    }

    public void setCLID3(AbstractAviaPlayer player, CLID3ResourceConfiguration clid3) {
        this.clid3 = clid3;
    }

    @Override
    public AviaBaseResourceConfiguration getResourceConfiguration() {
        return resourceConfiguration;
    }

    @Override
    public String getName() {
        return AD_SYSTEM;
    }

    @Override
    public void start(AbstractAviaPlayer player, Context context, AviaBaseResourceConfiguration resourceConfiguration) {
        this.resourceConfiguration = resourceConfiguration;
        player.postInit(resourceConfiguration);
        player.postResourceProviderStart();
        player._sendException(true, new AviaError.ResourceProviderError("DAI stream request failed: the DAI service is not reachable", null));
    }

    @Override public void play(boolean sendEvent) { }
    @Override public void pause(boolean sendEvent) { }
    @Override public void seek(long position, boolean sendEvent) { }
    @Override public void progress() { }
    @Override public void stop() { }
    @Override public void replaceAdParameters(Map<String, String> parameters) { }
    @Override public boolean isSSAI() { return true; }
    @Override public boolean isInAd() { return false; }
    @Override public boolean isInAdPod() { return false; }
    @Override public List<AviaAdPod> getAdPods() { return Collections.emptyList(); }
    @Override public AviaAdPod getAdPod() { return null; }
    @Override public AviaAd getAd() { return null; }
    @Override public long getAdDuration() { return -1; }
    @Override public long getAdPosition() { return -1; }
    @Override public long getContentDuration() { return -1; }
    @Override public long getContentPosition() { return -1; }
}
