/*
 * Row view holder for one player's hitting line in the season stats list. The constructor inflates
 * the hitting row layout against the parent with attachToRoot false, as RecyclerView requires, and
 * keeps a view binding over it; bind then pushes 36 values from a BaseballPlayerHitting straight
 * into text views.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.BaseballPlayerHitting
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsBaseballHittingBinding

/**
 * Unlike the title holders it takes no click listener, so taps on this row are not handled here.
 */
internal class BaseballPlayerStatHittingViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Created once per holder, so bind does no view lookups when rows are recycled.
     */
    private val binding = PlayerStatsBaseballHittingBinding.bind(itemView)

    companion object {
        private const val layout = R.layout.player_stats_baseball_hitting
        const val type = layout
    }

    /**
     * Properties are read and assigned as-is, so the model must already hold display-ready text;
     * ratios such as avg, obp, slg and ops are not computed here.
     */
    fun bind(model: BaseballPlayerHitting) {
        binding.playerStatsBaseballFieldAb.text = model.atBats
        binding.playerStatsBaseballFieldR.text = model.runsScored
        binding.playerStatsBaseballFieldH.text = model.hits
        binding.playerStatsBaseballFieldHr.text = model.homeRuns
        binding.playerStatsBaseballFieldRbi.text = model.rbis
        binding.playerStatsBaseballFieldAvg.text = model.average
        binding.playerStatsBaseballFieldObp.text = model.onBasePercentage
        binding.playerStatsBaseballFieldSlg.text = model.sluggingPercentage
        binding.playerStatsBaseballFieldOps.text = model.ops
        binding.playerStatsBaseballFieldSb.text = model.stolenBases
        // caughtStealing here is the hitter's own value from BaseballPlayerHitting, separate from
        // the fielding row's getCaughtStealing.
        binding.playerStatsBaseballFieldCs.text = model.caughtStealing
        binding.playerStatsBaseballFieldSo.text = model.strikeouts
        binding.playerStatsBaseballFieldBb.text = model.walks
        binding.playerStatsBaseballField1b.text = model.singles
        binding.playerStatsBaseballField2b.text = model.doubles
        binding.playerStatsBaseballField3b.text = model.triples
        binding.playerStatsBaseballFieldAbhr.text = model.atBatsHomeRunsRatio
        binding.playerStatsBaseballFieldTb.text = model.totalBases
        binding.playerStatsBaseballFieldXbh.text = model.extraBaseHits
        binding.playerStatsBaseballFieldRc.text = model.runsCreated
        binding.playerStatsBaseballFieldIbb.text = model.intentionalWalks
        binding.playerStatsBaseballFieldHbp.text = model.hitByPitch
        binding.playerStatsBaseballFieldBbk.text = model.walksStrikeoutsRatio
        binding.playerStatsBaseballFieldBnt.text = model.buntsHits
        binding.playerStatsBaseballFieldSh.text = model.sacrificeHits
        binding.playerStatsBaseballFieldSf.text = model.sacrificeFlies
        binding.playerStatsBaseballFieldGidp.text = model.gidp
        binding.playerStatsBaseballFieldPa.text = model.plateAppearances
        binding.playerStatsBaseballFieldPpa.text = model.pitchedToPerPlateAppearance
        binding.playerStatsBaseballFieldBbpa.text = model.walksPlateAppearanceRatio
        binding.playerStatsBaseballFieldGb.text = model.groundBallsHit
        binding.playerStatsBaseballFieldGbratio.text = model.percentageGroundBalls
        binding.playerStatsBaseballFieldFb.text = model.flyBallsHit
        binding.playerStatsBaseballFieldFbratio.text = model.percentageFlyPops
        binding.playerStatsBaseballFieldGf.text = model.groundBallFlyBallHitRatio
        // Games played is set last but goes to its own view; the order of these assignments has no
        // effect on the order of columns in the layout.
        binding.playerStatsBaseballFieldGp.text = model.games
    }

}
