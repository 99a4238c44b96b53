/*
 * Row view holder that shows one player's fielding line: it inflates the fielding row layout into
 * the parent without attaching it, creates the view binding once, and bind writes fourteen values
 * from a BaseballPlayerFielding into the matching text views.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.BaseballPlayerFielding
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsBaseballFieldingBinding

internal class BaseballPlayerStatFieldingViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PlayerStatsBaseballFieldingBinding.bind(itemView)

    companion object {
        private const val layout = R.layout.player_stats_baseball_fielding
        // Only type is exposed; it equals the layout id, so distinct row layouts give distinct
        // type values.
        const val type = layout
    }

    /**
     * Each value comes from a getter call on the model and is set as text unchanged, so any
     * formatting has to happen in BaseballPlayerFielding; every view set here is overwritten on
     * each bind, so nothing from a recycled row survives.
     */
    fun bind(model: BaseballPlayerFielding) {
        binding.playerStatsBaseballFieldGs.text = model.getGamesStarted()
        binding.playerStatsBaseballFieldInn.text = model.getInningsFielded()
        binding.playerStatsBaseballFieldTc.text = model.getOpportunities()
        binding.playerStatsBaseballFieldPo.text = model.getPutouts()
        binding.playerStatsBaseballFieldA.text = model.getAssists()
        binding.playerStatsBaseballFieldE.text = model.getErrors()
        binding.playerStatsBaseballFieldPercent.text = model.getPutoutsPercentage()
        binding.playerStatsBaseballFieldDp.text = model.getDoublePlays()
        binding.playerStatsBaseballFieldTp.text = model.getTriplePlays()
        binding.playerStatsBaseballFieldCs.text = model.getCaughtStealing()
        binding.playerStatsBaseballFieldPb.text = model.getPassedBalls()
        binding.playerStatsBaseballFieldCera.text = model.getEarnedRunAverage()
        binding.playerStatsBaseballFieldCpk.text = model.getCatcherPickoffs()
        binding.playerStatsBaseballFieldPpk.text = model.getPitcherPickoffs()
    }

}
