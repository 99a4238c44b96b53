/*
 * Records how a batter's turn ended: a result code plus an optional batter id, outs on the play
 * and batter number.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class BatterEnd(val result: String,
                @SerializedName("batter_id") val batterId: String?,
                @SerializedName("outs_on_play") val outsOnPlay: String?,
                @SerializedName("batter_number") val batterNumber: String?
) : ComponentDetail() {

    /**
     * Exact, case-sensitive match against eight out codes, sacrifices included.
     */
    fun isOut(): Boolean {
        return when (result) {

            BATTER_END_ACTION_GROUND_OUT,
            BATTER_END_ACTION_FLY_OUT,
            BATTER_END_ACTION_FOUL_OUT,
            BATTER_END_ACTION_LINE_OUT,
            BATTER_END_ACTION_SACRIFICE,
            BATTER_END_ACTION_POPUP_OUT,
            BATTER_END_ACTION_STRUCK_OUT_SWINGING,
            BATTER_END_ACTION_STRUCK_OUT_LOOKING -> {
                true
            }
            else -> {
                false
            }
        }
    }
}
