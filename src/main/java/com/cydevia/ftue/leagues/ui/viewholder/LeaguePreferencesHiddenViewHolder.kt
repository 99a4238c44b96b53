/*
 * Shows one hidden league row. bind records the league id and fills the name, the score note and
 * the logo. Tapping show passes that id to the listener.
 */
package com.cydevia.ftue.leagues.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.ftue.leagues.ui.model.LeaguePreferencesHiddenItem
import com.cydevia.ftue.leagues.ui.model.OnLeagueHideShowListener
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FtueLeaguePreferencesHiddenBinding

class LeaguePreferencesHiddenViewHolder(parent: ViewGroup, private val onLeagueHideShowListener: OnLeagueHideShowListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.ftue_league_preferences_hidden
        private val viewType = layout

        val type get() = viewType
    }

    private val binding: FtueLeaguePreferencesHiddenBinding = FtueLeaguePreferencesHiddenBinding.bind(itemView)

    /**
     * Only the id is kept, as the show callback needs nothing else; it stays null until the first
     * bind, so earlier taps are ignored.
     */
    private var leagueId: String? = null

    init {
        binding.show.setOnClickListener {
            leagueId?.let { onLeagueHideShowListener.onLeagueShow(it) }
        }
    }

    fun bind(model: LeaguePreferencesHiddenItem) {
        leagueId = model.id
        binding.name.text = model.displayName

        // The note that scores are not available shows only for leagues whose nativeScores is
        // false.
        binding.scoreTabNotAvailable.visibility = if (!model.nativeScores) View.VISIBLE else View.GONE

        val logoUrl = model.getLeagueLogoUrl()
        if (logoUrl != null) {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature("league"), binding.logo, logoUrl)
            binding.logo.visibility = View.VISIBLE
        } else {
            // Visibility is set on each bind, because a recycled holder may still show the
            // previous league's logo.
            binding.logo.visibility = View.INVISIBLE
        }
    }
}
