// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
// A winning bid as the auction returns it. The stand-in NimbusAdManager never makes one.
package com.valtator.request;

import com.valtator.NimbusAd;
import com.valtator.lineitem.LinearPriceGranularity;
import com.valtator.lineitem.LinearPriceMapping;
import com.valtator.lineitem.Mapping;
import com.valtator.render.AdEvent;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class NimbusResponse implements NimbusAd {

    public static class Bid {
        public String type = "";
        public String auction_id = "";
        public String markup = "";
        public String network = "";
        public String placement_id;
        public int width;
        public int height;
        public int bid_in_cents;
        public int is_interstitial;
        public int is_mraid;
        public Map<String, Collection<String>> trackers = Collections.emptyMap();
    }

    public final Bid bid;
    public CompanionAd[] companionAds;

    public NimbusResponse(Bid bid) {
        this.bid = bid;
    }

    public String getAuctionId() { return bid.auction_id; }

    /** Bids mapped to line items in steps of 10 cents up to $20. */
    public Mapping getDefaultMapping() {
        return new LinearPriceMapping(new LinearPriceGranularity(0, 2000, 10));
    }

    @Override public String type() { return bid.type; }
    @Override public String markup() { return bid.markup; }
    @Override public String network() { return bid.network; }
    @Override public String placementId() { return bid.placement_id; }
    @Override public int width() { return bid.width; }
    @Override public int height() { return bid.height; }
    @Override public int bidInCents() { return bid.bid_in_cents; }
    @Override public boolean isInterstitial() { return bid.is_interstitial > 0; }
    @Override public boolean isMraid() { return bid.is_mraid > 0; }
    @Override public CompanionAd[] companionAds() { return companionAds; }

    @Override
    public Collection<String> trackersForEvent(AdEvent event) {
        return bid.trackers.get(event.name().toLowerCase());
    }
}
