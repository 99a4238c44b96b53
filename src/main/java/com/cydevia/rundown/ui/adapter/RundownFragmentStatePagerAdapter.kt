/*
 * Supplies the fragments for a pager of rundown pages, one page for each entry in the given list,
 * in list order. Team pages get a TeamRundownFragment built from their model, and HQ live pages
 * get an HQLiveFragment. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's
 * fragment reaches the resumed state.
 */
package com.cydevia.rundown.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.cydevia.debug.Diagnostics
import com.cydevia.rundown.model.RundownHQLivePage
import com.cydevia.rundown.model.RundownTeamPage
import com.cydevia.rundown.ui.HQLiveFragment
import com.cydevia.rundown.ui.TeamRundownFragment

class RundownFragmentStatePagerAdapter(
        fm: FragmentManager,
        private val rundownTeams: List<IRundownPage>) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Has no members, so it only marks a page; getItem chooses the fragment by checking each
     * concrete page class.
     */
    interface IRundownPage

    override fun getItem(position: Int): Fragment {
        val rundownModel = rundownTeams[position]
        return when (rundownModel) {
            is RundownTeamPage -> TeamRundownFragment.newInstance(rundownModel)
            is RundownHQLivePage -> HQLiveFragment.newInstance()
            else -> {
                // An unmatched page type throws only while diagnostics are enabled; otherwise the
                // page shows an empty Fragment.
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Unsupported model.")
                }
                Fragment()
            }
        }
    }

    override fun getCount(): Int {
        return rundownTeams.size
    }
}
