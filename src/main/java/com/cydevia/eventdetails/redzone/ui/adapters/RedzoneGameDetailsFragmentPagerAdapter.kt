/*
 * Supplies one game details fragment per ViewPager2 page from a fixed list of games, and can
 * present that list as endless. Each page position goes through InfiniteListHelper to an index in
 * gamesList. getPositionForEventId works the other way, turning a chosen game into a page position
 * near currentInfinitePosition. setFiniteList switches modes and makes the pager reread its item
 * count.
 */
package com.cydevia.eventdetails.redzone.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cydevia.common.redzone.InfiniteListHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameSpec
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent

class RedzoneGameDetailsFragmentPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val gamesList: List<BaseScoreboardEvent>) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val infiniteListHelper = InfiniteListHelper<BaseScoreboardEvent>()

    var isScoreSelectedFromScoreboard = false
    /**
     * This class never writes this value; getPositionForEventId reads it as the page to stay near.
     */
    var currentInfinitePosition = 0

    override fun createFragment(position: Int): Fragment {

        infiniteListHelper.updateMaxBoundIndex(position)
        // The bound update comes before getRealPosition, the same order used in the other lookups
        // here.
        val itemPosition = infiniteListHelper.getRealPosition(position, gamesList)

        val gameData = gamesList[itemPosition]

        return if (BaseGameDetailsFragment.isSupportedLeague(gameData.leagueCode)) {
            val gameSpec = GameSpec(gameData.leagueCode, gameData.eventCbsId.toString())
            BaseGameDetailsFragment.newInstance(gameSpec, true)
        } else {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalArgumentException("Unsupported league item in redzone")
            } else {
                // if not in debug/diagnostic mode then don't crash and just add an
                // empty fragment into the pager...
                Fragment()
            }
        }
    }

    fun getEventIdAtPosition(position: Int) : Int? {
        val itemPosition = infiniteListHelper.getRealPosition(position, gamesList)
        // Returns null when the mapped index falls at or past the end of gamesList.
        if (itemPosition < gamesList.size) {
            return gamesList[itemPosition].eventCbsId
        } else {
            return null
        }
    }

    override fun getItemCount() : Int {
        return if (infiniteListHelper.isInfinite) {
            Integer.MAX_VALUE
        } else {
            gamesList.size
        }
    }

    fun setFiniteList(isInfinite: Boolean) {
        infiniteListHelper.isInfinite = isInfinite
        // notifyDataSetChanged makes ViewPager2 reread getItemCount, which switches between
        // gamesList.size and Integer.MAX_VALUE.
        notifyDataSetChanged()
    }

    /**
     * Returns the plain indexOf result unless currentInfinitePosition is at or past the last
     * index; it then shifts the current page by the index difference. Example: with
     * currentInfinitePosition 12 mapped to index 2, a game at index 4 gives 14 and a game at index
     * 0 gives 10. A game not in gamesList gives -1 through both checks.
     */
    fun getPositionForEventId(selectedEvent: BaseScoreboardEvent) : Int {

        val foundPosition = gamesList.indexOf(selectedEvent)

        infiniteListHelper.updateMaxBoundIndex(currentInfinitePosition)
        val itemPosition = infiniteListHelper.getRealPosition(currentInfinitePosition, gamesList)

        if (currentInfinitePosition >= gamesList.lastIndex) {
            // now offset the position if we are near a 'border'
            if (itemPosition < foundPosition) {
                // need to offset to the right
                val offset = foundPosition - itemPosition
                return currentInfinitePosition + offset
            } else if (foundPosition >= 0 && itemPosition > foundPosition) {
                // need to offset to the left
                val offset = itemPosition - foundPosition
                return currentInfinitePosition - offset
            }
        }

        return foundPosition
    }
}
