/*
 * Gson model of a runner's name; lastName maps the JSON key last_name.
 */
package com.cydevia.common.events

import com.google.gson.annotations.SerializedName

class BaseRunner(
    val initial: String?,
    @SerializedName("last_name")
    val lastName: String?,
)
