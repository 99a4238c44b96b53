/*
 * Supplies the scorecard's view pager with one round page per tab label. The list passed to
 * setTabs sets the page count and the page titles, and each label is handed to the round fragment
 * created for that page.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.cydevia.eventdetails.v2.golf.scorecard.ui.GolfScorecardRoundFragment

/**
 * The FragmentStatePagerAdapter that provides a round fragment for each tab of the scorecard view pager.
 */
internal class ScorecardFragmentStatePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val tabsList = mutableListOf<String>()
    /**
     * Replaces the whole label list at once, so the order of the given list becomes the page
     * order.
     */
    fun setTabs(tabs: List<String>) {
        this.tabsList.clear()
        this.tabsList.addAll(tabs)
    }

    val tabs: List<String> get() = tabsList

    override fun getItem(position: Int): Fragment {
        return GolfScorecardRoundFragment.newInstance(tabsList[position])
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Returns an empty title when the position is outside the list, for example position 3
        // when there are three tabs.
        return if (position >= 0 && position < tabsList.size) {
            tabsList[position]
        }
        else ""
    }

    override fun getCount(): Int = tabsList.size
}
