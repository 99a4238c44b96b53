/*
 * Supplies one TeamStatsSeasonFragment page per tab name, passing the name to the page.
 * FragmentStatePagerAdapter creates pages on demand and keeps only the saved state of pages
 * scrolled away. setTabs copies the list without calling notifyDataSetChanged, so it must run
 * before the adapter is attached, as the fragment does.
 */
package com.cydevia.teampage.stats.teamstats.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.cydevia.teampage.stats.teamstats.ui.season.TeamStatsSeasonFragment

class TeamStatsStatePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val tabs = java.util.ArrayList<String>()

    fun setTabs(tabs: List<String>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
    }

    override fun getItem(position: Int): Fragment {
        return TeamStatsSeasonFragment.newInstance(
            getPageTitle(position).toString()
        )
    }

    override fun getPageTitle(position: Int): CharSequence {
        val defaultReturnValue = ""
        // An index outside the list yields an empty title: with three tabs, position 3 gives "".
        return if (position < 0 || position >= tabs.size) defaultReturnValue else tabs[position]
    }

    override fun getCount(): Int {
        return tabs.size
    }
}
