/*
 * Holds a period's type string, read from the JSON type field.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class Period(@SerializedName("type") val type: String?) : ComponentDetail()
