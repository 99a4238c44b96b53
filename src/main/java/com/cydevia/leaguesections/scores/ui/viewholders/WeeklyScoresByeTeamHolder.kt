/*
 * Displays one bye-week team row in a RecyclerView: its logo, name and a half or full divider.
 * onBind wires the row click to the listener with this team. Binding resets every view, so
 * recycled holders show no data from an earlier team.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.database.teams.Team
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.scores.IByeTeamSelectedListener
import com.cydevia.leaguesections.scores.ui.model.WeeklyScoresByeTeam
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R

/**
 * Inflates its own layout from the parent, so the adapter needs only to pass the parent ViewGroup.
 */
class WeeklyScoresByeTeamHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val teamLogo: ImageView = itemView.findViewById(R.id.weekly_scores_bye_team_logo)
    private val teamName: TextView = itemView.findViewById(R.id.weekly_scores_bye_team_name)
    /**
     * Nullable because findViewById returns null when the inflated layout lacks these ids; the
     * dividers are then left alone.
     */
    private var dividerHalf: View? = itemView.findViewById(R.id.weekly_scores_bye_team_divider_half)
    private var dividerFull: View? = itemView.findViewById(R.id.weekly_scores_bye_team_divider_full)

    fun onBind(weeklyScoresByeTeam: WeeklyScoresByeTeam, padDivider: Boolean, byeTeamSelectedListener: IByeTeamSelectedListener?) {
        val byeTeam: Team = weeklyScoresByeTeam.team

        // The listener is set again on each bind so the click reports the team bound now, not a
        // recycled one.
        itemView.setOnClickListener { byeTeamSelectedListener?.onTeamSelected(byeTeam) }

        val teamLogoUrl = TeamLogoHelper.getTeamLogoUrlSync(byeTeam.league, byeTeam.cbsAbbrev)

        // An empty URL clears the image so a logo from a previous team does not remain.
        if (teamLogoUrl.isEmpty()) {
            teamLogo.setImageBitmap(null)
        } else {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(byeTeam.league), teamLogo, teamLogoUrl)
        }

        teamName.text = WeeklyScoresByeTeam.getScoresByeWeekName(byeTeam)

        // Copied to locals so the null check smart-casts them; the properties are var and cannot
        // be smart-cast directly.
        val dividerHalf = this.dividerHalf
        val dividerFull = this.dividerFull
        if (dividerHalf != null && dividerFull != null) {
            if (padDivider) {
                dividerHalf.visibility = View.VISIBLE
                dividerFull.visibility = View.GONE
            } else {
                dividerHalf.visibility = View.GONE
                dividerFull.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private val layout = R.layout.weekly_scores_bye_team

        /**
         * The view type is the layout resource id.
         */
        val type: Int
            get() = R.layout.weekly_scores_bye_team
    }
}
