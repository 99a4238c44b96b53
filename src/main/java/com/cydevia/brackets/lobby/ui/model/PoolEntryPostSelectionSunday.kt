/*
 * Models one bracket entry row shared by the lobby list and the pre-tournament list. build() turns
 * raw entry data into the row's status text, champion pick and league code, then calls the
 * constructor. Before the tournament starts, the status reports whether the entry is complete,
 * coloured red when picks or the tiebreaker are missing. After it starts, the status shows the
 * pool rank. Rows match by game, pool and entry ids, and redraw when the name, status text,
 * champion, league or delete permission differ.
 */
package com.cydevia.brackets.lobby.ui.model

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.cydevia.brackets.lobby.ui.adapter.LobbyRecyclerAdapter
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.brackets.pool.ui.adapter.PreTournamentAdapter
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cysario.sclib.R

class PoolEntryPostSelectionSunday(
    val gameUid: String,
    val poolId: String,
    val entryId: String,
    val name: String,
    val info: SpannableStringBuilder?,
    val winningTeamAbbrev: String?,
    val winningTeamLeagueInt: Int,
    val canDeleteEntry: Boolean
) : LobbyRecyclerAdapter.ILobbyItem, PreTournamentAdapter.IPreTournamentItem {

    /**
     * Expects other to be this class. info is compared by its string form, so a change in span
     * styling alone does not count as new content.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val other_ = other as PoolEntryPostSelectionSunday
        return name == other_.name
                && (info?.toString()) == (other_.info?.toString())
                && winningTeamAbbrev == other_.winningTeamAbbrev
                && winningTeamLeagueInt == other_.winningTeamLeagueInt
                && canDeleteEntry == other_.canDeleteEntry
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PoolEntryPostSelectionSunday
                && poolId == other.poolId
                && entryId == other.entryId
                && gameUid == other.gameUid
    }

    companion object {
        fun build(
            gameUid: String,
            hasTournamentStarted: Boolean,
            poolId: String,
            poolRank: Int?,
            entryId: String,
            entryName: String,
            entryChampionTeamAbbrev: String?,
            allPicksMade: Boolean,
            missingTiebreaker: Boolean,
            canDeleteEntry: Boolean
        ): PoolEntryPostSelectionSunday {
            // Complete needs every pick and the tiebreaker; for example, all picks made with the
            // tiebreaker missing is still incomplete.
            val isEntryComplete = allPicksMade && !missingTiebreaker
            val app = SportCaster.getInstance()

            val statusSpan =
                if (hasTournamentStarted) {
                    // Only a positive rank is shown, so null or 0 leaves info null. For rank 3,
                    // the string "3" goes to Utils.determinePostfix to fill the rank_x suffix.
                    if (poolRank != null && poolRank > 0) {
                        SpannableStringBuilder(
                            app.getString(
                                R.string.rank_x,
                                poolRank,
                                Utils.determinePostfix(poolRank.toString())
                            )
                        )
                    } else {
                        null
                    }
                } else if (isEntryComplete) {
                    SpannableStringBuilder(app.getString(R.string.bracket_entry_complete))
                } else {
                    val statusText =
                        if (allPicksMade && missingTiebreaker) {
                            app.getString(R.string.bracket_entry_missing_tiebreaker)
                        } else {
                            app.getString(R.string.bracket_entry_incomplete)
                        }
                    SpannableStringBuilder(statusText).also {
                        val badColor = ContextCompat.getColor(app, R.color.graphic_negative_light)
                        // The colour span covers the whole text, from 0 to its length.
                        val spanFlags = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        val colorSpan = ForegroundColorSpan(badColor)
                        it.setSpan(colorSpan, 0, it.length, spanFlags)
                    }
                }

            // The champion shows once the entry is complete or play has begun, so an unfinished
            // bracket before the start hides its partial pick.
            val championSpan =
                if (isEntryComplete || hasTournamentStarted) entryChampionTeamAbbrev else null
            val gameSktToLeagueInt = getLeagueCodeFromGameInstance(gameUid) ?: run {
                // Unknown game instances only fail hard when diagnostics are enabled
                if (Diagnostics.getInstance().isEnabled) {
                    // error() throws IllegalStateException naming the gameUid, so build() returns
                    // nothing in this case.
                    error("Unsupported gameUid $gameUid")
                }
                // Without diagnostics the row still builds, with SPORT_UNKNOWN as its league.
                Constants.SPORT_UNKNOWN
            }
            return PoolEntryPostSelectionSunday(
                gameUid,
                poolId,
                entryId,
                entryName,
                statusSpan,
                championSpan,
                gameSktToLeagueInt,
                canDeleteEntry
            )
        }
    }
}
