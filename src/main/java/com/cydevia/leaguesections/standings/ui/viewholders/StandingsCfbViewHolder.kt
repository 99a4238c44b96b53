/*
 * Shows one team's college football standings row in a RecyclerView list. The constructor inflates
 * the standings_cfb layout against the parent, the binding wraps that same view, and bind copies
 * twelve fields of a StandingsCfb into its text views. bind then colors the row by the favorite
 * flag, setting every background it touches in both branches so a recycled holder never keeps the
 * previous row's colors. The companion supplies the layout id to the constructor and exposes the
 * same id as type.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.standings.ui.model.StandingsCfb
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsCfbBinding

/**
 * The inflated view is not attached to the parent, since RecyclerView adds item views itself; the
 * parent only lends its layout parameters.
 */
internal class StandingsCfbViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    val binding = StandingsCfbBinding.bind(itemView)

    fun bind(standings: StandingsCfb, favorite: Boolean) {
        binding.cfbConferenceWin.text = standings.conferenceWins
        binding.cfbConferenceLoss.text = standings.conferenceLosses
        binding.cfbConferencePf.text = standings.conferencePointsFor
        binding.cfbConferencePa.text = standings.conferencePointsAgainst
        binding.cfbOverallWin.text = standings.overallWins
        binding.cfbOverallLoss.text = standings.overallLosses
        binding.cfbOverallPf.text = standings.overallPointsFor
        binding.cfbOverallPa.text= standings.overallPointsAgainst
        binding.cfbHome.text = standings.homeRecord
        binding.cfbRoad.text = standings.awayRecord
        binding.cfbStreak.text = standings.streak
        binding.cfbTop25.text = standings.top25Record

        // A favorite row takes the favorites color, and the eight overall, home, road, streak and
        // top 25 cells drop their backgrounds so that color shows through them.
        if (favorite) {
            itemView.setBackgroundColor(ArrowheadThemeUtils.getFavoritesColor(itemView.context))

            binding.cfbOverallWin.background = null
            binding.cfbOverallLoss.background = null
            binding.cfbOverallPf.background = null
            binding.cfbOverallPa.background = null
            binding.cfbHome.background = null
            binding.cfbRoad.background = null
            binding.cfbStreak.background = null
            binding.cfbTop25.background = null
        } else {
            itemView.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(itemView.context))

            // Non-favorite rows paint those same eight cells with the theme's secondary surface;
            // the four conference cells get no background in either branch and keep whatever the
            // layout gives them.
            binding.cfbOverallWin.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
            binding.cfbOverallLoss.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
            binding.cfbOverallPf.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
            binding.cfbOverallPa.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
            binding.cfbHome.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
            binding.cfbRoad.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
            binding.cfbStreak.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
            binding.cfbTop25.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
        }
    }

    companion object {
        /**
         * Private to the constructor; type below holds the same id for callers outside the class.
         */
        private val layout = R.layout.standings_cfb
        val type = R.layout.standings_cfb
    }
}
