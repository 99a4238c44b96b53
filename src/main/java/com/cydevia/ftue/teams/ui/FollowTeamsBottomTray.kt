/*
 * A bottom tray that slides in or out as its adapter reports inserted or removed items, and labels
 * its primary button from the selected teams. An adapter data observer, added once inflation
 * finishes, decides visibility from the flow flags isFtue and isLogin, from whether team tiles
 * exist, and from whether the current team ids differ from the pre-launch ids. showTray and
 * hideTray start an animation only when none of that kind is running and the visibility would
 * change. The animation listeners set the final visibility when each slide ends. The pre-launch
 * ids come from setPreLaunchFollowedTeamIds, and they stay empty until that is called.
 */
package com.cydevia.ftue.teams.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.ftue.bottomtray.ui.BaseBottomTray
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.view.animation.AnimationUtils
import com.cydevia.view.animation.SimpleAnimationListener
import com.cysario.sclib.R

class FollowTeamsBottomTray @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseBottomTray(context, attrs, defStyleAttr) {

    companion object {
        private const val CONTINUE_BUTTON_ENTRY_ANIMATION_DELAY = 300L
    }

    var isFtue = false
    var isLogin = false
    private val preLaunchFollowedTeamIds = ArrayList<String>()
    /**
     * On insert, in the FTUE or login flow any team tile shows the tray. Otherwise, outside FTUE,
     * the tray shows only when the followed set differs from the pre-launch set.
     */
    private val extraDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if ((isFtue || isLogin) && adapter.hasTeamTiles()) {
                showTray()
            } else if (!isFtue && haveTeamsChanged()) {
                showTray()
            }
        }

        // On removal with no pre-launch teams and no tiles left, the tray hides in either flow.
        // Outside FTUE with pre-launch teams, it shows when the set changed, e.g. after
        // unfollowing one of two pre-launch teams.
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            if (isFtue && preLaunchFollowedTeamIds.isNullOrEmpty() &&
                    !adapter.hasTeamTiles()) {

                hideTray()
            } else if (!isFtue && preLaunchFollowedTeamIds.isNullOrEmpty() &&
                    !adapter.hasTeamTiles()) {

                hideTray()
            } else if (!isFtue && !preLaunchFollowedTeamIds.isNullOrEmpty() && haveTeamsChanged()) {
                showTray()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addDataObserver(extraDataObserver)
    }

    /**
     * In FTUE an empty selection gets the no-teams label, otherwise the continue-with-N-teams text
     * built from plurals. Outside FTUE that continue text is used only with no pre-launch teams
     * and exactly one selection; every other case reads the im-done label.
     */
    override fun setSelectedTeams(teams: List<FtueTeam>) {

        super.setSelectedTeams(teams)

        binding?.bottomTrayPrimary?.visibility = View.VISIBLE
        if (isFtue) {
            if (teams.isNullOrEmpty()) {
                binding?.bottomTrayPrimary?.text =
                        resources.getString(R.string.ftue_followed_teams_tray_button_text_no_teams)
                return
            }
            binding?.bottomTrayPrimary?.text =
                    resources.getString(
                            R.string.ftue_continue_with, resources.getQuantityString(R.plurals.ftue_x_teams, teams.size, teams.size.toString()))
            return
        }

        if (preLaunchFollowedTeamIds.isNullOrEmpty() && teams.size == 1) {
            binding?.bottomTrayPrimary?.text =
                    resources.getString(
                            R.string.ftue_continue_with, resources.getQuantityString(R.plurals.ftue_x_teams, teams.size, teams.size.toString()))
            return
        }

        binding?.bottomTrayPrimary?.text =
                context.getString(R.string.ftue_bottom_tray_button_im_done)
    }
    private val showTrayAnimationListener = object : SimpleAnimationListener() {
        // isAnimating stops showTray from restarting the slide mid-way; visibility becomes VISIBLE
        // only once the slide ends.
        var isAnimating: Boolean = false

        override fun onAnimationStart(animation: android.view.animation.Animation?) {
            isAnimating = true
        }

        override fun onAnimationEnd(animation: android.view.animation.Animation?) {
            isAnimating = false
            visibility = View.VISIBLE
        }
    }

    private fun showTray() {
        binding?.root?.let {
            if (!showTrayAnimationListener.isAnimating && visibility != View.VISIBLE) {
                AnimationUtils.slideInUp(it, showTrayAnimationListener, 0)
            }
        }
    }

    /**
     * Mirrors the show listener: hideTray is blocked while this runs, and the tray becomes GONE
     * only at the end.
     */
    private val hideTrayAnimationListener = object : SimpleAnimationListener() {
        var isAnimating: Boolean = false

        override fun onAnimationStart(animation: android.view.animation.Animation?) {
            isAnimating = true
        }

        override fun onAnimationEnd(animation: android.view.animation.Animation?) {
            isAnimating = false
            visibility = View.GONE
        }
    }

    private fun hideTray() {
        binding?.root?.let {
            if (!hideTrayAnimationListener.isAnimating && visibility == View.VISIBLE) {
                AnimationUtils.slideOutDown(it, hideTrayAnimationListener, 0)
            }
        }
    }

    /**
     * Replaces the whole list rather than appending, so a second call does not mix in old ids.
     */
    fun setPreLaunchFollowedTeamIds(teamIds: List<String>) {
        preLaunchFollowedTeamIds.clear()
        preLaunchFollowedTeamIds.addAll(teamIds)
    }

    // Order-insensitive comparison of the teams followed before launch and the current ones
    private fun haveTeamsChanged(): Boolean {
        // Duplicates still count, because sorting keeps them, so [a, a] differs from [a].
        return preLaunchFollowedTeamIds.sortedBy { it } != adapter.getTeamIds().sortedBy { it }
    }

}
