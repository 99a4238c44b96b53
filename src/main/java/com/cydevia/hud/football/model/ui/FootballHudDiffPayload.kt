package com.cydevia.hud.football.model.ui

import com.cydevia.hud.common.model.BaseHudDiffPayload

/**
 * Football specific diff payload for [FootballHudLayout]
 */
class FootballHudDiffPayload : BaseHudDiffPayload() {

    /**
     * True indicates possession information has changed
     */
    var isPossession = false

    /**
     * True indicates down and distance has changed
     */
    var isDownAndDistance = false

    /**
     * True indicates timeouts have changed
     */
    var isTimeouts  = false

    /**
     * Appends the football flags after the base flags, one per line, so a logged payload shows
     * every changed section together.
     */
    override fun toString(): String {
        return super.toString() + "\n" +
                "isPossession: $isPossession\n" +
                "isDownAndDistance: $isDownAndDistance\n" +
                "isTimeouts: $isTimeouts" + "\n"
    }
}
