/*
 * Decides the winner of a game with event status 2. calculateWinnerId checks the home team first
 * and then the away team through doesTeamWin. For soccer leagues where either side has a positive
 * shootout score, doesTeamWin compares shootout scores. Otherwise it uses the server's winning
 * team id, or the regular scores when that id is absent.
 */
package com.cydevia.common.game

import com.cydevia.data.Constants

/**
 * Returns the id of the winning team of a game with event status 2, or null.
 */
fun calculateWinnerId(
    leagueInt: Int,
    eventStatus: Int?,
    homeTeamId: Int?, homeTeamScore: Int?, homeTeamShootoutScore: Int?,
    awayTeamId: Int?, awayTeamScore: Int?, awayTeamShootoutScore: Int?,
    serverWinningTeamId: Int?
): String? {
    // Any other status, a missing team id, or a result where neither side wins yields null.
    return if (eventStatus == 2) {
        var winnerIdInner: String? = null
        if (homeTeamId != null && awayTeamId != null) {
            if (doesTeamWin(leagueInt, homeTeamId, homeTeamScore, homeTeamShootoutScore, awayTeamScore, awayTeamShootoutScore, serverWinningTeamId)) {
                winnerIdInner = homeTeamId.toString()
            } else if (doesTeamWin(leagueInt, awayTeamId, awayTeamScore, awayTeamShootoutScore, homeTeamScore, homeTeamShootoutScore, serverWinningTeamId)) {
                winnerIdInner = awayTeamId.toString()
            }
        }
        winnerIdInner
    } else {
        null
    }
}

private fun doesTeamWin(
    leagueInt: Int,
    thisTeamId: Int, thisTeamScore: Int?, thisTeamShootoutScore: Int?,
    otherTeamScore: Int?, otherTeamShootoutScore: Int?,
    serverWinningTeamId: Int?
): Boolean {
    return if (Constants.isSoccerLeague(leagueInt) &&
        ((thisTeamShootoutScore != null && thisTeamShootoutScore > 0) || (otherTeamShootoutScore != null && otherTeamShootoutScore > 0))) {
        doesTeamWinShootout(thisTeamShootoutScore, otherTeamShootoutScore)
    } else {
        doesTeamWinNonShootout(thisTeamId, thisTeamScore, otherTeamScore, serverWinningTeamId)
    }
}
private fun doesTeamWinShootout(thisTeamShootoutScore: Int?, otherTeamShootoutScore: Int?) : Boolean {
    // Missing shootout scores count as 0, and equal scores mean a win for neither side.
    return (thisTeamShootoutScore ?: 0) > (otherTeamShootoutScore ?: 0)
}
private fun doesTeamWinNonShootout(
    thisTeamId: Int, homeTeamScore: Int?, awayTeamScore: Int?,
    serverWinningTeamId: Int?
) : Boolean {
    // Despite the parameter names, the first score belongs to this team and the second to the
    // other team. A server winner id decides the result on its own. Without one, missing scores
    // count as 0: 2 against null is a win, and 1 against 1 is not.
    return serverWinningTeamId?.let { serverWinningTeamId == thisTeamId } ?: ((homeTeamScore ?: 0) > (awayTeamScore ?: 0))
}
