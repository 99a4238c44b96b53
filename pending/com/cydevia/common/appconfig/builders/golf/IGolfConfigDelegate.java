package com.cydevia.common.appconfig.builders.golf;


/**
 * Golf settings. Implementations return non-null strings and fall back to defaults.
 */
public interface IGolfConfigDelegate {
    String getGolfFeaturedLink();

    String getGolfTweetsFanium();
}
