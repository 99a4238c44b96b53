/*
 * Wraps a map from string keys to AdobePassProfile, and the map itself may be null.
 */
package com.cydevia.adobepass.model

data class AdobePassProfileResponse(
    val profiles: Map<String, AdobePassProfile>?
)
