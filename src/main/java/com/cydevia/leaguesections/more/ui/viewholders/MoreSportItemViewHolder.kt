/*
 * Renders one sport row with its name and a logo chosen for the current theme, and passes the
 * bound model to a MoreSportItemClickListener on tap. bind must run before taps are reported,
 * because the click handler reads the stored model.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.more.ui.model.MoreSportItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreSportItemModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreTabSportItemBinding

class MoreSportItemViewHolder(parent: ViewGroup, sportItemClickListener: MoreSportItemClickListener) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = MoreTabSportItemBinding.bind(itemView)
    /**
     * Set by bind and read by the click handler. A tap before the first bind does nothing.
     */
    private var sportItem: MoreSportItemModel? = null

    init {
        binding.moreMySportItemView.setOnClickListener {
            sportItem?.let {
                sportItemClickListener.onSportItemClicked(it)
            }
        }
    }

    fun bind(model: MoreSportItemModel) {
        sportItem = model
        binding.moreTabMySportName.text = model.name
        // The theme is checked on each bind, so rows bound after a theme switch pick the matching
        // logo. Either logo field may be null.
        val logoUrl = if (Configuration.isDarkTheme()) {
            model.logoOnDark
        } else {
            model.logoOnLight
        }

        logoUrl?.let {
            // We're setting the custom signature here so that it doesn't
            // put these logos in the same bucket as all the other logos.
            val signature = VersionLeagueSignature("league")
            GlideLogoWrapper.loadLogo(signature, binding.moreTabMySportLogo, logoUrl)
        } ?: run {
            // With no logo URL the image is cleared to transparent, so a recycled holder does not
            // keep the previous sport's logo.
            binding.moreTabMySportLogo.setImageResource(android.R.color.transparent)
        }
    }

    companion object {
        private const val layout = R.layout.more_tab_sport_item
        /**
         * The view type reuses the layout resource ID.
         */
        const val type = layout
    }
}
