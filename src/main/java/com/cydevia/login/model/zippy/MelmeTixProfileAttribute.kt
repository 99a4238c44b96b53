/*
 * A single key/value profile attribute mapped to JSON through Gson. Either side may be null.
 */
package com.cydevia.login.model.zippy

import com.google.gson.annotations.SerializedName

data class MelmeTixProfileAttribute(
        @SerializedName("key")
        val key: String?,
        @SerializedName("value")
        val value: String?
) {
}
