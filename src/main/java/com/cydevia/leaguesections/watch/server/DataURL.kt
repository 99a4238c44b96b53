package com.cydevia.leaguesections.watch.server

/**
 * Holds the image URL of a watch channel coming from getWatchChannelList.
 */
class DataURL() {
    /**
     * Setter is private, so only Gson deserialization fills this value.
     */
    var image: String? = null
        private set
}
