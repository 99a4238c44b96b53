/*
 * Shows a fixed view with one add-teams button whose taps go to the low-content listener. There is
 * no bind method, so nothing in this row depends on model data.
 */
package com.cydevia.leaguesections.home.following.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.home.following.ui.model.IHomeFollowingLowContentClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FollowingSingleTeamQuietBinding

class FollowingSingleTeamQuietViewHolder(
    parent: ViewGroup,
    onFollowingLowContentClickListener: IHomeFollowingLowContentClickListener,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = FollowingSingleTeamQuietBinding.bind(itemView)

    init {
        binding.followingQuietAddTeamsCta.setOnClickListener { onFollowingLowContentClickListener.onAddTeamsClicked() }
    }

    companion object {
        private val layout = R.layout.following_single_team_quiet
        /**
         * The layout resource id doubles as the type value, as in the other holders here.
         */
        val type = layout
    }
}
