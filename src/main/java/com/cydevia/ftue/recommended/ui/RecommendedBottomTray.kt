/*
 * Extends the base bottom tray to choose which of two buttons is visible, and its label, from the
 * number of selected teams and the FTUE flag. Each call to setSelectedTeams first lets the base
 * class handle the list, then shows one button and hides the other. Every update goes through the
 * nullable binding, so nothing changes while it is null.
 */
package com.cydevia.ftue.recommended.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.cydevia.ftue.bottomtray.ui.BaseBottomTray
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cysario.sclib.R

/**
 * Team count at which the primary button replaces the secondary one: 1 team shows the secondary
 * button, 2 teams show the primary.
 */
private const val MIN_BLUE_BUTTON_TEAMS = 2

class RecommendedBottomTray @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0)
    : BaseBottomTray(context, attrs, defStyleAttr) {
    /**
     * Read only inside setSelectedTeams, so set it before that call; a later change leaves the
     * label as it is until the next call.
     */
    var isFtue = false


    override fun setSelectedTeams(teams: List<FtueTeam>) {
        super.setSelectedTeams(teams)
        if (teams.size < MIN_BLUE_BUTTON_TEAMS){
            binding?.bottomTrayPrimary?.visibility = View.GONE
            binding?.bottomTraySecondary?.visibility = View.VISIBLE
            binding?.bottomTraySecondary?.text = context.getString(R.string.ftue_recommended_tray_stick_with_1_team)
        }
        else{
            binding?.bottomTrayPrimary?.visibility = View.VISIBLE
            binding?.bottomTraySecondary?.visibility = View.GONE
            // With 2 or more teams, FTUE mode uses the continue-with label. For 3 teams, 3 picks
            // the plural form and is also passed as its format argument. Non-FTUE mode uses the
            // done label.
            if (isFtue) {
                when {
                    teams.isEmpty() ->
                        // 0 teams selected FTUE
                        binding?.bottomTrayPrimary?.text = context.getString(R.string.ftue_followed_teams_tray_button_text_no_teams)
                    else ->
                        // 1+ teams selected FTUE
                        binding?.bottomTrayPrimary?.text = resources.getString(R.string.ftue_continue_with, resources.getQuantityString(R.plurals.ftue_x_teams, teams.size, teams.size.toString()))
                }
            } else {
                when {
                    teams.size == 1 ->
                        // 1 team selected, non-FTUE
                        binding?.bottomTrayPrimary?.text = resources.getString(R.string.ftue_continue_with, resources.getQuantityString(R.plurals.ftue_x_teams, teams.size, teams.size.toString()))
                    else ->
                        // Several teams selected, non-FTUE
                        binding?.bottomTrayPrimary?.text = resources.getString(R.string.ftue_bottom_tray_button_im_done)
                }
            }
        }
    }
}
