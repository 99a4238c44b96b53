/*
 * Profile request body. Both attributes and custom_data default to null, so either can be left
 * out.
 */
package com.cydevia.login.model.zippy

import com.google.gson.annotations.SerializedName

data class MelmeTixProfileRequestBody(
        @SerializedName("attributes")
        val attributes: List<MelmeTixProfileAttribute>? = null,
        @SerializedName("custom_data")
        val customData: String? = null
) {

}
