/*
 * Builds one shared HomeVideoPlayerGameCardColors instance from palette constants, passed by
 * position.
 */
package com.cydevia.compose

internal val HomeVideoPlayerGameCardColorValues = HomeVideoPlayerGameCardColors(
    ucp_neutral_100_60_alpha,
    ucp_white,
    ucp_blue_30,
    ucp_neutral_30,
    ucp_neutral_60,
)
