/*
 * Shows the fragment's toolbar title only while its app bar is fully collapsed, and hides it as
 * soon as the bar starts to expand again.
 */
package com.cydevia.ftue.teams.ui

import android.view.View
import com.cydevia.utils.FragmentExtensions
import com.google.android.material.appbar.AppBarLayout
import com.cysario.sclib.R

class AppbarOffsetChangedListener(private val fragment: FollowTeamsFragment) : AppBarLayout.OnOffsetChangedListener {

    private var isTitleShown = true
    /**
     * -1 means not read yet; the total scroll range is cached on the first callback and never
     * re-read.
     */
    private var scrollRange = -1

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        FragmentExtensions.runIfViewExists(fragment) {
            fragment.binding?.let { binding ->
                if (scrollRange == -1) {
                    scrollRange = binding.appBarLayout.totalScrollRange
                }
                // The offset runs from 0 (expanded) down to -scrollRange, so range 200 with offset
                // -200 sums to 0, which means fully collapsed.
                if (scrollRange + verticalOffset == 0) {
                    isTitleShown = true
                    binding.toolbarTitle.text = fragment.getString(R.string.ftue_follow_teams_title)
                    binding.toolbarTitle.visibility = View.VISIBLE
                } else if (isTitleShown) {
                    isTitleShown = false
                    binding.toolbarTitle.visibility = View.GONE
                }
            }
        }
    }

}
