/*
 * Converts one team's soccer standings into formatted strings for one row of a standings list, all
 * computed at construction. Single counts fall back to a shared placeholder. Home and away records
 * are looked up by type in the record list and formatted through a string resource. The form
 * string is built from the five latest results, each translated to its localized display text.
 * areItemsSame and areContentsSame let the adapter's diffing match rows by team id and detect
 * changed text.
 */
package com.cydevia.leaguesections.standings.ui.model

import android.text.TextUtils
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.standings.WinLossRecord
import com.cydevia.leaguesections.standings.model.LastResults
import com.cydevia.leaguesections.standings.model.Standings
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class StandingsSoccer(val teamId: String, val standings: Standings)
    : StandingsRecyclerAdapter.IStandingsMarkerItem {

    var gamesPlayed : String = standings.gamesPlayed?.toString() ?: EMPTY_DATA
    var wins : String = standings.wins?.toString() ?: EMPTY_DATA
    /**
     * Draws are taken from the ties count.
     */
    var draws : String = standings.ties?.toString() ?: EMPTY_DATA
    var losses : String = standings.losses?.toString() ?: EMPTY_DATA
    var points : String = standings.points?.toString() ?: EMPTY_DATA
    var goalsFor : String = standings.goalsFor?.toString() ?: EMPTY_DATA
    var goalsAgainst : String = standings.goalsAgainst?.toString() ?: EMPTY_DATA
    var goalDifferential : String = standings.goalDifferential?.toString() ?: EMPTY_DATA
    /**
     * The record list is searched for the entry whose type is exactly "home" (or "away" below).
     */
    var homeRecord : String = buildRecord("home", standings.winLossRecordList)
    var awayRecord : String = buildRecord("away", standings.winLossRecordList)
    var form : String = buildForm(standings.lastResults)

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // if its for the same team then its the same. The contents might have changed but they are equal.
        return other is StandingsSoccer && other.teamId == teamId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return other is StandingsSoccer
                && gamesPlayed == other.gamesPlayed
                && wins == other.wins
                && draws == other.draws
                && losses == other.losses
                && points == other.points
                && goalsFor == other.goalsFor
                && goalsAgainst == other.goalsAgainst
                && goalDifferential == other.goalDifferential
                && homeRecord == other.homeRecord
                && awayRecord == other.awayRecord
                && form == other.form
    }

    /**
     * find takes the first matching entry. With no match or a null list, the record is formatted
     * as 0, 0, 0, passed in the order wins, ties, losses.
     */
    private fun buildRecord(winLossRecordGameType: String, winLossRecordList: List<WinLossRecord>?): String {
        val wlRecord = winLossRecordList?.find { it.type == winLossRecordGameType }

        return SportCaster.getInstance().getString(R.string.standings_record_win_draw_loss, wlRecord?.wins ?: 0, wlRecord?.ties ?: 0, wlRecord?.losses ?: 0)
    }

    private fun buildForm(lastResults: LastResults?): String {

        // Results are passed from r5 first down to r1 last, so their on-screen order depends on
        // the format resource.
        val formString = SportCaster.getInstance().getString(
                R.string.standings_soccer_form,
                translateForm(lastResults?.r5),
                translateForm(lastResults?.r4),
                translateForm(lastResults?.r3),
                translateForm(lastResults?.r2),
                translateForm(lastResults?.r1)
        )

        // Falls back to the placeholder only if the whole formatted result is empty. Unknown
        // results become empty pieces inside the format.
        return if (!TextUtils.isEmpty(formString)) formString else EMPTY_DATA
    }

    /**
     * The match is exact and case-sensitive on "Win", "Draw" and "Loss". Any other value,
     * including null, maps to an empty string.
     */
    private fun translateForm(primpyForm: String?) : String {
        val cbssi = SportCaster.getInstance()
        return when(primpyForm){
            "Win" -> cbssi.getString(R.string.standings_soccer_display_win)
            "Draw" -> cbssi.getString(R.string.standings_soccer_display_draw)
            "Loss" -> cbssi.getString(R.string.standings_soccer_display_loss)
            else -> ""
        }
    }

    companion object {
        /**
         * Loaded once from string resources when the companion object is first initialized, as in
         * the NHL model.
         */
        private val EMPTY_DATA : String = SportCaster.getInstance().getString(R.string.empty_data)
    }
}
