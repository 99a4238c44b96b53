/*
 * Binds one soccer player's season stat row. It inflates the player row layout for the
 * RecyclerView, then copies each preformatted string from a SoccerPlayer into its TextView. The
 * leagueInt given at construction decides whether the interceptions, blocks and tackles columns
 * show, so one holder applies the same league rule to every row it binds.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.soccer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Constants
import com.cydevia.teampage.stats.playerstats.ui.model.soccer.SoccerPlayer
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsSoccerPlayerBinding

class SoccerPlayerStatPlayerViewHolder(parent: ViewGroup, val leagueInt:Int) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.player_stats_soccer_player
        /**
         * Exposed as a plain static field for Java callers. Because the layout id doubles as the
         * RecyclerView view type, a holder's type and the layout it inflates cannot drift apart.
         */
        @JvmField
        val type = layout
    }

    /**
     * Bound once per holder to the inflated itemView and reused on every bind call.
     */
    private val binding = PlayerStatsSoccerPlayerBinding.bind(itemView)

    fun bind(model: SoccerPlayer) {
        with (binding) {
            playerStatsSoccerGamesPlayed.text = model.gamesPlayed
            playerStatsSoccerGamesStarted.text = model.gamesStarted
            playerStatsSoccerMinutes.text = model.minutes
            playerStatsSoccerGoals.text = model.goals
            playerStatsSoccerAssists.text = model.assists
            playerStatsSoccerShots.text = model.shots
            playerStatsSoccerShotsOnGoal.text = model.shotsOnGoal
            playerStatsSoccerOffside.text = model.offside
            playerStatsSoccerGameWinningGoals.text = model.gameWinningGoals
            playerStatsSoccerOwnGoals.text = model.ownGoals
            playerStatsSoccerCornerKicks.text = model.cornerKicks
            playerStatsSoccerPenaltyKicks.text = model.penaltyGoalsVsKicks
            playerStatsSoccerFoulsCommitted.text = model.foulsCommitted
            playerStatsSoccerFoulsSuffered.text = model.foulsSuffered
            playerStatsSoccerYellowCards.text = model.yellowCards
            playerStatsSoccerRedCards.text = model.redCards
            // Leagues 16 and 26 hide interceptions, blocks and tackles
            if (leagueInt == Constants.SPORT_MLS || leagueInt == Constants.SPORT_LIGA_MX) {
                // Holders are recycled, so the hidden columns also have their text cleared. The
                // else branch restores visibility, and each branch sets all three views so nothing
                // carries over from a previously bound row.
                playerStatsSoccerInterceptions.visibility = View.GONE
                playerStatsSoccerBlocks.visibility = View.GONE
                playerStatsSoccerTackles.visibility = View.GONE
                playerStatsSoccerInterceptions.text = null
                playerStatsSoccerBlocks.text = null
                playerStatsSoccerTackles.text = null
            } else {
                playerStatsSoccerInterceptions.text = model.interceptions
                playerStatsSoccerBlocks.text = model.blocks
                playerStatsSoccerTackles.text = model.tackles
                playerStatsSoccerInterceptions.visibility = View.VISIBLE
                playerStatsSoccerBlocks.visibility = View.VISIBLE
                playerStatsSoccerTackles.visibility = View.VISIBLE
            }
        }
    }
}
