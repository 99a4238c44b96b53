/*
 * Binds the expert picks row: pick counts and logos for the away and home teams, plus a nested
 * list of experts. The nested RecyclerView gets its adapter and spacing decoration once in init.
 * Each bind then only updates the texts and logos and submits a fresh expert list to that same
 * adapter.
 */
package com.cydevia.pickem.matchupanalysis.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisExpertItem
import com.cydevia.pickem.matchupanalysis.ui.adapter.PicksMatchupAnalysisExpertListAdapter
import com.cydevia.pickem.matchupanalysis.ui.adapter.PicksMatchupAnalysisExpertsItemDecoration
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisExpertPicksModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksMatchupAnalysisExpertPicksItemBinding

class PicksMatchAnalysisExpertPicksViewHolder(
        parent: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: PicksMatchupAnalysisExpertPicksItemBinding = PicksMatchupAnalysisExpertPicksItemBinding.bind(itemView)
    /**
     * One adapter per holder, kept across binds. submitList swaps its contents on each bind.
     */
    private val adapter = PicksMatchupAnalysisExpertListAdapter()

    init {
        binding.picksMatchupAnalysisExpertRecyclerView.adapter = adapter
        // The decoration is added only here, because adding it on each bind would stack another
        // decoration each time and grow the spacing.
        binding.picksMatchupAnalysisExpertRecyclerView.addItemDecoration(PicksMatchupAnalysisExpertsItemDecoration(binding.picksMatchupAnalysisExpertRecyclerView.context.resources.getDimensionPixelSize(R.dimen.spacing_50)) )
    }

    fun bind(model: PicksMatchupAnalysisExpertPicksModel) {
        with(binding) {
            with(itemView.context) {
                // The count is used both as the quantity that selects the plural form and as the
                // format argument. For example, 1 selects the singular string and 3 fills the
                // other form with 3.
                picksMatchupAnalysisExpertPicksAwayPicks.text = resources.getQuantityString(
                        R.plurals.picks_matchup_analysis_expert_picks,
                        model.awayTeamPicks,
                        model.awayTeamPicks
                )
                picksMatchupAnalysisExpertPicksHomePicks.text = resources.getQuantityString(
                        R.plurals.picks_matchup_analysis_expert_picks,
                        model.homeTeamPicks,
                        model.homeTeamPicks
                )
            }

            // A null logo skips loading and leaves whatever image the view already holds.
            model.awayTeamLogo?.let {
                val signature = VersionLeagueSignature(model.leagueInt)
                GlideLogoWrapper.loadLogo(signature, picksMatchupAnalysisExpertPicksAwayLogo, it)
            }

            model.homeTeamLogo?.let {
                val signature = VersionLeagueSignature(model.leagueInt)
                GlideLogoWrapper.loadLogo(signature, picksMatchupAnalysisExpertPicksHomeLogo, it)
            }

            // The experts list is cast to the adapter's item type. submitList replaces any experts
            // from a previous bind.
            adapter.submitList(model.experts as List<IPicksMatchupAnalysisExpertItem>)
        }
    }

    companion object {
        private val layout: Int
            get() = R.layout.picks_matchup_analysis_expert_picks_item

        /**
         * The view type is the layout resource id, as in the other holders.
         */
        val type: Int
            get() = layout
    }
}
