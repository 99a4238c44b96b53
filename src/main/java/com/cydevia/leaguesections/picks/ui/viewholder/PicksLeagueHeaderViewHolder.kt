/*
 * Shows a league header inside a Picks section with its logo, name and an expand/collapse chevron.
 * bind stores the model and a position lookup in public fields. The click handler set in init
 * reads those fields at tap time, then forwards the section type, league name, looked-up position
 * and current expanded state to expandCollapseHeader. Before the first bind a tap does nothing.
 */
package com.cydevia.leaguesections.picks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.picks.ui.model.OnPicksHeaderClickedListener
import com.cydevia.leaguesections.picks.ui.model.PicksLeagueHeaderModel
import com.cydevia.leaguesections.picks.ui.model.PicksSectionTypeEnum
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TopPicksLeagueHeaderBinding

class PicksLeagueHeaderViewHolder(
    parent: ViewGroup,
    private val onHeaderClickedListener: OnPicksHeaderClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private const val layout = R.layout.top_picks_league_header

        const val type = layout
    }

    var model: PicksLeagueHeaderModel? = null
    var relativePosition: ((String, PicksSectionTypeEnum) -> Int)? = null

    val binding = TopPicksLeagueHeaderBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            // If relativePosition is unset, a null position is passed. The expanded state comes
            // from the model stored at the last bind, not from the chevron.
            model?.let { headerModel ->
                onHeaderClickedListener.expandCollapseHeader(
                    headerModel.type,
                    headerModel.leagueName,
                    relativePosition?.invoke(headerModel.leagueName, headerModel.type),
                    headerModel.isExpanded
                )
            }
        }
    }

    fun bind(
        model: PicksLeagueHeaderModel,
        headerRelativePosition: (String, PicksSectionTypeEnum) -> Int
    ) {
        this.model = model
        this.relativePosition = headerRelativePosition

        // A logo load is started only when a URL exists. Otherwise leagueLogo is cleared by
        // this bind.
        if (model.leagueLogoUrl != null) {
            val versionLeagueSignature = VersionLeagueSignature(model.leagueDesc)
            val imageView = binding.leagueLogo
            GlideLogoWrapper.loadLogo(versionLeagueSignature, imageView, model.leagueLogoUrl)
        } else {
            binding.leagueLogo.setImageDrawable(null)
        }

        binding.leagueName.text = model.leagueName
        // Collapsed headers point the chevron at 90 degrees and expanded ones at 270, a half turn
        // apart.
        binding.chevron.rotation = if (model.isExpanded) 270f else 90f
    }
}
