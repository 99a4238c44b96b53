/*
 * Inflates the add-team row and sends taps on the whole row to the click listener with the module
 * name and location of the last bound model. The listener is set once in init and reads boundModel
 * at tap time. A recycled holder that is rebound therefore reports the new model without
 * registering the listener again.
 */
package com.cydevia.leaguesections.home.following.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.home.following.ui.model.FavoriteTeamsAddUiModel
import com.cydevia.leaguesections.home.following.ui.model.OnHomeFavoriteTeamsClickListener
import com.cysario.sclib.R

class FavoriteTeamsAddViewHolder(
    parent: ViewGroup,
    onHomeFavoriteTeamsClickListener: OnHomeFavoriteTeamsClickListener,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private var boundModel: FavoriteTeamsAddUiModel? = null

    init {
        itemView.setOnClickListener {
            // Before the first bind, boundModel is null, so a tap does nothing.
            boundModel?.let {
                onHomeFavoriteTeamsClickListener.onAddTeamItemClicked(it.moduleName, it.moduleLocation)
            }
        }
    }

    fun bind(model: FavoriteTeamsAddUiModel) {
        boundModel = model
    }

    companion object {
        private val layout = R.layout.more_tab_team_add_item
        /**
         * The layout resource id is also exposed as this holder's type value.
         */
        val type = layout
    }
}
