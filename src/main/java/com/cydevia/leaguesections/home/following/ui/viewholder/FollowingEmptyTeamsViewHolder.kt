/*
 * Shows the no-followed-teams state with an add-teams button and a log-in button. Both buttons are
 * wired to the listener in init. bind only decides whether the log-in button appears, based on the
 * model's login flag.
 */
package com.cydevia.leaguesections.home.following.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.home.following.ui.model.FollowingEmptyTeamsModel
import com.cydevia.leaguesections.home.following.ui.model.IHomeFollowingEmptyClickListener
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FollowingTeamsEmptyBinding

class FollowingEmptyTeamsViewHolder(
    parent: ViewGroup,
    onFollowingEmptyClickListener: IHomeFollowingEmptyClickListener,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = FollowingTeamsEmptyBinding.bind(itemView)

    init {
        binding.followingEmptyAddTeamsCta.setOnClickListener {
            onFollowingEmptyClickListener.onAddTeamsClicked()
        }
        binding.followingEmptyLogInCta.setOnClickListener {
            onFollowingEmptyClickListener.onLogInClicked()
        }
    }

    fun bind(model: FollowingEmptyTeamsModel) {
        // The log-in button appears only for users who are not logged in. The add-teams button is
        // never toggled here.
        binding.followingEmptyLogInCta.setVisibleOrGone(!model.isUserLoggedIn)
    }

    companion object {
        private val layout = R.layout.following_teams_empty
        val type = layout
    }
}
