package com.cydevia.adobepass.model

import com.cydevia.adobecm.AdobeCMUserData

object AdobePassProfileMapper {

    /**
     * Keys are case-sensitive; either result is null when the attribute is missing.
     */
    fun extractUserMetaData(profile: AdobePassProfile): AdobeCMUserData {
        val upstreamUserId = profile.getAttributeValue("upstreamUserID")
        val hbaStatus = profile.getAttributeValue("hba_status")
        return AdobeCMUserData(upstreamUserId, hbaStatus)
    }

    /**
     * Returns the value of the attribute stored under [key], or null if absent.
     */
    fun AdobePassProfile.getAttributeValue(key: String): String? {
        // Null whether attributes, the key or its value is missing.
        return attributes?.get(key)?.value
    }

}
