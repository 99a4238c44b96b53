/*
 * Shows one followed team in the bottom tray: bind tints the round background and hands the logo
 * and its label to the shared team helper. Like the empty tile, its view type is its layout
 * resource id.
 */
package com.cydevia.ftue.bottomtray.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.ftue.teams.ui.viewholder.TeamViewHolderHelper
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FtueBottomTrayFollowedTeamBinding

class FollowedTeamViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    /**
     * Bound once per holder from itemView, so each recycled holder reuses the same views across
     * bind calls.
     */
    private val binding = FtueBottomTrayFollowedTeamBinding.bind(itemView)

    fun bind(ftueTeam: FtueTeam) {
        binding.apply {
            // A team with no color of its own falls back to the theme accent, while the label
            // color is always the fixed on-dark fallback color.
            val color = ftueTeam.color ?: ArrowheadThemeUtils.getAccentColor(itemView.context)
            val textColor = ContextCompat.getColor(logo.context, R.color.ftue_fallback_icon_on_dark)
            background.setColorFilter(color)
            TeamViewHolderHelper.initFtueTrayTeamLogo(ftueTeam, logo, logoLabel, textColor)
        }
    }

    companion object {
        private val layout = R.layout.ftue_bottom_tray_followed_team
        val type = layout
    }
}
