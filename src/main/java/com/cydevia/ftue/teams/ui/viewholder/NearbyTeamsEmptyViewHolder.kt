package com.cydevia.ftue.teams.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

/**
 * Defines a ViewHolder that displays empty state message for nearby teams promo
 */
class NearbyTeamsEmptyViewHolder(parent: ViewGroup) :
		RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

	companion object {
		private val layout = R.layout.ftue_nearby_teams_empty
		/**
		 * The view type reuses the layout id. There is no bind because the content is fixed.
		 */
		private val viewType = R.layout.ftue_nearby_teams_empty

		val type: Int
			get() = viewType
	}
}
