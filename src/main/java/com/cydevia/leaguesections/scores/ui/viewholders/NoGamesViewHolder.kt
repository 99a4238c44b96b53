/*
 * Inflates the scoreboard no-games layout into the parent without attaching it. On each bind, it
 * looks up the description view and sets it to the item's display text.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.ui.model.NoGamesItem
import com.cysario.sclib.R
import kotlinx.android.extensions.LayoutContainer

class NoGamesViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)), LayoutContainer {

    override val containerView: View?
        get() = itemView

    fun bind(item: NoGamesItem) {
        val desc = itemView.findViewById<TextView>(R.id.scoreboard_no_games_desc)

        desc.text = item.getDisplayText()
    }

    companion object {
        /**
         * The view type is the layout resource id, read through the getter below.
         */
        val type = layout
        private val layout: Int
            get() = R.layout.scoreboard_no_games
    }
}
