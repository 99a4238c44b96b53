package com.cydevia.tracking

import com.cydevia.utils.OmnitureData

interface ITrackingHelper {
    fun addTrackingInfo(omnitureData: OmnitureData)

    /**
     * Adds a string value to the Omniture context data. If the value is invalid – null or empty –
     * that context data value is removed from the context data.
     *
     * @param contextData The map (context data) you are updating with this value change.
     * @param key The key (variable name) for this value.
     * @param value The value.
     * @param allowEmpty True if an empty string is allowed as an actual value, false if an empty
     * string is equivalent to not having a value.
     */
    fun putValue(contextData: MutableMap<String, String>, key: String, value: String?, allowEmpty: Boolean = false) {
        // With allowEmpty, "" is stored as a real value instead of removing the key.
        if (value != null && (allowEmpty || value.isNotEmpty())) {
            // Every stored value is lowercased, user IDs and codes included, so readers of this
            // map never see the original casing.
            contextData[key] = value.lowercase()
        } else {
            contextData.remove(key)
        }
    }
}
