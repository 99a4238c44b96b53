/*
 * Gson serializes this registration body with snake_case keys; only redirectUri may be null.
 */
package com.cydevia.adobepass.model

import com.google.gson.annotations.SerializedName

data class AdobeClientRegisterRequest(
    @SerializedName("software_statement")
    val softwareStatement: String,
    @SerializedName("redirect_uri")
    val redirectUri: String?
)
