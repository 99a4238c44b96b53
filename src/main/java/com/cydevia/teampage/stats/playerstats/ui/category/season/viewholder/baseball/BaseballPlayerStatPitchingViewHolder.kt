/*
 * Row view holder for one player's pitching line. It inflates the pitching row layout without
 * attaching it, creates the view binding once, and bind copies 44 properties of a
 * BaseballPlayerPitching into the row's text views. No computation happens here; every shown
 * value, including rates such as ERA, WHIP and per-nine figures, arrives ready from the model.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.BaseballPlayerPitching
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsBaseballPitchingBinding

/**
 * Same construction pattern as the hitting and fielding rows: the parent is used only for its
 * context and layout params during inflation.
 */
internal class BaseballPlayerStatPitchingViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PlayerStatsBaseballPitchingBinding.bind(itemView)

    companion object {
        private const val layout = R.layout.player_stats_baseball_pitching
        // Equal to the layout id, which gives a view type distinct from the hitting and fielding
        // rows as long as their layouts differ.
        const val type = layout
    }
    /**
     * Every assignment overwrites its view, so after this returns a recycled holder shows only the
     * new model's values.
     */
    fun bind(model: BaseballPlayerPitching) {
        binding.playerStatsBaseballFieldIp.text = model.inningsPitched
        binding.playerStatsBaseballFieldW.text = model.wins
        binding.playerStatsBaseballFieldL.text = model.losses
        // saves is also written to the Sv2 view further down, so the same value appears in two
        // columns.
        binding.playerStatsBaseballFieldSv.text = model.saves
        binding.playerStatsBaseballFieldEra.text = model.era
        binding.playerStatsBaseballFieldWhip.text = model.walksAndHitsPerInningAverage
        binding.playerStatsBaseballFieldSo.text = model.strikeOuts
        binding.playerStatsBaseballFieldBb.text = model.walksAllowed
        binding.playerStatsBaseballFieldH.text = model.hitsAllowed
        binding.playerStatsBaseballFieldR.text = model.runsAllowed
        binding.playerStatsBaseballFieldEr.text = model.earnedRunsAllowed
        binding.playerStatsBaseballFieldGp.text = model.gamesPitched
        binding.playerStatsBaseballFieldGs.text = model.gamesStarted
        binding.playerStatsBaseballFieldQs.text = model.qualityStarts
        binding.playerStatsBaseballFieldCg.text = model.completeGames
        binding.playerStatsBaseballFieldSho.text = model.shutouts
        // Same source as the Sv view above; changing one of these lines without the other makes
        // the two columns disagree.
        binding.playerStatsBaseballFieldSv2.text = model.saves
        binding.playerStatsBaseballFieldBs.text = model.blownSaves
        binding.playerStatsBaseballFieldSvo.text = model.saveOpportunities
        binding.playerStatsBaseballFieldHld.text = model.holds
        binding.playerStatsBaseballFieldIr.text = model.inheritedRunners
        binding.playerStatsBaseballFieldIrs.text = model.inheritedRunnersStranded
        binding.playerStatsBaseballFieldAvg.text = model.opponentBattingAverage
        binding.playerStatsBaseballFieldObp.text = model.onBaseAverage
        binding.playerStatsBaseballFieldSlg.text = model.sluggingPercentage
        binding.playerStatsBaseballField2b.text = model.doublesAllowed
        binding.playerStatsBaseballField3b.text = model.triplesAllowed
        binding.playerStatsBaseballFieldHr.text = model.homeruns
        binding.playerStatsBaseballFieldHr9.text = model.homerunsPerNine
        binding.playerStatsBaseballFieldIbb.text = model.intentionalWalksAllowed
        binding.playerStatsBaseballFieldGidp.text = model.gidp
        binding.playerStatsBaseballFieldSb.text = model.stolenBasesAllowed
        // caughtStealing here is read from the pitching model, not the hitting one, even though
        // both models expose a property of that name.
        binding.playerStatsBaseballFieldCs.text = model.caughtStealing
        binding.playerStatsBaseballFieldPk.text = model.pickoffs
        binding.playerStatsBaseballFieldBk.text = model.balks
        binding.playerStatsBaseballFieldWp.text = model.wildPitches
        binding.playerStatsBaseballFieldPit.text = model.pitchCount
        binding.playerStatsBaseballFieldPgs.text = model.pitchesPerStart
        binding.playerStatsBaseballFieldPip.text = model.pitchesPerInning
        binding.playerStatsBaseballFieldK9.text = model.strikeoutsPerNineAverage
        binding.playerStatsBaseballFieldGb.text = model.groundBallsAllowed
        binding.playerStatsBaseballFieldFb.text = model.flyBallsAllowed
        binding.playerStatsBaseballFieldGf.text = model.groundBallFlyBallAllowedRatio
        binding.playerStatsBaseballFieldSup.text = model.runSupport
    }
}
