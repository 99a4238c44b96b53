package com.cydevia.pickem.makepicks

import com.cydevia.pickem.makepicks.ui.model.MakePicksPayload
import com.cydevia.pickem.makepicks.viewmodel.OPMPick

/**
 * Helper for handling ads after the submit flow
 */
object PicksSubmitAdHelper {
    /**
     * Builds one pipe-separated entry per event card, holding the teams, the user's pick and whether the
     * event status is 0.
     */
    fun buildAdGamesInfo(makePicksPayload: MakePicksPayload): List<String> {
        val makePicksCardsList = makePicksPayload.eventCards
        // The list is sized to the card count, and a null card list gives an empty result.
        val result: MutableList<String> = ArrayList(makePicksCardsList?.size
                ?: 0)

        // When several server picks share an event, only the first one is used.
        makePicksCardsList?.forEach {
            // First server pick made for this card's event
            val userPickObject: OPMPick? = makePicksPayload.serverPicks?.firstOrNull { pickObj ->
                it.getPickGameInfo().cbsEventId == pickObj.cbsEventId
            }

            val awayAbbrev = it.getAwayTeamInfo().abbrev
            val homeAbbrev = it.getHomeTeamInfo().abbrev

            // A pick id matching neither team's cbsId gives an empty selection.
            val userPickAbbrev = userPickObject?.cbsTeamId.let { pickId ->
                when (pickId) {
                    it.getAwayTeamInfo().cbsId -> awayAbbrev
                    it.getHomeTeamInfo().cbsId -> homeAbbrev
                    else -> ""
                }
            }

            // For example, an unpicked card with AAA away, BBB home and status 0 gives
            // "AAA|BBB||||1".
            result.add(listOf(
                    awayAbbrev,  //teamNameAway
                    homeAbbrev,  //teamNameHome
                    userPickAbbrev, //currentSelection
                    "",  //previousSelection
                    "",  //dateModified
                    if (it.getPickGameInfo().eventStatus == 0) "1" else "0").joinToString("|"))
        }

        return result
    }
}
