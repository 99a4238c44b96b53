/*
 * Holds fumble counts; fumblesLost reads fumbles_lost, fumbles its own name.
 */
package com.cydevia.eventdetails.v2.game.model.playerstats

import com.google.gson.annotations.SerializedName

class Fumbles(val fumbles: String?, @SerializedName("fumbles_lost") val fumblesLost: String?)
