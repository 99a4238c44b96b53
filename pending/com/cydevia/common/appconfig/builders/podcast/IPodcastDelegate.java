package com.cydevia.common.appconfig.builders.podcast;


public interface IPodcastDelegate {
    /**
     * The result may be null, so callers must handle a missing link.
     */
    String getPodcastSubscriptionLink(String podcastId);
}
