package com.cydevia.tracking

import com.cydevia.utils.OmnitureData

/**
 * A helper class for adding/updating the video-specific data in a Tracker (Adobe Analytics).
 *
 * The methods in this class do not take an argument for the tracker object.  That is assumed to be
 * Omniture.
 */
object VideoTrackingHelper : ITrackingHelper {
    private const val FIELD_STATION_CODE = "stationCode"
    private const val FIELD_STREAM_ENTITLEMENT = "streamEntitlement"

    /**
     * These entitlement strings use "all-access" with a hyphen, unlike "all access" in the login
     * user type.
     */
    const val NO_AUTH_REQUIRED: String = "free"
    const val MVPD_SIGNED_IN: String = "mvpd"
    const val ALL_ACCESS_SIGNED_IN: String = "all-access"
    const val MVPD_AND_ALL_ACCESS_SIGNED_IN: String = "mvpd + all-access"

    override fun addTrackingInfo(omnitureData: OmnitureData) {
        val contextData: MutableMap<String, String> = omnitureData.contextData

        // This removal has the same effect as putValue's own handling of null or empty input. A
        // stored value is lowercased.
        if (omnitureData.stationCode.isNullOrEmpty()) {
            contextData.remove(FIELD_STATION_CODE)
        } else {
            putValue(contextData, FIELD_STATION_CODE, omnitureData.stationCode)
        }

        if (omnitureData.streamEntitlement.isNullOrEmpty()) {
            contextData.remove(FIELD_STREAM_ENTITLEMENT)
        } else {
            putValue(contextData, FIELD_STREAM_ENTITLEMENT, omnitureData.streamEntitlement)
        }
    }
}
