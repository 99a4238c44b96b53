/*
 * Fills one skater row of the season stats table: the constructor inflates and binds the skater
 * layout, and bind copies twenty text values from a HockeyPlayerSkater into their views. Those
 * views share names with the twenty sortable headers in HockeyHeaderSkaterViewHolder, and bind
 * sets them in the same order as that header's indexes 0 to 19.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.hockey

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.hockey.HockeyPlayerSkater
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsHockeySkaterBinding

/**
 * Inflates into parent with attachToRoot false, because RecyclerView adds the item view itself;
 * type republishes the layout id as a static field.
 */
class HockeyPlayerStatSkaterViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        @LayoutRes
        private val layout = R.layout.player_stats_hockey_skater

        @JvmField
        @LayoutRes
        val type = layout
    }

    private val binding =
        PlayerStatsHockeySkaterBinding.bind(itemView)

    /**
     * All twenty fields are overwritten on every call, which keeps a recycled row from mixing
     * values from two players. Values are shown as given, so any formatting must already be in the
     * model.
     */
    fun bind(model: HockeyPlayerSkater) {
        binding.playerStatsHockeyFieldGp.text = model.games
        binding.playerStatsHockeyFieldG.text = model.goals
        binding.playerStatsHockeyFieldA.text = model.assists
        binding.playerStatsHockeyFieldPlusminus.text = model.plusMinusRatio
        binding.playerStatsHockeyFieldPim.text = model.penaltyMinutes
        binding.playerStatsHockeyFieldPts.text = model.points
        binding.playerStatsHockeyFieldPpg.text = model.powerPlayGoals
        binding.playerStatsHockeyFieldPpa.text = model.powerPlayAssists
        binding.playerStatsHockeyFieldShg.text = model.shortHandedGoals
        binding.playerStatsHockeyFieldSha.text = model.shortHandedAssists
        binding.playerStatsHockeyFieldGw.text = model.gameWinningGoals
        binding.playerStatsHockeyFieldOt.text = model.overtimeGoals
        // This So view sits under header index 12, so a sort on that header orders rows by the
        // value shown here.
        binding.playerStatsHockeyFieldSo.text = model.goalsAttemptsRatio
        binding.playerStatsHockeyFieldSog.text = model.shotsOnGoal
        binding.playerStatsHockeyFieldToig.text = model.timeOnIce
        binding.playerStatsHockeyFieldFopercent.text = model.faceoffsWonPercentage
        binding.playerStatsHockeyFieldShfg.text = model.shiftsGamesRatio
        binding.playerStatsHockeyFieldTot.text = model.penalties
        binding.playerStatsHockeyFieldMaj.text = model.penaltiesMajor
        binding.playerStatsHockeyFieldMin.text = model.penaltiesMinor
    }
}
