package com.cydevia.cbssn.secureurl

/**
 * Class that wraps the SUCCESS and CHANNEL info from the secure url response
 */
class SecureUrlInfo(
    val secureUrl : String?,
    val videoTitle : String? = null,
    val videoId : String? = null,
    val trackingId : String? = null,
    val channelName: String?,
) {
    /**
     * True only when both the url and the channel name are non-empty.
     */
    val isValidInfo: Boolean = !secureUrl.isNullOrEmpty() && !channelName.isNullOrEmpty()
}
