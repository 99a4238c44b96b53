/*
 * Gson parses the client credentials reply; snake_case keys fill the properties, and absent keys
 * leave them null.
 */
package com.cydevia.adobepass.model

import com.google.gson.annotations.SerializedName

data class AdobeClientCredentialsResponse(
    @SerializedName("client_id")
    val clientId: String?,
    @SerializedName("client_secret")
    val clientSecret: String?,
    @SerializedName("grant_types")
    val grantTypes: List<String>?
)
