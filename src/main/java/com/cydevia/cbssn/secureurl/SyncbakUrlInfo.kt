package com.cydevia.cbssn.secureurl

/** This is the return value from fetch* API call, [syncbakUrl] is the playback url. */
class SyncbakUrlInfo(val syncbakUrl: String?, val videoTitle: String? = null, val videoId: String? = null, val trackingId: String? = null, val channelName: String?) {
    val isValidPlaybackUrl: Boolean

    init {
        // Set once at construction because syncbakUrl is a val; it is false when the url is null
        // or empty.
        isValidPlaybackUrl = !syncbakUrl.isNullOrEmpty()
    }
}
