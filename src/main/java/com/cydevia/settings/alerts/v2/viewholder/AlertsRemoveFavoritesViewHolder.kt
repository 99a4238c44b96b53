/*
 * Inflates a row for removing favorites and forwards any tap on the row to the listener given at
 * construction. The row takes no model, so there is no `bind` step.
 */
package com.cydevia.settings.alerts.v2.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.settings.alerts.v2.model.IOnRemoveFavoriteListener
import com.cysario.sclib.R

class AlertsRemoveFavoritesViewHolder(
        parent: ViewGroup,
        private val onRemoveFavoriteListener: IOnRemoveFavoriteListener
): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    /**
     * The click listener is set once here rather than per bind, because the row carries no
     * per-position data and the listener is fixed for the holder's life.
     */
    init {
        itemView.setOnClickListener {
            onRemoveFavoriteListener.onRemoveFavorite()
        }
    }

    companion object {
        private const val layout = R.layout.alerts_remove_favorite2
        const val type = R.layout.alerts_remove_favorite2
    }
}
