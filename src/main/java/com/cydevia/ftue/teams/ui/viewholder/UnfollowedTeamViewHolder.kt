/*
 * Shows a row for a team the user does not follow. It inflates its own layout from the parent,
 * binds the team name and logo, and reports a tap as a follow request. bind must run before taps
 * have any effect, because the click handler reads the team stored by the last bind.
 */
package com.cydevia.ftue.teams.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.ftue.teams.ui.model.OnFtueTeamClickedListener
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FtueUnfollowedTeamBinding

/**
 * Represents an [FtueTeam] in a non-followed team type.
 */
class UnfollowedTeamViewHolder(parent: ViewGroup, private val onFtueTeamClickedListener: OnFtueTeamClickedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @LayoutRes
        private val layout = R.layout.ftue_unfollowed_team

        /**
         * Exposes the same layout id publicly, serving as this row's view type.
         */
        val type = R.layout.ftue_unfollowed_team
    }

    /**
     * Stays null until the first bind, so a tap before then does nothing.
     */
    private var ftueTeam: FtueTeam? = null
    private val binding = FtueUnfollowedTeamBinding.bind(itemView)

    init {
        binding.root.setOnClickListener {
            ftueTeam?.run { onFtueTeamClickedListener.onTeamFollowed(this) }
        }
    }

    fun bind(ftueTeam: FtueTeam) {
        this.ftueTeam = ftueTeam

        binding.apply {
            teamName.text = ftueTeam.tileDisplayName
            val fallbackColorInt = ArrowheadThemeUtils.getColor(logo.context, R.attr.app_primary_surface_inverted)
            TeamViewHolderHelper.initFtueTeamLogo(ftueTeam, logo, logoLabel, fallbackColorInt)
        }
    }
}
