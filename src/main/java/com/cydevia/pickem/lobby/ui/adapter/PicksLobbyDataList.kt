package com.cydevia.pickem.lobby.ui.adapter

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.utils.Clock
import com.cydevia.pickem.common.ui.model.PicksGlobalMessageModel
import com.cydevia.pickem.lobby.ui.model.PicksAllPoolsHiddenModel
import com.cydevia.pickem.lobby.ui.model.PicksCreatePoolPromoModel
import com.cydevia.pickem.lobby.ui.model.PicksLobbySeasonEndedModel
import com.cydevia.pickem.lobby.ui.model.PicksMyPoolsHeader
import com.cydevia.pickem.lobby.ui.model.PicksPlayForPrizesPromoModel
import com.cydevia.pickem.lobby.ui.model.PicksPoolItem
import com.cydevia.pickem.lobby.viewmodels.PicksLobbyPayload
import com.cydevia.settings.debug.DebugSettingsRepository

/**
 * The data list for the Picks Lobby
 */
class PicksLobbyDataList(val items: List<PicksLobbyAdapter.IPicksLobbyItem>) {

    companion object {

        /**
         * Build the list of items that goes in the Picks Lobby
         */
        fun build(
            picksLobbyPayload: PicksLobbyPayload,
            isNarrowDevice: Boolean,
            lobbyGlobalMessage: PicksGlobalMessageModel?,
        ): PicksLobbyDataList {
            // The global message, if any, goes in first. Both builders only append after it, apart
            // from the season-ended row, which is inserted ahead of it at index 0.
            val items = mutableListOf<PicksLobbyAdapter.IPicksLobbyItem>()

            // if we have a global lobby message, put it at the top of the other displayable items
            lobbyGlobalMessage?.let { items.add(it) }

            // Both orders apply the same season-ended rule; only the position of My Pools relative
            // to Play For Prizes differs.
            if (isLobbyPrimaryOrder()) {
                buildPrimaryOrderLobby(picksLobbyPayload, items, isNarrowDevice)
            } else {
                buildSecondaryOrderLobby(
                    picksLobbyPayload = picksLobbyPayload,
                    items = items,
                    isNarrowDevice = isNarrowDevice,
                )
            }

            return PicksLobbyDataList(items = items)
        }

        private fun buildPrimaryOrderLobby(
            picksLobbyPayload: PicksLobbyPayload,
            items: MutableList<PicksLobbyAdapter.IPicksLobbyItem>,
            isNarrowDevice: Boolean,
        ) {
            // holder for all the full lobby items
            val fullLobbyItems = mutableListOf<PicksLobbyAdapter.IPicksLobbyItem>()


            // play for prizes is the first item in the lobby
            buildPlayForPrizesOrNull(picksLobbyPayload)?.let { fullLobbyItems.add(it) }

            // my pools items are always in the middle of the lobby order
            addMyPoolsItemsIfUserHasPools(
                picksLobbyPayload = picksLobbyPayload,
                items = fullLobbyItems,
                isNarrowDevice = isNarrowDevice,
            )

            // create pool is last in the lobby order
            buildCreatePoolOrNull()?.let { fullLobbyItems.add(it) }


            // if there are no lobby items other than global messages (or it is forced in debug settings),
            // show lobby season ended
            val hideFullLobby = fullLobbyItems.isEmpty()
                    || fullLobbyItems.all { it is PicksGlobalMessageModel }
                    || DebugSettingsRepository.isLobbySeasonHasEndedDisplayForced()

            // fullLobbyItems is empty only when the user has no pools, is enrolled in both
            // challenges and the create-pool removal date has passed, with no debug override. The
            // season-ended row goes to index 0, ahead of any global message, and when the debug
            // setting forces it the normal items still follow.
            if (!hideFullLobby) {
                // otherwise, add everything back to the primary items holder
                items.addAll(fullLobbyItems)
            } else {
                // and add the lobby season ended graphic at the top
                items.add(0, PicksLobbySeasonEndedModel(AppConfigManager.getFootballPickemLogo()))

                // and add the remaining lobby items after it
                items.addAll(fullLobbyItems)
            }
        }

        /**
         * Same rules as buildPrimaryOrderLobby; My Pools rows come first, then Play For Prizes,
         * then Create Pool.
         */
        private fun buildSecondaryOrderLobby(
            picksLobbyPayload: PicksLobbyPayload,
            items: MutableList<PicksLobbyAdapter.IPicksLobbyItem>,
            isNarrowDevice: Boolean,
        ) {
            // holder for all the full lobby items
            val fullLobbyItems = mutableListOf<PicksLobbyAdapter.IPicksLobbyItem>()

            // Add my pools promos ABOVE prizes
            addMyPoolsItemsIfUserHasPools(
                picksLobbyPayload = picksLobbyPayload,
                items = fullLobbyItems,
                isNarrowDevice = isNarrowDevice,
            )

            buildPlayForPrizesOrNull(picksLobbyPayload)?.let { fullLobbyItems.add(it) }

            buildCreatePoolOrNull()?.let { fullLobbyItems.add(it) }

            // if there are no lobby items other than global messages (or it is forced in debug settings),
            // show lobby season ended
            val hideFullLobby = fullLobbyItems.isEmpty()
                    || fullLobbyItems.all { it is PicksGlobalMessageModel }
                    || DebugSettingsRepository.isLobbySeasonHasEndedDisplayForced()

            // otherwise, add everything back to the primary items holder
            if (!hideFullLobby) {
                items.addAll(fullLobbyItems)
            } else {
                // and add the lobby season ended graphic at the top
                items.add(0, PicksLobbySeasonEndedModel(AppConfigManager.getFootballPickemLogo()))

                // and add the remaining lobby items after it
                items.addAll(fullLobbyItems)
            }
        }

        /**
         * Appends a header whenever the user has pools, followed by one row per visible entry in
         * payload order, or a single all-hidden row when none are visible. Nothing is added for a
         * user without pools.
         */
        private fun addMyPoolsItemsIfUserHasPools(
            picksLobbyPayload: PicksLobbyPayload,
            items: MutableList<PicksLobbyAdapter.IPicksLobbyItem>,
            isNarrowDevice: Boolean,
        ) {
            if (picksLobbyPayload.userHasPools()) {
                val myPoolsHeader = PicksMyPoolsHeader.build()
                items.add(myPoolsHeader)
                if (picksLobbyPayload.userHasVisiblePools()) {
                    picksLobbyPayload.getVisibleEntries().forEach { entry ->
                        items.add(
                            PicksPoolItem.build(
                                entry = entry,
                                picksLobbyPayload = picksLobbyPayload,
                                isNarrowDevice = isNarrowDevice,
                            )
                        )
                    }
                } else {
                    val allMyPoolsAreHidden = PicksAllPoolsHiddenModel.build()
                    items.add(allMyPoolsAreHidden)
                }
            }
        }


        /**
         * Null only when the user is enrolled in both college and pro challenges and the debug
         * override is off; enrollment in just one still shows the promo, built with both flags.
         */
        private fun buildPlayForPrizesOrNull(
            picksLobbyPayload: PicksLobbyPayload,
        ): PicksPlayForPrizesPromoModel? = when {
            (picksLobbyPayload.isEnrolledInCollegeChallenge() &&
                    picksLobbyPayload.isEnrolledInProChallenge()) &&
                    !DebugSettingsRepository.isPicksChallengePromoForced() -> null
            else -> PicksPlayForPrizesPromoModel.build(
                isEnrolledInCollegeChallenge = picksLobbyPayload.isEnrolledInCollegeChallenge(),
                isEnrolledInProChallenge = picksLobbyPayload.isEnrolledInProChallenge(),
            )
        }

        /**
         * The promo shows when no removal date is configured. The date is compared with Clock
         * seconds and the check is strict: with shownUntil = 1000, now = 1000 still shows it and
         * 1001 hides it. The debug setting keeps it regardless.
         */
        private fun buildCreatePoolOrNull(): PicksCreatePoolPromoModel? {
            val now = Clock().currentTimeSeconds()
            val shownUntil = AppConfigManager.getPicksLobbyCreatePoolRemovalDate()
            return when {
                shownUntil != null && now > shownUntil &&
                        !DebugSettingsRepository.isPicksCreatePoolPromoForced() -> null
                else -> PicksCreatePoolPromoModel.build()
            }
        }

        /**
         * If true (or not configured), the lobby is displayed with the following order:
         *
         * - Play For Prizes (promo)
         * - My Pools list
         * - Create pool button (promo)
         *
         * If false, the lobby is displayed in the following order:
         *
         * - My Pools list
         * - Play For Prizes (promo)
         * - Create pool button (promo)
         */
        private fun isLobbyPrimaryOrder(): Boolean = AppConfigManager.isLobbyPrimaryOrder() != false
    }
}
