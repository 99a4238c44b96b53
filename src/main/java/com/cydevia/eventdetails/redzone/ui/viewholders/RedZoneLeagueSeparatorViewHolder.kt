/*
 * Binds one league divider row from a RedZoneLeagueSeparatorUiModel, choosing between a bundled
 * end-of-list image, a remote league logo and no image.
 */
package com.cydevia.eventdetails.redzone.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.redzone.ui.model.RedZoneLeagueSeparatorUiModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RedzoneLeagueSeparatorCellBinding

class RedZoneLeagueSeparatorViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private var binding = RedzoneLeagueSeparatorCellBinding.bind(itemView)

    /**
     * type and layout hold the same layout resource id.
     */
    companion object {
        val type = R.layout.redzone_league_separator_cell

        @LayoutRes
        private val layout: Int = R.layout.redzone_league_separator_cell
    }

    /**
     * The cases are checked in order, so a default separator shows the bundled drawable even if it
     * also has a leagueId. A league separator needs both an id and a resolved URL; otherwise the
     * logo view is hidden.
     */
    fun onBind(leagueSeparatorLogo: RedZoneLeagueSeparatorUiModel) {
        when {
            leagueSeparatorLogo.isDefaultSeparator -> {
                binding.leagueLogo.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, R.drawable.ic_redzone_end_of_list, null))
                binding.leagueLogo.visibility = View.VISIBLE
            }
            leagueSeparatorLogo.leagueId != null && leagueSeparatorLogo.logoUrl != null -> {
                GlideLogoWrapper.loadLogo(VersionLeagueSignature("league"), binding.leagueLogo, leagueSeparatorLogo.logoUrl)
                binding.leagueLogo.visibility = View.VISIBLE
            }
            else -> binding.leagueLogo.visibility = View.GONE
        }
    }
}
