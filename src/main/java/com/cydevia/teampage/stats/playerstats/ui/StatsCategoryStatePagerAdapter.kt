/*
 * Pages through a team's player stat categories, one StatsCategoryFragment per distinct category
 * title. The init block builds the title list once, keeping first occurrences in order. The page
 * count, each page's fragment and each tab title all index that same list.
 */
package com.cydevia.teampage.stats.playerstats.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.cydevia.database.teams.Team
import com.cydevia.teampage.stats.playerstats.ui.category.StatsCategoryFragment
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTeam

class StatsCategoryStatePagerAdapter(
    fm: FragmentManager,
    playerStatsTeam: PlayerStatsTeam,
    val team: Team
) : FragmentStatePagerAdapter(fm) {

    private var tabs = ArrayList<String>()

    init {
        tabs.clear()
        playerStatsTeam.categories
            .distinctBy {
                it.title
            }
            .run {
                for (category in this) {
                    tabs.add(category.title)
                }
            }
    }

    override fun getItem(position: Int): Fragment = StatsCategoryFragment.newInstance(tabs[position], team)

    override fun getCount(): Int = tabs.size

    /**
     * Out-of-range positions get an empty title rather than an index error.
     */
    override fun getPageTitle(position: Int): CharSequence = when (position) {
        in 0 until tabs.size -> tabs[position]
        else -> ""
    }
}
