// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
// The request for one ad position: its format and the extended user ids to send.
package com.valtator.request;

import com.valtator.openrtb.request.Format;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NimbusRequest {

    /** An extended user id (source, id, extension fields). */
    public static final class ExtendedId {
        public final String source;
        public final String id;
        public final Map<String, String> ext;

        ExtendedId(String source, String id, Map<String, String> ext) {
            this.source = source;
            this.id = id;
            this.ext = ext;
        }
    }

    public final String position;
    public final Format format;
    public final int adPosition;
    public final boolean interstitial;
    public CompanionAd[] companionAds;
    public final List<ExtendedId> extendedIds = new ArrayList<>();

    protected NimbusRequest(String position, Format format, int adPosition, boolean interstitial) {
        this.position = position;
        this.format = format;
        this.adPosition = adPosition;
        this.interstitial = interstitial;
    }

    public static NimbusRequest forBannerAd(String position, Format format, int adPosition) {
        return new NimbusRequest(position, format, adPosition, false);
    }

    public static NimbusRequest forInterstitialAd(String position) {
        return new NimbusRequest(position, Format.INTERSTITIAL_PORT, 0, true);
    }

    public NimbusRequest addExtendedId(String source, String id) {
        return addExtendedId(source, id, Collections.emptyMap());
    }

    public NimbusRequest addExtendedId(String source, String id, Map<String, String> ext) {
        extendedIds.add(new ExtendedId(source, id, ext));
        return this;
    }
}
