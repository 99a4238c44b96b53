/*
 * Shows a featured hero banner: bind keeps the model, loads or clears its image and enables the
 * row only when a deep link exists, while a click listener set once in init reads the kept model
 * and passes its deep link, league description and title to the optional handler.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.featured

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedGameHero
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardFeaturedGameHeroBinding

class ScoreboardFeaturedHeroViewHolder(parent: ViewGroup, private val featuredGameClickHandler: FeaturedGameClickHandler?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        /**
         * Here the view type is the layout resource id itself rather than a generated id.
         */
        @JvmField
        val type = R.layout.scoreboard_featured_game_hero
        private val layout = R.layout.scoreboard_featured_game_hero
    }

    private val binding: ScoreboardFeaturedGameHeroBinding = ScoreboardFeaturedGameHeroBinding.bind(itemView)
    private var scoreboardFeaturedGameHero: ScoreboardFeaturedGameHero? = null

    init {
        itemView.setOnClickListener {
            scoreboardFeaturedGameHero?.let { hero ->
                hero.heroDeepLink?.let { heroDeepLink ->
                    featuredGameClickHandler?.onHeroClicked(heroDeepLink, hero.leagueDesc, hero.title.orEmpty())
                }
            }
        }
    }

    fun bind(model: ScoreboardFeaturedGameHero) {
        scoreboardFeaturedGameHero = model
        val heroImageUrl = model.heroImageUrl
        if (heroImageUrl != null) {
            GlideWrapper.loadInto(itemView.context, heroImageUrl, binding.scoreboardFeaturedGameHeroImage)
        } else {
            // Clearing the drawable stops a recycled holder from showing the previous hero's
            // image.
            binding.scoreboardFeaturedGameHeroImage.setImageDrawable(null)
        }
        // A null or empty deep link disables the row, so taps on it do not reach the click
        // listener.
        itemView.isEnabled = !model.heroDeepLink.isNullOrEmpty()
    }
}
