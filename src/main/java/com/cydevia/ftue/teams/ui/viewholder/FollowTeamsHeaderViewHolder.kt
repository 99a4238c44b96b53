/*
 * Inflates the follow-teams header layout into a list row and shows a header's label in it.
 */
package com.cydevia.ftue.teams.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.ftue.teams.ui.model.FtueHeader
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FtueFollowTeamsHeaderBinding

class FollowTeamsHeaderViewHolder(parent: ViewGroup) :
		RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

	private val binding = FtueFollowTeamsHeaderBinding.bind(itemView)

	fun bind(filter: FtueHeader) {
		binding.label.setText(filter.label)
	}

	companion object {
		private val layout = R.layout.ftue_follow_teams_header
		private val viewType = R.layout.ftue_follow_teams_header

		/**
		 * The layout resource id doubles as the view type, so this holder's type differs from the
		 * other holders here, which each use their own layout id.
		 */
		val type: Int
			get() = viewType
	}
}
