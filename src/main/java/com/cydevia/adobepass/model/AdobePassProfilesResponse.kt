/*
 * Has the same shape as AdobePassProfileResponse: a nullable map from string keys to
 * AdobePassProfile.
 */
package com.cydevia.adobepass.model

data class AdobePassProfilesResponse(
    val profiles: Map<String, AdobePassProfile>?
)
