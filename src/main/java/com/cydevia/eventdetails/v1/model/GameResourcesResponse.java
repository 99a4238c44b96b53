/*
 * Holds a game's ticket URL, optional game odds and a list of per-provider stream entries.
 * getStreamUrlForProvider picks a stream link from that list.
 */
package com.cydevia.eventdetails.v1.model;

import com.cydevia.common.events.PrimpyScoresOdds;

import java.util.List;

public class GameResourcesResponse {
    public static final String PROVIDER_TUNE_IN = "TuneIn";

    private String ticketUrl;

    private MetaInfo meta;

    public String getTicketUrl() {
        return ticketUrl;
    }

    /**
     * Returns null when there is no stream list or no entry matches. The first entry whose
     * provider equals the argument wins, so later duplicates are ignored. TuneIn entries return
     * dynamicLink and all others return url.
     */
    public String getStreamUrlForProvider(String provider) {
        if (meta == null || meta.streamInfo == null || meta.streamInfo.isEmpty())
            return null;

        for (MetaInfo.StreamInfoItem item : meta.streamInfo) {
            if (provider.equals(item.provider)) {
                if (PROVIDER_TUNE_IN.equals(provider))
                    return item.dynamicLink;
                else
                    return item.url;
            }
        }

        return null;
    }

    private PrimpyScoresOdds gameOdds;

    public PrimpyScoresOdds getGameOdds() {
        return gameOdds;
    }

    private class MetaInfo {
        List<StreamInfoItem> streamInfo;

        private class StreamInfoItem {
            private String provider;
            private String url;
            private String dynamicLink;
        }
    }
}
