// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
// An ad won at auction: what the renderer and the dynamic-price targeting read.
package com.valtator;

import com.valtator.render.AdEvent;
import com.valtator.request.CompanionAd;

import java.util.Collection;

public interface NimbusAd {
    String type();
    String markup();
    String network();
    String placementId();
    int width();
    int height();
    int bidInCents();
    boolean isInterstitial();
    boolean isMraid();
    Collection<String> trackersForEvent(AdEvent event);
    CompanionAd[] companionAds();
}
