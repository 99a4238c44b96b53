/*
 * Feeds a ViewPager with one DepthChartFragment per tab title, each built with the same league and
 * team id. setTabs replaces the title list without notifying the pager. getPageTitle returns an
 * empty string for positions outside the list, while getItem indexes the list directly and needs a
 * valid position.
 */
package com.cydevia.teampage.depthchart.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.cydevia.teampage.depthchart.ui.DepthChartFragment

class DepthChartFragmentStatePagerAdapter(
    fm: FragmentManager,
    val league: String,
    val teamId: String
) : FragmentStatePagerAdapter(fm) {

    private val tabs = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        val title = tabs[position]
        return DepthChartFragment.newInstance(title, league, teamId)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        if (position in 0 until tabs.size) {
            return tabs[position]
        }
        return ""
    }

    override fun getCount(): Int {
        return tabs.size
    }

    fun setTabs(tabs: List<String>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
    }
}
