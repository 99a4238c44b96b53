/*
 * Runs when the loading animation ends, and only while the fragment's view still exists. It shows
 * the loading view, then requests the zip code of the selected team when exactly one is selected;
 * with a null list, an empty one or several teams, it finishes the FTUE or non-FTUE flow instead.
 */
package com.cydevia.ftue.teams.ui

import android.view.View
import android.view.animation.Animation
import com.cydevia.ftue.FtueHelper
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.ftue.teams.viewmodel.FollowTeamsViewModel
import com.cydevia.ftue.teams.viewmodel.SelectedTeamsViewModel
import com.cydevia.utils.FragmentExtensions
import com.cydevia.view.animation.SimpleAnimationListener
import com.cysario.sclib.databinding.FragmentFtueTeamsBinding

class ShowRecommendationsAnimationListener(private val fragment: FollowTeamsFragment,
        private val viewBinding: FragmentFtueTeamsBinding,
        private val selectedTeamsVm: SelectedTeamsViewModel,
        private val followTeamsVm: FollowTeamsViewModel) : SimpleAnimationListener() {

    override fun onAnimationEnd(animation: Animation?) {
        FragmentExtensions.runIfViewExists(fragment) {
            viewBinding.teamsLoadingView.visibility = View.VISIBLE
            val teams: List<FtueTeam>? = selectedTeamsVm.selectedTeamsLiveData.value
            // E.g. two selected teams skip the zip lookup and finish at once, so no
            // recommendations appear.
            if (teams != null && teams.size == 1) {
                val followedTeamId = teams[0].cbsId
                followTeamsVm.requestZipCodeForFtueTeam(followedTeamId)
            } else {
                fragment.activity?.let { activity ->
                    if (FtueHelper.isFtueFlow(activity)) {
                        FtueHelper.finishFtue(activity, teams)
                    } else {
                        FtueHelper.finishNonFtue(activity, teams)
                    }
                }
            }
        }
    }

}
