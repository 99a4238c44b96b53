/*
 * Inflates and binds one game row of the More tab from a MoreGameModel. bind stores the model so
 * that the row click, set once in init, can forward its action, id and title to the click
 * listener. Until bind runs, the model is null.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Configuration
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.more.ui.model.MoreGameItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreGameModel
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreTabGameItemBinding

class MoreGamesViewHolder(parent: ViewGroup, private val gameItemClickListener: MoreGameItemClickListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private var model: MoreGameModel? = null
    private val binding = MoreTabGameItemBinding.bind(itemView)

    init {
        binding.root.setOnClickListener {
            SafeLet.safeLet(model?.action, model?.id, model?.title) {
                action, id, title -> gameItemClickListener.onGameItemClicked(action, id, title)
            }
        }
    } 
    
    fun bind(model: MoreGameModel) {
        this.model = model
        binding.moreTabGameTitle.text = model.title
        binding.moreTabGameSubtitle.text = model.subText
        // Picks the dark-theme logo when Configuration reports a dark theme. A null URL sets a
        // transparent image, which also clears any logo left from a recycled row.
        val logoUrl = if (Configuration.isDarkTheme())  model.logoDarkUrl else model.logoLightUrl
        logoUrl?. let {
            GlideWrapper.loadWith(itemView.context, logoUrl)
                    .into(binding.moreTabGameLogo)
        } ?: binding.moreTabGameLogo.setImageResource(android.R.color.transparent)
    }

    companion object {
        private val layout : Int = R.layout.more_tab_game_item
        /**
         * The view type is the layout resource id itself.
         */
        @JvmField val type : Int = layout
    }
}
