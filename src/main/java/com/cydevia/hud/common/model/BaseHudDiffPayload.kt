package com.cydevia.hud.common.model

/**
 * Base model for HUD diffing. pretty much all the flags that are
 * highlighted between games updates
 */
open class BaseHudDiffPayload {
    /**
     * Each flag marks one aspect that changed between two game updates. All start false, which
     * means nothing needs rebinding.
     */
    var isEventStatus = false
    var isGameStatus = false
    var isScore = false
    var isDateOrTvNetwork = false
    var isTeamInfo = false
    var isTeamRecord = false
    var isTeamBackground = false

    /**
     * Multi-line dump for logs, starting with two blank lines.
     */
    override fun toString(): String {
        return "\n\n" +
                "isEventStatus: " + isEventStatus + "\n" +
                "isGameStatus: " + isGameStatus + "\n" +
                "isScore: " + isScore + "\n" +
                "isDateOrTvNetwork: " + isDateOrTvNetwork + "\n" +
                "isTeamInfo: " + isTeamInfo + "\n" +
                "isTeamRecord: " + isTeamRecord + "\n" +
                "isTeamBackground: " + isTeamBackground
    }
}
