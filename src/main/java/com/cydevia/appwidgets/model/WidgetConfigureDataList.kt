/*
 * Builds the configuration list: a theme row, a "choose" section header, then one news row per
 * league that has a "news" placement, in input order. The "home" league is followed by an extra
 * "myteams" row. Labels come from string resources on the application instance.
 */
package com.cydevia.appwidgets.model

import com.cydevia.appwidgets.adapter.WidgetNewsRecyclerAdapter
import com.cydevia.common.navigation.model.League
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class WidgetConfigureDataList {
    var listItems = ArrayList<WidgetNewsRecyclerAdapter.IWidgetCompare>()

    companion object {
        fun buildDataList(list: List<League>): WidgetConfigureDataList {
            val dataList = WidgetConfigureDataList()
            val tempList = ArrayList<WidgetNewsRecyclerAdapter.IWidgetCompare>()
            tempList.add(WidgetNewsModel(SportCaster.getInstance().getString(R.string.configure_news_widget_theme_display), "theme"))
            tempList.add(WidgetSectionHeaderModel(SportCaster.getInstance().getString(R.string.configure_news_widget_choose)))
            dataList.listItems = tempList
            // filterList removes entries from the copy made by toMutableList, so the caller's list
            // stays unchanged.
            for (league in filterList(list.toMutableList())) {
                dataList.listItems.add(WidgetNewsModel(league.displayName, league.id))
                // Example: leagues home and nfl, both with news, produce theme, header, home,
                // myteams, nfl.
                if (league.id == "home") {
                    dataList.listItems.add(WidgetNewsModel(SportCaster.getInstance().getString(R.string.configure_news_widget_my_teams_display), "myteams"))
                }
            }
            return dataList
        }


        private fun filterList(list: MutableList<League>): List<League> {
            val iterator: MutableListIterator<League> = list.listIterator()
            while (iterator.hasNext()) {
                // A league with null placements is also removed, since the lookup yields null.
                if (iterator.next().placements?.find { it.type == "news" } == null) {
                    iterator.remove()
                }
            }
            return list
        }


    }
}
