/*
 * Turns an expert-picks payload into the flat, ordered list of row models that the game page's
 * expert-picks screen shows. build is the entry point. An empty payload goes to buildEmptyState.
 * Otherwise build stacks a count header, a filter strip from buildCardFilters, the pick cards with
 * inline ads from buildExpertPickCards, an optional SportsLine link and an attribution row. Both
 * paths read game meta from the view model's live data at call time, so the rows depend on whether
 * that data has arrived.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter

import androidx.lifecycle.LifecycleOwner

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.expertpicks.data.ExpertPick
import com.cydevia.common.expertpicks.data.ExpertPickGame
import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedPropCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedStandardCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertPicksUnlockedCardModel
import com.cydevia.common.expertpicks.ui.model.SubscriptionHighlightModel
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksCountHeaderModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksFilter
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksFilterClear
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksFilterList
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksNoExpertsModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksPromoHottestModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksPromoHottestUiModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksValueCardModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.SportsLineLinkCardModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.UnauthorizedCard
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksPayload
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.PrimpyConst

class ExpertPicksDataList(
    val items: List<IExpertPicksItem>
) {
    companion object {
        /**
         * Ad positions passed to AdUtils for the first, second and third inline ad. They match the
         * slots the ads take in buildExpertPickCards: after the 1st, 4th and 7th card.
         */
        private const val FIRST_INLINE_AD_RELATIVE_POSITION = 1
        private const val SECOND_INLINE_AD_RELATIVE_POSITION = 4
        private const val THIRD_INLINE_AD_RELATIVE_POSITION = 7

        fun build(
            lifecycleOwner: LifecycleOwner,
            gameTrackerViewModel: GameDetailsViewModel,
            payload: ExpertPicksPayload,
            selectedMarketType: String?,
            expandedPickIds: List<String>?,
            williamHillInlineAdModel: InlineAdModel?
        ): ExpertPicksDataList {
            if (payload.expertPicks.isEmpty()) {
                return buildEmptyState(
                    gameDetailsViewModel = gameTrackerViewModel,
                    payload = payload,
                    lifecycleOwner = lifecycleOwner
                )
            }

            val list = ArrayList<IExpertPicksItem>()
            // The header counts every pick in the payload, not the filtered ones, so it does not
            // change while a market filter is on.
            list.add(ExpertPicksCountHeaderModel(payload.expertPicks.size))
            list.add(buildCardFilters(payload.expertPicks, selectedMarketType))
            list.addAll(
                buildExpertPickCards(
                    lifecycleOwner = lifecycleOwner,
                    gameDetailsViewModel = gameTrackerViewModel,
                    payload = payload,
                    selectedMarketType = selectedMarketType,
                    expandedPickIds = expandedPickIds,
                    williamHillInlineAdModel = williamHillInlineAdModel
                )
            )

            // The link card is added only for authorized users whose game meta has loaded with a
            // non-empty abbreviation. buildEmptyState, by contrast, always adds one.
            val sportslineCardModel = if (payload.isAuthorizedForSportsLineContent) {
                gameTrackerViewModel.gameMetaLiveData.value?.gameAbbr?.takeIf { it.isNotEmpty() }
                    ?.let { gameAbbr ->
                        val leagueId = gameTrackerViewModel.leagueId
                        SportsLineLinkCardModel(leagueId, gameAbbr)
                    }
            } else {
                null
            }

            sportslineCardModel?.let(list::add)
            list.add(GametrackerAttribution())

            return ExpertPicksDataList(list)
        }

        /**
         * Returns either a Clear button plus the single selected filter, or one filter per
         * distinct market type in FILTER_ORDER order.
         */
        private fun buildCardFilters(
            payloadPicks: List<ExpertPick>,
            selectedMarketType: String?
        ): ExpertPicksFilterList {
            val list = ArrayList<IExpertPicksFilterItem>()

            // If user is filtering, add a Clear Filters button
            if (!selectedMarketType.isNullOrEmpty()) {
                // Counted over all payload picks, so the chip shows how many picks the selected
                // market has.
                val pickCount = payloadPicks.count { it.pickInfo.marketType == selectedMarketType }
                list.add(ExpertPicksFilterClear())
                ExpertPicksFilter.build(
                    marketType = selectedMarketType,
                    count = pickCount,
                    isSelected = true,
                    isEnabled = true
                )?.let {
                    list.add(it)
                    // Returning here keeps the strip to just Clear and the active filter. If
                    // ExpertPicksFilter.build returns null, the Clear item stays in the list and
                    // the full set of filters below is appended after it.
                    return ExpertPicksFilterList(list)
                }
            }

            // distinctBy keeps the first pick of each market type, including a null type, which
            // mapNotNull drops after sorting. Types missing from FILTER_ORDER get index -1 and
            // sort ahead of the known ones. They keep payload order among themselves, since
            // sortedBy is stable. Example: PROP, MONEY_LINE, PROP, TOTAL gives indexes 3, 1, -1
            // and the order TOTAL, MONEY_LINE, PROP.
            val uniqueMarketTypes = payloadPicks
                .distinctBy { it.pickInfo.marketType }
                .sortedBy { FILTER_ORDER.indexOf(it.pickInfo.marketType) }
                .mapNotNull { it.pickInfo.marketType }

            uniqueMarketTypes.forEach { marketType ->
                val pickCount = payloadPicks.count { it.pickInfo.marketType == marketType }
                // With only one distinct market type every chip is disabled, since filtering would
                // not change the list.
                ExpertPicksFilter.build(
                    marketType = marketType,
                    count = pickCount,
                    isSelected = false,
                    isEnabled = uniqueMarketTypes.size > 1
                )?.let {
                    list.add(it)
                }
            }

            return ExpertPicksFilterList(list)
        }

        private fun buildExpertPickCards(
            lifecycleOwner: LifecycleOwner,
            gameDetailsViewModel: GameDetailsViewModel,
            payload: ExpertPicksPayload,
            selectedMarketType: String?,
            expandedPickIds: List<String>?,
            williamHillInlineAdModel: InlineAdModel?
        ): List<IExpertPicksItem> {
            val list = ArrayList<IExpertPicksItem>()
            // Without game meta no card can get its pickGame. In that case only the William Hill
            // ad is returned, when given, and the promo and other ads are skipped.
            val gameMeta = gameDetailsViewModel.gameMetaLiveData.value ?: run {
                // If we don't have the game meta data we can't render the picks yet
                if (williamHillInlineAdModel != null) {
                    list.add(williamHillInlineAdModel)
                }

                return list
            }

            val picks = buildList {
                // A null or empty selection keeps every pick; otherwise only picks whose market
                // type equals it exactly are kept.
                payload.expertPicks.filter { pick ->
                    if (selectedMarketType.isNullOrEmpty()) {
                        return@filter true
                    }

                    pick.pickInfo.marketType == selectedMarketType
                }.forEach { pickWithoutGame ->
                    val expertPick = pickWithoutGame.copy(pickGame = ExpertPickGame.build(gameMeta))

                    // The debug setting forces every pick into a locked card. Each card is built
                    // from a copy whose pickGame comes from the current game meta, so the payload
                    // picks themselves are not changed.
                    if (expertPick.isLocked || DebugSettingsRepository.expertPicksAlwaysLocked) {
                        if (expertPick.isPropPick) {
                            // Expanded state comes from expandedPickIds; a null list means every
                            // card starts collapsed.
                            val isExpandedByDefault =
                                expandedPickIds?.contains(expertPick.expertPickId) == true
                            ExpertPicksLockedPropCardModel.build(
                                expertPick,
                                isExpandedByDefault
                            )
                        } else {
                            val isExpandedByDefault =
                                expandedPickIds?.contains(expertPick.expertPickId) == true
                            ExpertPicksLockedStandardCardModel.build(
                                expertPick,
                                isExpandedByDefault
                            )
                        }
                    } else {
                        val isExpandedByDefault =
                            expandedPickIds?.contains(expertPick.expertPickId) == true
                        // Each model builder may return null. The ?.let below drops such picks, so
                        // they leave no row and take no ad slot.
                        ExpertPicksUnlockedCardModel.build(
                            expertPick,
                            isExpandedByDefault,
                            false
                        )
                    }?.let(this::add)
                }

                // Users without SportsLine access get the hottest experts promo, or the unauthorized card when there is none
                if (!payload.isAuthorizedForSportsLineContent) {
                    // The promo or fallback card goes into picks, so it counts when ad slots are
                    // chosen below.
                    val card = payload.hottestExperts?.let { hottestExpertsPromo ->
                        ExpertPicksPromoHottestUiModel(
                            hottestModel = hottestExpertsPromo,
                            isAuthorizedForSportsLineContent = payload.isAuthorizedForSportsLineContent,
                            isUserLoggedIn = FantasyHelper.isLoggedIn(),
                            trackingSpec = ExpertPicksSubscribeTrackingInfo.buildForHottestExpertCard()
                        )
                    } ?: UnauthorizedCard.build()

                    add(card)
                }
            }

            // Insert three inline ads into the list of picks. One after the first pick, one after the fourth and one after the seventh
            var inlineAdCount = 0
            picks.forEachIndexed { index, expertPickItem ->
                list.add(expertPickItem)

                // An ad follows the items at index 0, 3 and 6, with at most three in total.
                // Example: five picks give pick0, ad(1), pick1, pick2, pick3, ad(4), pick4. A
                // single pick still gets one ad after it.
                if (inlineAdCount < 3 && index % 3 == 0) {
                    val adRelativePosition = when (inlineAdCount) {
                        0 -> FIRST_INLINE_AD_RELATIVE_POSITION
                        1 -> SECOND_INLINE_AD_RELATIVE_POSITION
                        else -> THIRD_INLINE_AD_RELATIVE_POSITION
                    }

                    // Only the first slot uses the William Hill model. Later slots, and the first
                    // slot when none is given, get a new inline ad from AdUtils with the slot's
                    // relative position.
                    val adModel = if (inlineAdCount == 0 && williamHillInlineAdModel != null) {
                        williamHillInlineAdModel
                    } else {
                        AdUtils.createInlineAdModel(
                            gameDetailsViewModel = gameDetailsViewModel,
                            lifecycleOwner = lifecycleOwner,
                            unitIdSuffix = "/expert-picks",
                            adPosition = adRelativePosition
                        )
                    }

                    list.add(adModel)
                    inlineAdCount++
                }
            }

            return list
        }

        /**
         * Builds the rows shown when there are no picks. A null payload is treated as not
         * authorized for SportsLine content.
         */
        fun buildEmptyState(
            gameDetailsViewModel: GameDetailsViewModel,
            payload: ExpertPicksPayload? = null,
            lifecycleOwner: LifecycleOwner
        ): ExpertPicksDataList {
            val list = ArrayList<IExpertPicksItem>()

            // The SAP link flag turns true only when game meta is present, its league maps to one
            // listed in the app config's league filters, and NavigationManager reports that league
            // as shown.
            var shouldShowSapLink = false
            val gameMetaModel = gameDetailsViewModel.gameMetaLiveData.value

            if (gameMetaModel != null) {
                val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(gameMetaModel.leagueId)
                if (AppConfigManager.getSplnLeagueFilters()?.contains(primpyLeague) == true) {
                    shouldShowSapLink = NavigationManager.isLeagueUserShown(primpyLeague!!)
                }
            }

            val noExpertsModel =
                ExpertPicksNoExpertsModel.build(payload, gameMetaModel, shouldShowSapLink)
            list.add(noExpertsModel)

            // If the user needs to unlock sportsline picks, display a few subscription highlights if we send them to this in the gametracker
            if (payload?.isAuthorizedForSportsLineContent != true) {
                // Null highlights are dropped, but a list holding only nulls still yields an empty
                // value card. A null list adds no card.
                gameDetailsViewModel.expertPicksValueHighlights?.mapNotNull {
                    if (it == null) return@mapNotNull null

                    SubscriptionHighlightModel(it)
                }?.let {
                    list.add(ExpertPicksValueCardModel.build(it))
                }
            }

            // Added here even without game meta, with an empty abbreviation in that case.
            val sportslineCardModel =
                SportsLineLinkCardModel(
                    leagueId = gameDetailsViewModel.leagueId,
                    gameAbbr = gameMetaModel?.gameAbbr.orEmpty()
                )
            list.add(sportslineCardModel)

            // A single ad at the first relative position follows the link card.
            val adModel = AdUtils.createInlineAdModel(
                gameDetailsViewModel = gameDetailsViewModel,
                lifecycleOwner = lifecycleOwner,
                unitIdSuffix = "/expert-picks",
                adPosition = FIRST_INLINE_AD_RELATIVE_POSITION
            )
            list.add(adModel)

            list.add(GametrackerAttribution())

            return ExpertPicksDataList(list)
        }

        /**
         * Sort key for the filter strip; market types not listed here come first.
         */
        private val FILTER_ORDER = listOf("POINT_SPREAD", "MONEY_LINE", "OVER_UNDER", "PROP")
    }
}
