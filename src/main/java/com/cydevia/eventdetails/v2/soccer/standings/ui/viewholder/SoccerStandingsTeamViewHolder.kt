/*
 * Shows one team's line in a soccer standings table: rank, name, logo, games played, goals for,
 * goal difference and points, plus a row background and a tinted legend marker taken from the
 * model. bind stores the model in team, and the click handler attached once in init reads it. As a
 * result, taps on the background view report the league, team id and display name of the row
 * currently shown.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.soccer.standings.ui.model.OnStandingsTeamClickListener
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingTeamModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerStandingsTeamBinding

class SoccerStandingsTeamViewHolder(parent: ViewGroup, private val onStandingsTeamClickListener: OnStandingsTeamClickListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        fun getType(): Int = layout

        @get:LayoutRes
        private val layout: Int
            get() = R.layout.soccer_standings_team
    }

    private val binding = SoccerStandingsTeamBinding.bind(itemView)

    /**
     * This is null until bind runs, and taps before then do nothing.
     */
    private var team: SoccerStandingTeamModel? = null

    init {
        binding.background.setOnClickListener {
            team?.let {
                onStandingsTeamClickListener.onStandingsTeamClicked(
                    it.leagueInt,
                    it.teamCbsId,
                    it.teamDisplayName ?: ""
                )
            }
        }
    }

    fun bind(model: SoccerStandingTeamModel) {
        team = model
        binding.background.setBackgroundResource(model.backgroundDrawResId)
        // The legend drawable is set before the colour filter so the tint lands on the new
        // drawable rather than the one left from an earlier bind.
        binding.legend.setBackgroundResource(model.legendDrawableResId)
        binding.legend.background.colorFilter =
            PorterDuffColorFilter(model.getLegendColor(binding.root.context), PorterDuff.Mode.SRC_IN)
        binding.rank.setText(model.rank)
        binding.teamName.setText(model.teamDisplayName)

        val teamLogoUrl = model.teamLogoUrl
        if (teamLogoUrl != null) {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueInt), binding.logo, teamLogoUrl)
        } else {
            binding.logo.setImageDrawable(null)
        }

        binding.gp.setText(model.gamesPlayed)
        binding.gf.setText(model.goalsFor)
        binding.gd.setText(model.goalDifferential)

        // The model's sign flags choose the goal difference colour. With neither flag set, the
        // primary text colour is applied, which also undoes a positive or negative colour left by
        // a previous binding.
        if (model.isGoalDifferentialPositive) {
            binding.gd.setTextColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_positive_text))
        } else if (model.isGoalDifferentialNegative) {
            binding.gd.setTextColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_negative_text))
        } else {
            binding.gd.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
        }

        binding.points.setText(model.tablePoints)

        // Only the bottom padding varies: spacing_50 when requested and an explicit 0 otherwise,
        // which resets a recycled holder.
        itemView.setPadding(
            itemView.paddingStart,
            itemView.paddingTop,
            itemView.paddingEnd,
            if (model.shouldAddBottomPadding) itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_50) else 0
        )
    }
}
