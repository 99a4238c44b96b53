/*
 * Supplies the season pages of a category pager. Each position maps to a StatsSeasonFragment built
 * from the category, that season's id and the team, and its tab label is the season title. The
 * seasons passed in are reduced to one per id and sorted once, and that list sets the position
 * order for getItem, getPageTitle and getCount.
 */
package com.cydevia.teampage.stats.playerstats.ui.category

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.cydevia.database.teams.Team
import com.cydevia.teampage.stats.playerstats.ui.category.season.StatsSeasonFragment
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsSeason

/**
 * [StatsSeasonFragment] View PagerAdapter class responsible for loading StatsSeasonFragments into ViewPager
 */
class StatsSeasonStatePagerAdapter(fm: FragmentManager,
                                   val category: String,
                                   seasons: HashMap<Int, PlayerStatsSeason>,
                                   val team: Team) : FragmentStatePagerAdapter(fm) {

    /**
     * The order follows PlayerStatsSeason's own compareTo. For duplicate ids, the first one in the
     * map's iteration order is kept.
     */
    private val seasons = seasons.values.distinctBy { it.id }.sorted()

    override fun getItem(position: Int): Fragment {
        val season = seasons[position]
        return StatsSeasonFragment.newInstance(category, season.id, team)
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A null title gives an empty tab label.
        return seasons[position].title ?: ""
    }

    override fun getCount(): Int = seasons.size
}
