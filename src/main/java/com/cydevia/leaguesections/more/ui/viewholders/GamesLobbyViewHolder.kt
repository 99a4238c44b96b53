/*
 * Displays one games-lobby entry with title, subtitle and a theme-dependent logo. A tap reports
 * the entry's action, id and title to MoreGameItemClickListener.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Configuration
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.more.ui.model.MoreGameItemClickListener
import com.cydevia.leaguesections.picks.ui.model.GameLobbyModel
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreTabGameItemBinding

class GamesLobbyViewHolder(parent: ViewGroup, private val gameItemClickListener: MoreGameItemClickListener) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private const val layout = R.layout.more_tab_game_item
        const val type = layout
    }

    private val binding = MoreTabGameItemBinding.bind(itemView)
    private var model: GameLobbyModel? = null

    init {
        binding.root.setOnClickListener {
            // The values are read from the model bound at tap time, not at creation, so recycled
            // holders report the game they currently show.
            SafeLet.safeLet(model?.action, model?.id, model?.title) { action, id, title ->
                gameItemClickListener.onGameItemClicked(action, id, title)
            }
        }
    }

    fun bind(model: GameLobbyModel) {
        this.model = model
        binding.moreTabGameTitle.text = model.title
        binding.moreTabGameSubtitle.text = model.subText
        // Dark theme uses the dark logo URL and any other theme uses the light one.
        val logoUrl = if (Configuration.isDarkTheme()) model.logoDarkUrl else model.logoLightUrl
        // Returns early once loadWith yields a non-null result. A null URL or a null result falls
        // through to the transparent image, so a recycled row does not keep the previous game's
        // logo.
        logoUrl?.let { url ->
            if (GlideWrapper.loadWith(itemView.context, url).into(binding.moreTabGameLogo) != null) return
        }
        binding.moreTabGameLogo.setImageResource(android.R.color.transparent)
    }
}
