package com.cydevia.videoplayer.player.util

/**
 * Data class containing count down information.
 *
 * @property formattedTimeRemainingString time remaining in String, for example 03:30 or 01:03:30.
 *
 * @property isCountDownComplete whether count down has hit the zero mark
 * @constructor Creates a CountDownData object
 */
class CountDownData(
    val formattedTimeRemainingString: String,
    val isCountDownComplete: Boolean
)
