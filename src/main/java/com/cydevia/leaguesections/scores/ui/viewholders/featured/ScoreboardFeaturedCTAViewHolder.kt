/*
 * Shows a call-to-action button for a featured section. Its text comes from the bound model. A tap
 * forwards the model's deep link, league description and section title to the click handler.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.featured

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedGameCTA
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LayoutScoredboardFeaturedGameCtaBinding

class ScoreboardFeaturedCTAViewHolder(
    parent: ViewGroup,
    private val ctaClickHandler: FeaturedGameClickHandler?
    ) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.layout_scoredboard_featured_game_cta
        @JvmField
        val type = R.layout.layout_scoredboard_featured_game_cta
    }

    private val binding = LayoutScoredboardFeaturedGameCtaBinding.bind(itemView)
    private var ctaModel : ScoreboardFeaturedGameCTA? = null

    init {
        binding.scoreboardFeaturedGameCtaButton.setOnClickListener {
            // The lambda's values are passed to onCTAClicked, whose parameters are non-null
            // Strings. leagueDesc is read from the model that the last bind stored.
            SafeLet.safeLet(ctaModel, ctaModel?.deepLinkUriString, ctaModel?.sectionTitle) { model, deepLink, sectionTitle ->
                ctaClickHandler?.onCTAClicked(deepLink, model.leagueDesc, sectionTitle)
            }
        }
    }

    fun bind(model: ScoreboardFeaturedGameCTA) {
        // The model is stored so that the listener set once in init always acts on the row's
        // current data after recycling.
        ctaModel = model
        binding.scoreboardFeaturedGameCtaButton.text = model.ctaText
    }

}
