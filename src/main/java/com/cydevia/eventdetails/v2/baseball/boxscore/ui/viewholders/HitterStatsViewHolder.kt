/*
 * Shows one hitter's stat line in a box score row. The holder inflates its layout and binds it
 * once; bind then copies each stat string from HitterStatsModel into its matching text view and
 * colors the row by whether the hitter is marked atBat. Apart from the view binding, it keeps no
 * state between binds.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.HitterStatsModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballBoxscoreHittersStatItemBinding

class HitterStatsViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(layout, parent, false)
    ) {

    companion object {
        const val type = R.layout.baseball_boxscore_hitters_stat_item
        private const val layout = R.layout.baseball_boxscore_hitters_stat_item
    }

    private val binding = BaseballBoxscoreHittersStatItemBinding.bind(itemView)

    /**
     * Every field is written on each call, so a recycled row never shows values left over from a
     * previous hitter.
     */
    fun bind(hitterStats: HitterStatsModel) {
        binding.hitterStatAb.text = hitterStats.atBats
        binding.hitterStatAvg.text = hitterStats.average
        binding.hitterStatBb.text = hitterStats.walks
        binding.hitterStatFpts.text = hitterStats.fantasyPoints
        binding.hitterStatHits.text = hitterStats.hits
        binding.hitterStatHrs.text = hitterStats.hr
        binding.hitterStatK.text = hitterStats.strikeOuts
        binding.hitterStatLob.text = hitterStats.leftOnBase
        binding.hitterStatObp.text = hitterStats.obp
        binding.hitterStatOps.text = hitterStats.ops
        binding.hitterStatRbi.text = hitterStats.rbis
        binding.hitterStatRuns.text = hitterStats.runs
        binding.hitterStatSlg.text = hitterStats.slugging

        // Both branches set a color, so the highlight is cleared when a recycled row is bound to a
        // hitter who is not at bat.
        itemView.setBackgroundColor(
            if (hitterStats.atBat) {
                ArrowheadThemeUtils.getFavoritesColor(itemView.context)
            } else {
                ArrowheadThemeUtils.getSurfaceColor(itemView.context)
            }
        )
    }
}
