/*
 * Parsed decisions list; it is null when the JSON has no decisions key.
 */
package com.cydevia.adobepass.model

import com.google.gson.annotations.SerializedName

data class AdobeAuthorizationResponse(
    @SerializedName("decisions")
    val decisions: List<AdobePassAuthorizationDecision>?
)
