/*
 * Splits team tiles into at most three one-row pages sized to the grid's column count and may
 * append an add-team tile. It then packages the pages with the column count and item offset as a
 * single More-tab row. currentPage starts as null from build and is mutable.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.more.ui.adapters.MoreAdapter
import com.cydevia.leaguesections.more.ui.adapters.MoreTeamsByPageAdapter
import com.cydevia.leaguesections.more.ui.utils.TeamsGridHelper
import com.cydevia.sportcaster.SportCaster

data class MoreTeamsPagesList(
    val pages: List<MoreTeamsByPageModel>,
    val columns: Int,
    val itemsOffset: Int,
    var currentPage: Int?
) : MoreAdapter.IMoreTabItem {

    companion object {
        private const val numberOfPages = 3
        private const val rows = 1

        /**
         * These caps decide only whether the add-team tile appears: 15 on phone and 33 on tablet,
         * whatever the actual column count.
         */
        private const val MAX_TEAMS_PHONE = rows * numberOfPages * 5
        private const val MAX_TEAMS_TABLET = rows * numberOfPages * 11

        fun build(teams: List<MoreTeamItemModel>): MoreTeamsPagesList {
            val context = SportCaster.getInstance().resources
            val columns = TeamsGridHelper.calculateColumns(context)
            // maximum of 3 pages
            val pagesList = arrayListOf<MoreTeamsByPageModel>()

            var itemsOnCurrentPage = arrayListOf<MoreTeamItemModel>()

            // Each page takes exactly columns tiles, and the loop stops once three pages are full,
            // so teams past 3 × columns are dropped; with columns 5 and 12 teams this gives pages
            // of 5 and 5 plus a leftover 2.
            for (team in teams) {
                if (pagesList.size >= numberOfPages) {
                    break
                }
                itemsOnCurrentPage.add(team)
                if (itemsOnCurrentPage.size == columns) {
                    val listToAdd = arrayListOf<MoreTeamsByPageAdapter.IMoreTeamsPageItem>()
                    listToAdd.addAll(itemsOnCurrentPage)
                    pagesList.add(
                        MoreTeamsByPageModel(
                            position = pagesList.size,
                            pageItems = listToAdd
                        )
                    )
                    itemsOnCurrentPage = arrayListOf()
                }
            }
            if (
                itemsOnCurrentPage.isNotEmpty() &&
                pagesList.size < numberOfPages
            ) {
                val listToAdd = arrayListOf<MoreTeamsByPageAdapter.IMoreTeamsPageItem>()
                listToAdd.addAll(itemsOnCurrentPage)
                pagesList.add(
                    MoreTeamsByPageModel(
                        position = pagesList.size,
                        pageItems = listToAdd
                    )
                )
            }

            // The add tile goes on the last page if it has room, else on a new page if fewer than
            // three pages exist, and with no teams there is no page and no tile. For 12 teams on
            // phone, 12 < 15, so the last page becomes 2 teams plus the tile. With columns 4 and
            // 14 teams, three full pages leave room for no tile.
            if (
                teams.size < getMaxTeams()
            ) {
                // Add manual follow
                val lastPageItemList = pagesList.lastOrNull()
                if (lastPageItemList != null) {
                    if (lastPageItemList.pageItems.size < columns) {
                        lastPageItemList.pageItems.add(MoreTeamAddModel())
                    } else if (pagesList.size < numberOfPages) {
                        pagesList.add(
                            MoreTeamsByPageModel(
                                position = pagesList.size,
                                pageItems = arrayListOf(MoreTeamAddModel())
                            )
                        )
                    }
                }
            }

            // A negative offset from the helper is clamped to 0.
            val itemsOffset = TeamsGridHelper.calculateOffset(context, columns)
            return MoreTeamsPagesList(
                pages = pagesList,
                itemsOffset = if (itemsOffset >= 0) itemsOffset else 0,
                columns = columns,
                currentPage = null
            )
        }

        private fun getMaxTeams() = if (Configuration.isTabletLayout()) {
            MAX_TEAMS_TABLET
        } else {
            MAX_TEAMS_PHONE
        }
    }

    override fun areItemsSame(newItem: IDiffCompare?): Boolean {
        // Any two lists count as the same row, so the carousel is diffed only through its
        // contents.
        return (newItem is MoreTeamsPagesList)
    }

    override fun areContentsSame(newItem: IDiffCompare?): Boolean {
        // Checks the page count, then each page's contents by index; columns, itemsOffset and
        // currentPage are not compared.
        val newMoreTeamsPagesList = newItem as MoreTeamsPagesList
        if (pages.size != newMoreTeamsPagesList.pages.size) return false

        pages.forEachIndexed { index, item ->
            if (!item.areContentsSame(newMoreTeamsPagesList.pages[index])) {
                return false
            }
        }
        return true
    }
}
