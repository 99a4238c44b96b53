/*
 * Builds the rows for the picks list. It takes the payload list for the selected section type and
 * narrows it to the filter's league when a filter is set. It then splits the result into unlocked
 * and locked cards depending on login state. Unlocked cards always come before locked ones, and an
 * empty result becomes one empty-message row.
 */
package com.cydevia.leaguesections.picks.more.ui.adapter

import com.cydevia.fantasy.FantasyHelper
import com.cydevia.leaguesections.picks.more.ui.model.PicksLockedCard
import com.cydevia.leaguesections.picks.more.ui.model.PicksMoreEmptyMessageModel
import com.cydevia.leaguesections.picks.more.ui.model.PicksMoreFilterModel
import com.cydevia.leaguesections.picks.more.ui.model.PicksUnlockedCard
import com.cydevia.leaguesections.picks.ui.model.PicksSectionTypeEnum
import com.cydevia.leaguesections.picks.viewmodel.BestBetsPayload

class PicksMoreDataList(val items: List<IPicksMoreItem>) {
    companion object {
        /**
         * A null payload or a null list for the type falls back to an empty list, which ends in
         * the empty-message row.
         */
        fun build(selectedType: PicksSectionTypeEnum, selectedFilter: PicksMoreFilterModel?, bestBetsPayload: BestBetsPayload?): PicksMoreDataList {
            val fullList = when (selectedType) {
                PicksSectionTypeEnum.TOP_PICKS -> bestBetsPayload?.topPicks
                PicksSectionTypeEnum.TOP_LONGSHOTS -> bestBetsPayload?.topLongshots
            } ?: ArrayList()

            // A null filter keeps every pick; otherwise only picks whose leagueInt equals the
            // filter's leagueInt remain.
            val payloadList = selectedFilter?.let {
                fullList.filter { betModel -> betModel.leagueInt == selectedFilter.leagueInt }
            } ?: fullList

            val unlockedCards = ArrayList<PicksUnlockedCard>()
            val lockedCards = ArrayList<PicksLockedCard>()

            // Logged-in users get every pick unlocked, whatever the filter.
            if (FantasyHelper.isLoggedIn()) {
                payloadList.mapTo(unlockedCards) { bestBetModel ->
                    PicksUnlockedCard.build(selectedType, bestBetModel)
                }
            } else if (payloadList.size > (if (selectedFilter != null) NUMBER_OF_UNLOCKED_FILTERED_CARDS else NUMBER_OF_UNLOCKED_CARDS)) {
                // Logged out users only get the first few cards unlocked, the rest are locked
                val numberOfUnlockedCards = if (selectedFilter != null) {
                    NUMBER_OF_UNLOCKED_FILTERED_CARDS
                } else {
                    NUMBER_OF_UNLOCKED_CARDS
                }
                // With no filter and 5 picks, picks 0–1 become unlocked and 2–4 locked; with a
                // filter and 3 picks, pick 0 is unlocked and 1–2 locked.
                payloadList.subList(0, numberOfUnlockedCards).mapTo(unlockedCards) { betModel ->
                    PicksUnlockedCard.build(selectedType, betModel)
                }

                payloadList.subList(numberOfUnlockedCards, payloadList.size).mapTo(lockedCards) { betModel ->
                    PicksLockedCard.build(selectedType, betModel)
                }
            } else {
                // When logged out with no more picks than the limit (for example 2 with no
                // filter), all of them stay unlocked and none are locked.
                payloadList.mapTo(unlockedCards) { bestBetModel ->
                    PicksUnlockedCard.build(selectedType, bestBetModel)
                }
            }

            val allItems = ArrayList<IPicksMoreItem>()
            allItems.addAll(unlockedCards)
            allItems.addAll(lockedCards)
            // The empty row carries the filter's league, or null when unfiltered.
            if (allItems.isEmpty()) {
                allItems.add(PicksMoreEmptyMessageModel(type = selectedType, leagueInt = selectedFilter?.leagueInt))
            }

            return PicksMoreDataList(allItems)
        }
    }
}

/**
 * Counts of picks left unlocked for logged-out users, without and with a league filter.
 */
private const val NUMBER_OF_UNLOCKED_CARDS = 2
private const val NUMBER_OF_UNLOCKED_FILTERED_CARDS = 1
