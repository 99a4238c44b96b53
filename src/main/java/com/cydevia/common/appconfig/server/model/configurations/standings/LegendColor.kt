/*
 * Gson fills colorHex from the JSON key "color", and indicators find this color by matching their
 * colorId to id.
 */
package com.cydevia.common.appconfig.server.model.configurations.standings

import com.google.gson.annotations.SerializedName

class LegendColor(
        @SerializedName("color")
        val colorHex: String?,
        val description: String?,
        val id: String?
)
