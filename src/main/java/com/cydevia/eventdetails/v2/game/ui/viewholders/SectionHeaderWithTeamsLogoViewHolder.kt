/*
 * Shows a section header with a label between two team logos. Each logo is loaded separately. A
 * null or empty logo clears its image view, so recycled headers never show a stale logo. The
 * layout id is the view type.
 */
package com.cydevia.eventdetails.v2.game.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderWithTeamsLogoModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GtSectionHeaderWithTeamsLogoBinding

class SectionHeaderWithTeamsLogoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {
    private val binding: GtSectionHeaderWithTeamsLogoBinding

    init {
        binding = GtSectionHeaderWithTeamsLogoBinding.bind(itemView)
    }

    fun bind(model: SectionHeaderWithTeamsLogoModel) {
        binding.sectionHeaderLabel.setText(model.label)

        // The right and left sides follow the same pattern: clear when the logo is missing,
        // otherwise load it.
        if (model.rightLogo.isNullOrEmpty()) {
            binding.rightTeamLogo.setImageDrawable(null)
        } else {
            // The signature is built from the league description and passed with the logo to the
            // loader, so the same league description yields the same signature for both logos.
            val signature = VersionLeagueSignature(model.leagueDesc)
            GlideLogoWrapper.loadLogo(
                signature,
                binding.rightTeamLogo,
                model.rightLogo
            )
        }

        if (model.leftLogo.isNullOrEmpty()) {
            binding.leftTeamLogo.setImageDrawable(null)
        } else {
            val signature = VersionLeagueSignature(model.leagueDesc)
            GlideLogoWrapper.loadLogo(
                signature,
                binding.leftTeamLogo,
                model.leftLogo
            )
        }
    }

    companion object {
        private val layout: Int = R.layout.gt_section_header_with_teams_logo
        val type: Int = layout
    }
}
