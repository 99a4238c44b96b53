/*
 * Maps a pitch result string to the drawable for its live pitch dot; StrikeLooking and
 * StrikeSwinging share the strike drawable.
 */
package com.cydevia.eventdetails.v2.baseball.plays

import com.cydevia.debug.Diagnostics
import com.cysario.sclib.R

private const val TAG = "BaseballPlaysHelper"

object BaseballPlaysHelper {
    fun getLivePitchDrawableByResult(result: String?): Int
        = when (result) {
            "InPlay" -> R.drawable.live_batter_pitch_inplay
            "StrikeLooking" -> R.drawable.live_batter_pitch_strike
            "Ball" -> R.drawable.live_batter_pitch_ball
            "Foul" -> R.drawable.live_batter_pitch_foul
            "StrikeSwinging" -> R.drawable.live_batter_pitch_strike
            else -> {
                // Any other value, including null, is logged as an error and falls back to the
                // foul drawable.
                Diagnostics.e(TAG, "getLivePitchDrawableByResult: unknown pitch type $result")
                R.drawable.live_batter_pitch_foul
            }
        }
}
