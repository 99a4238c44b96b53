/*
 * Inflates a league header row with a logo chosen by theme, a title, a subtitle and an info
 * button. The info click handler is set once in init and forwards to the optional listener. bind
 * picks the logo URL for the current theme and loads it through GlideLogoWrapper with a signature
 * built from the league id, then updates the texts and the info button's visibility.
 */
package com.cydevia.leaguesections.picks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Configuration
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.picks.ui.model.PicksTabLogoHeaderModel
import com.cydevia.leaguesections.picks.ui.model.TopPicksCardListener
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksTabLeagueHeaderBinding

class PicksTabLeagueHeaderViewHolder(
    parent: ViewGroup,
    topPicksCardListener: TopPicksCardListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.picks_tab_league_header
        val type = layout
    }

    val binding = PicksTabLeagueHeaderBinding.bind(itemView)

    init {
        binding.picksTabHeaderInfo.setOnClickListener { _ ->
            topPicksCardListener?.onInfoClicked()
        }
    }

    fun bind(model: PicksTabLogoHeaderModel) {
        // The theme is checked on every bind, so the logo matches the theme in effect at bind
        // time; either URL may be null.
        val logoUrl = if (Configuration.isDarkTheme()) {
            model.leagueLogoOnDark
        } else {
            model.leagueLogoOnLight
        }

        // When the current theme has no URL, the image is cleared instead, so a recycled holder
        // does not keep the previous league's logo.
        logoUrl?.also {
            GlideLogoWrapper.loadLogo(
                VersionLeagueSignature(model.leagueId),
                binding.picksTabLeagueLogo,
                logoUrl
            )
        } ?: binding.picksTabLeagueLogo.setImageDrawable(null)

        binding.picksTabLeagueHeaderTitle.setText(model.title)

        binding.picksTabLeagueHeaderSubtitle.setTextOrGone(model.subtitle)
        // hasInfo decides per model whether the info button, wired in init, is shown at all.
        binding.picksTabHeaderInfo.setVisibleOrGone(model.hasInfo)
    }
}
