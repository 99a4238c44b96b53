/*
 * Builds the ordered tab list for the team navigation strip: one TeamTab for each rundown team, in
 * order, and then an HQ live tab that is always last. The first builder starts from team pages and
 * sets each tab's animation flag. The second builder rebuilds from an existing list to move the
 * selection or change the playing video URL. The lookup methods scan the list in order and return
 * -1 when nothing matches.
 */
package com.cydevia.rundown.ui.teamnav.adapter

import com.cydevia.rundown.model.RundownTeamPage
import com.cydevia.rundown.ui.teamnav.adapter.RundownTabsRecyclerAdapter.IRundownTab
import com.cydevia.rundown.ui.teamnav.model.HQLiveTab
import com.cydevia.rundown.ui.teamnav.model.TeamTab

class RundownTabsDataList(val items: List<IRundownTab>, val createdForWatchedVideoIdChange: Boolean) {

    companion object {
        /**
         * indexToSelect is a position in the final list, so a value equal to the team count
         * selects the HQ tab. With 3 teams, 3 selects HQ live, 1 selects the second team, and 7
         * selects nothing.
         */
        fun buildDataList(rundownTeams: List<RundownTeamPage>, indexToSelect: Int, shouldAnimate: Boolean, currentlyPlayingVideoUrl: String?, forWatchedVideoIdChange: Boolean = false): RundownTabsDataList {
            val newList = mutableListOf<IRundownTab>()
            rundownTeams.forEachIndexed { index, team ->
                val isTabSelected = index == indexToSelect
                newList.add(TeamTab(team, isTabSelected, currentlyPlayingVideoUrl).apply {
                    // When shouldAnimate is false, tabs start marked as already animated.
                    setHasTabAnimated(!shouldAnimate)
                })
            }

            // At this point newList.size equals the number of teams, which is the index the HQ tab
            // is about to take.
            newList.add(HQLiveTab(indexToSelect == newList.size).apply {
                setHasTabAnimated(!shouldAnimate)
            })
            return RundownTabsDataList(newList, forWatchedVideoIdChange)
        }

        fun buildDataList(oldTabsDataList: RundownTabsDataList, indexToSelect: Int, currentlyPlayingVideoUrl: String?): RundownTabsDataList {
            val newList = mutableListOf<IRundownTab>()
            var isTabSelected = false
            // Copies only the team tabs and drops the old HQ tab, then appends a new one.
            // setHasTabAnimated is never called here, so animation state comes from the tab
            // constructors.
            oldTabsDataList.items.forEachIndexed { index, rundownTab ->
                if (rundownTab is TeamTab) {
                    // index counts positions in the old list. It matches the new list because
                    // these builders always put the HQ tab last.
                    isTabSelected = index == indexToSelect
                    newList.add(TeamTab(rundownTab.rundownTeamPage, isTabSelected, currentlyPlayingVideoUrl))
                }
            }
            val isHqLiveTabSelected = indexToSelect == newList.size
            newList.add(HQLiveTab(isHqLiveTabSelected))
            // A rebuilt list is never flagged as created for a watched-video change.
            return RundownTabsDataList(newList, false)
        }
    }

    /**
     * Returns the first selected tab, or -1 when no tab is selected, such as after an out-of-range
     * indexToSelect.
     */
    fun getSelectedTabIndex(): Int {
        items.forEachIndexed { index, rundownTab ->
            if (rundownTab.isTabSelected()) return index
        }
        return -1
    }

    fun getHQLiveTabIndex(): Int {
        items.forEachIndexed { index, rundownTab ->
            if (rundownTab is HQLiveTab) return index
        }
        return -1
    }

    fun getTeamTabIndex(cbsId: String): Int {
        items.forEachIndexed { index, rundownTab ->
            if (rundownTab is TeamTab) {
                if (rundownTab.cbsId == cbsId) {
                    return index
                }
            }
        }
        return -1
    }

}
