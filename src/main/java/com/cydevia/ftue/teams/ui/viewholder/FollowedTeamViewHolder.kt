package com.cydevia.ftue.teams.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.ftue.teams.ui.model.FollowedTeamAnimationListener
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.ftue.teams.ui.model.OnFtueTeamClickedListener
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FtueFollowedTeamBinding

class FollowedTeamViewHolder(
		parent: ViewGroup,
		private val onFtueTeamClickedListener: OnFtueTeamClickedListener,
		private val followedTeamAnimationListener: FollowedTeamAnimationListener) :
		RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

	private val binding = FtueFollowedTeamBinding.bind(itemView)
	private var ftueTeam: FtueTeam? = null

	init {
		// Set once at creation. It reports the team from the latest bind and ignores taps that
		// come before the first bind.
		binding.root.setOnClickListener {
			ftueTeam?.let { team -> onFtueTeamClickedListener.onTeamUnfollowed(team) }
		}
	}

	fun bind(ftueTeam: FtueTeam) {
		this.ftueTeam = ftueTeam
		binding.apply {
			teamName.setText(ftueTeam.tileDisplayName)
			// Set fallback color to use mColorAccent.
			val fallbackColor = ftueTeam.color ?: ArrowheadThemeUtils.getAccentColor(itemView.context)
			val fallbackLetterColor = ContextCompat.getColor(logo.context, R.color.ftue_fallback_icon_on_dark)

			// Tint the background with the team color
			background.setColorFilter(fallbackColor)

			TeamViewHolderHelper.initFtueTeamLogo(ftueTeam, logo, logoLabel, fallbackLetterColor)

			//Fade out the team saved indicator. This is the view the spawns a bubble saying 'team saved'
			// We only want it to appear when the team is saved. After that we fade the view out.
			if (!followedTeamAnimationListener.teamHasBeenAnimated(ftueTeam.cbsId)) {
				// Reset to fully visible first, because a recycled holder may still have alpha 0
				// from an earlier fade.
				followedTeamSavedTv.alpha = 1f
				followedTeamSavedTv.animate().alpha(0f)
					.withEndAction {
						// The team is recorded as animated only when the fade ends, after the
						// one-second start delay.
						followedTeamAnimationListener.setSelectedTeamHasAnimated(ftueTeam.cbsId)
					}
					.setStartDelay(1000)
			} else {
				// Teams that have already animated stay hidden when rebound.
				followedTeamSavedTv.alpha = 0f
			}


		}
	}

	companion object {
		private val layout: Int
			get() = R.layout.ftue_followed_team

		val type: Int
			get() = R.layout.ftue_followed_team
	}
}
