@file:JvmName("CommentsV2ConstantsKt")

package com.cydevia.common.commentsv2.viewmodel

import com.cydevia.data.Constants
import com.cysario.sclib.R

const val REPLY_COLLAPSE_THRESHOLD = 2

/** How many reaction chips a top-level comment shows; the rest are summed into a count. */
const val visibleReactionsCount = 3

/** How many reaction chips a reply shows. */
const val visibleReplyReactionsCount = 2

/** @return The empty-state message string resource for the given league, or null if there is none. */
fun emptyStateMessageResForLeague(leagueInt: Int): Int? {
    // The first matching check wins, so a league id passing several checks gets the earlier
    // message. Ids that match nothing, including the UFC id, return null.
    return when {
        Constants.isBaseballLeague(leagueInt) -> R.string.comments_v2_baseball_empty_state_message
        Constants.isBasketballLeague(leagueInt) -> R.string.comments_v2_basketball_empty_state_message
        Constants.isFootballLeague(leagueInt) -> R.string.comments_v2_football_empty_state_message
        Constants.isHockeyLeague(leagueInt) -> R.string.comments_v2_hockey_empty_state_message
        Constants.isSoccerLeague(leagueInt) -> R.string.comments_v2_soccer_empty_state_message
        Constants.isGolfLeague(leagueInt) -> R.string.comments_v2_golf_empty_state_message
        // UFC league id
        leagueInt == 2093367 -> R.string.comments_v2_ufc_empty_state_message
        else -> null
    }
}
