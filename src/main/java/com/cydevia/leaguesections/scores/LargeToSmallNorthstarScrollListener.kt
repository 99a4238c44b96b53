/*
 * Watches the scores grid and, once the user scrolls past the NorthStar items, switches off the
 * large NorthStar presentation and rebuilds the score list. It then unregisters itself, so the
 * switch happens at most once for each time it is attached.
 */
package com.cydevia.leaguesections.scores

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.utils.SafeLet

class LargeToSmallNorthstarScrollListener(private val fragment: LeagueScoresFragment, private val manager: GridLayoutManager) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only NorthStarModel items are counted, so other score items do not change lastIndex.
        val northstars = fragment.getCurrentScoreItems()?.filterIsInstance<NorthStarModel>()
        SafeLet.safeLet(northstars, manager, fragment.scoresLeague) { northStarList, gridLayoutManager, league ->
            if (northStarList.isNotEmpty() && 
                    gridLayoutManager.findFirstVisibleItemPosition() > northStarList.lastIndex) {
                // With three NorthStar items lastIndex is 2, so this fires once the first visible
                // grid position is 3 or higher; grid positions are counted from the top of the
                // list.
                ScoresDataHelper.disableLargeNorthstarIfNecessary(true)
                // Removing itself stops later scroll callbacks from repeating the switch and
                // rebuild.
                recyclerView.removeOnScrollListener(this)
                // The list is rebuilt only if scoresViewModel already holds a payload; otherwise
                // only the NorthStar flag changes.
                fragment.scoresViewModel.scoresViewModelPayload?.let { payload ->
                    fragment.buildAndSetScoresDataList(league, payload)
                }
            }
        }
    }
}
