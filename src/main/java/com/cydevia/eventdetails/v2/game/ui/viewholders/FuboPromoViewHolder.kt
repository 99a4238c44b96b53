/*
 * Shows a promo row that reports each bind as a view and, on tap, passes the bound stream URL to
 * the listener. The click listener is attached once at creation and reads whatever URL the latest
 * bind stored.
 */
package com.cydevia.eventdetails.v2.game.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.ui.model.FuboItemListener
import com.cydevia.eventdetails.v2.game.ui.model.FuboPromoModel
import com.cysario.sclib.R

class FuboPromoViewHolder(parent: ViewGroup, private val fuboItemListener: FuboItemListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout: Int
        val type: Int

        init {
            layout = R.layout.game_details_fubo_promo
            type = layout
        }
    }

    /**
     * Taps are ignored while this is null, for example before the first bind.
     */
    private var boundFuboUrl: String? = null

    private val clickListener = View.OnClickListener {
        val url = boundFuboUrl
        if (url != null) {
            fuboItemListener.fuboStreamSelected(url)
        }
    }

    init {
        itemView.setOnClickListener(clickListener)
    }

    fun bind(model: FuboPromoModel) {
        boundFuboUrl = model.streamUrl
        // Runs on every bind, so a row scrolled back into view reports again.
        fuboItemListener.fuboItemViewed()
    }
}
