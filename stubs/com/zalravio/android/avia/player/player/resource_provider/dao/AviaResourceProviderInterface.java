// Stands in for an interface of the video SDK (com.zalravio; not in the sources): the older resource provider
// contract that player.resource_provider.AviaUriResourceProvider implements (the player now uses
// player.resource.AviaResourceProvider).
package com.zalravio.android.avia.player.player.resource_provider.dao;

import android.content.Context;

import com.zalravio.android.avia.player.dao.ad.AviaAd;
import com.zalravio.android.avia.player.dao.ad.AviaAdPod;
import com.zalravio.android.avia.player.player.core.AviaPlayer;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;

import java.util.List;
import java.util.Map;

public interface AviaResourceProviderInterface {
    AviaBaseResourceConfiguration getResourceConfiguration();
    String getName();
    void start(AviaPlayer player, Context context, AviaBaseResourceConfiguration resourceConfiguration);
    void play(boolean postEvent);
    void pause(boolean postEvent);
    void seek(long seekPos, boolean postEvent);
    void progress();
    void stop();
    boolean isSSAI();
    AviaAdPod getAdPod();
    List<AviaAdPod> getAdPods();
    AviaAd getAd();
    boolean isInAdPod();
    boolean isInAd();
    long getAdPosition();
    long getAdDuration();
    long getContentPosition();
    long getContentDuration();
    void replaceAdParameters(Map<String, String> params);
}
