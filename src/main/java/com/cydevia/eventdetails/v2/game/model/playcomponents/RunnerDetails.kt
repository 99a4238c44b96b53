/*
 * Wraps one runner's out_on_play JSON value and reads it as a flag.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class RunnerDetails(@field:SerializedName("out_on_play") val outOnPlay: String?) {

    /**
     * True only for the exact string "Yes"; "yes", "No" or null all give false.
     */
    val isOutOnPlay: Boolean
        get() = outOnPlay == "Yes"
}
