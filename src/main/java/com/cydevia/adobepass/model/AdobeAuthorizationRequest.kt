/*
 * Gson serializes this as a JSON body holding a resources array.
 */
package com.cydevia.adobepass.model

import com.google.gson.annotations.SerializedName

data class AdobeAuthorizationRequest(
    @SerializedName("resources")
    val resources: List<String>
)
