/*
 * Chooses which global picks message applies to a pool, from one of three query responses. Each
 * public factory reads the NFL, NCAAF and custom flags through the extension functions imported
 * for its response type. It then passes them to one shared decision, so make picks and both
 * standings screens map equal flags to the same message.
 */
package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.pickem.makepicks.viewmodel.isCustomPool
import com.cydevia.pickem.makepicks.viewmodel.isNCAAFPool
import com.cydevia.pickem.makepicks.viewmodel.isNFLPool
import com.cydevia.pickem.standings.pickem.ui.model.isCustomPool
import com.cydevia.pickem.standings.pickem.ui.model.isNCAAFPool
import com.cydevia.pickem.standings.pickem.ui.model.isNFLPool
import com.cydevia.picks.EntryPicksQuery
import com.cydevia.picks.FootballPickemOverallStandingsQuery
import com.cydevia.picks.FootballPickemWeeklyStandingsQuery

enum class PicksGlobalMessageType {
    PICKS_GLOBAL_MESSAGE_NFL,
    PICKS_GLOBAL_MESSAGE_NCAAF,
    PICKS_GLOBAL_MESSAGE_NCAAF_CUSTOM,
    PICKS_GLOBAL_MESSAGE_COMBO,
    ;

    companion object {
        fun getMakePicksGlobalMessageType(response: EntryPicksQuery.Data): PicksGlobalMessageType {
            val isNFL = response.isNFLPool()
            val isNCAAF = response.isNCAAFPool()
            val isCustom = response.isCustomPool()
            return getGlobalMessageType(isNFL, isNCAAF, isCustom)
        }

        fun getGlobalMessageTypeWeeklyStandings(response: FootballPickemWeeklyStandingsQuery.Data): PicksGlobalMessageType {
            val isNFL = response.isNFLPool()
            val isNCAAF = response.isNCAAFPool()
            val isCustom = response.isCustomPool()
            return getGlobalMessageType(isNFL, isNCAAF, isCustom)
        }

        fun getGlobalMessageTypeOverallStandings(response: FootballPickemOverallStandingsQuery.Data): PicksGlobalMessageType {
            val isNFL = response.isNFLPool()
            val isNCAAF = response.isNCAAFPool()
            val isCustom = response.isCustomPool()
            return getGlobalMessageType(isNFL, isNCAAF, isCustom)
        }

        /**
         * Order matters here. The NFL flag is checked first, so it wins even when the NCAAF or
         * custom flag is also set, and the custom flag only matters for NCAAF pools. For example,
         * NFL false, NCAAF true and custom true gives NCAAF_CUSTOM, while NFL true and custom true
         * gives NFL.
         */
        private fun getGlobalMessageType(
            isNFLOnlyPool: Boolean,
            isNCAAFOnlyPool: Boolean,
            isCustomPool: Boolean
        ): PicksGlobalMessageType =
            when {
                isNFLOnlyPool -> PicksGlobalMessageType.PICKS_GLOBAL_MESSAGE_NFL
                isNCAAFOnlyPool ->
                    if (isCustomPool)
                        PicksGlobalMessageType.PICKS_GLOBAL_MESSAGE_NCAAF_CUSTOM
                    else PicksGlobalMessageType.PICKS_GLOBAL_MESSAGE_NCAAF
                else -> PicksGlobalMessageType.PICKS_GLOBAL_MESSAGE_COMBO
            }
    }
}
