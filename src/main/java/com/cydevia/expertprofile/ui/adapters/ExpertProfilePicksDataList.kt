/*
 * Turns an expert's picks payload and the user's current league and market choices into the
 * ordered row list for the picks screen, or into a one-row error list. build first derives the
 * league and market filter menus from all picks. It then narrows past and upcoming picks with
 * filterPicks and appends rows in a fixed order: filter row, subscriber content, promo card or
 * upcoming section, then past picks. getPicksLeagueName supplies the league label for both the
 * menu and the selected filter.
 */
package com.cydevia.expertprofile.ui.adapters

import android.content.Context

import com.cydevia.common.filters.ui.adapter.IFilterItem
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.common.recyclerview.models.SectionHeaderModel
import com.cydevia.data.Constants
import com.cydevia.expertprofile.ui.model.ExpertProfileFilter
import com.cydevia.expertprofile.ui.model.ExpertProfileFilterLeague
import com.cydevia.expertprofile.ui.model.ExpertProfileMetaModel
import com.cydevia.expertprofile.ui.model.ExpertProfileNoPicksModel
import com.cydevia.expertprofile.ui.model.ExpertProfilePayloadModel
import com.cydevia.expertprofile.ui.model.ExpertProfilePickCard
import com.cydevia.expertprofile.ui.model.ExpertProfileSubscriberContentModel
import com.cydevia.expertprofile.viewmodel.ExpertProfilePick
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class ExpertProfilePicksDataList {
    companion object {
        /**
         * Rows are only ever appended, so list order is screen order. A null or empty selection
         * string means no filter on that axis. A card starts expanded only when its pickId is in
         * expandedCardIds; when that list is null, every card is built collapsed.
         */
        fun build(
            expertMeta: ExpertProfileMetaModel,
            expertProfilePayload: ExpertProfilePayloadModel,
            expandedCardIds: List<String>?,
            selectedLeagueFilterDesc: String?,
            selectedMarketType: String?,
            context: Context,
            filters: List<IFilterItem>
        ): List<IExpertProfilePicksItem> {
            val finalList = mutableListOf<IExpertProfilePicksItem>()

            // Filters
            val leaguesFilterMenuFromUpcomingPicks =
                expertProfilePayload.pastPicks.map { pick ->
                    ExpertProfileFilterLeague(
                        getPicksLeagueName(pick.leagueDesc),
                        pick.leagueDesc
                    )
                } +
            expertProfilePayload.upcomingPicks.map { pick ->
                ExpertProfileFilterLeague(
                    getPicksLeagueName(pick.leagueDesc),
                    pick.leagueDesc
                )
            }
            // Leagues come from past and upcoming picks alike, so a league with only past picks is
            // still offered. distinct drops repeats by ExpertProfileFilterLeague equality, and the
            // rest is sorted by label. The all-picks entry, with a null leagueDesc, is put in
            // front so it is always the first option.
            val leaguesFilterMenu = leaguesFilterMenuFromUpcomingPicks
                .distinct()
                .sortedBy { it.displayName }
                .let { leagues ->
                    listOf(
                        ExpertProfileFilterLeague(
                            context.getString(R.string.expert_profile_all_picks),
                            leagueDesc = null
                        )
                    ) + leagues
                }
            // Both lists are narrowed by the same selections and keep their own input order.
            val pastPicksFiltered = filterPicks(
                expertProfilePayload.pastPicks,
                selectedLeagueFilterDesc,
                selectedMarketType
            )
            val upcomingPicksFiltered = filterPicks(
                expertProfilePayload.upcomingPicks,
                selectedLeagueFilterDesc,
                selectedMarketType
            )
            // Count shown in the live-picks header. With a market or league selected, it is the
            // filtered upcoming count; with neither, it is the full upcoming count, which
            // filterPicks would return unchanged anyway. E.g. 5 upcoming picks with 2 in the
            // selected market gives 2.
            val premiumPicksCount = when {
                !selectedMarketType.isNullOrEmpty() -> {
                    upcomingPicksFiltered.size
                }
                selectedLeagueFilterDesc.isNullOrEmpty() -> {
                    expertProfilePayload.upcomingPicks.size
                }
                else -> {
                    upcomingPicksFiltered.size
                }
            }

            // Upcoming first, then past, so market types seen in upcoming picks come earlier in
            // the market menu.
            val orderedPicks = (expertProfilePayload.upcomingPicks + expertProfilePayload.pastPicks)
            val filteredPicks = upcomingPicksFiltered + pastPicksFiltered
            // The market menu ignores the selected market type, so every market of the chosen
            // league stays on offer while one is picked. distinct runs before filterNotNull, which
            // keeps first-seen order.
            val marketTypeFilters =
                when {
                    !selectedLeagueFilterDesc.isNullOrEmpty() -> {
                        // A pick is in the league when its sportCode equals the code
                        // leagueFromCode maps the selection to, the same test filterPicks uses.
                        val leagueSportCode = Constants.leagueFromCode(selectedLeagueFilterDesc)
                        orderedPicks.filter { it.sportCode == leagueSportCode }
                            .map { it.selection.marketType }
                            .distinct()
                            .filterNotNull()
                    }
                    else -> {
                        orderedPicks.map { it.selection.marketType }
                            .distinct()
                            .filterNotNull()
                    }
                }

            // The filter row needs premium access or at least one past pick, so a user without
            // access who has only upcoming picks gets no filter row.
            if (expertProfilePayload.isUserAuthorizedForSportsLineContent ||
                    expertProfilePayload.pastPicks.isNotEmpty()
            ) {
                finalList.add(
                    ExpertProfileFilter(
                        leaguesFilterMenu,
                        marketTypeFilters,
                        getPicksLeagueName(selectedLeagueFilterDesc),
                        selectedMarketType,
                        filters
                    )
                )
            }
            // Return earlier if no picks match the selected filters
            if (filteredPicks.isEmpty()) {
                // When nothing matches, the list holds the filter row, when shown, and the no-picks
                // row. No sections are added.
                finalList.add(ExpertProfileNoPicksModel())
                return finalList
            }
            // Reached only when at least one pick matches, and always placed before the pick
            // sections.
            finalList.add(ExpertProfileSubscriberContentModel())

            // A promo card takes the place of the upcoming cards: upcoming picks are then counted
            // in the header but never listed.
            if (expertProfilePayload.promoCard != null) {
                // Premium CTA Card
                if (premiumPicksCount > 0) {
                    // The header is skipped when the count is zero, leaving the promo card alone.
                    // The count is passed twice, once to choose the plural form and once as a
                    // format argument after the first name.
                    finalList.add(
                        SectionHeaderModel(
                            SportCaster.getInstance().resources.getQuantityString(
                                R.plurals.expert_profile_live_picks_count,
                                premiumPicksCount,
                                expertMeta.firstName,
                                premiumPicksCount
                            ),
                            0,
                            R.style.TextAppearance_ArrowHead_Title2,
                            false
                        )
                    )
                }
                finalList.add(expertProfilePayload.promoCard)
            } else if (expertProfilePayload.isUserAuthorizedForSportsLineContent &&
                upcomingPicksFiltered.isNotEmpty()
            ) {
                // Upcoming pick cards
                finalList.add(
                    SectionHeaderModel(
                        SportCaster.getInstance().resources.getQuantityString(
                            R.plurals.expert_profile_live_picks_count,
                            premiumPicksCount,
                            expertMeta.firstName,
                            premiumPicksCount
                        ),
                        0,
                        R.style.TextAppearance_ArrowHead_Title2,
                        false
                    )
                )
                // Each card starts expanded only if its pickId is in expandedCardIds.
                finalList.addAll(
                    upcomingPicksFiltered
                        .map { pick ->
                            ExpertProfilePickCard.build(
                                pick,
                                expandedCardIds?.contains(pick.pickId) ?: false
                            )
                        }
                )
            }

            // Past picks section
            if (pastPicksFiltered.isNotEmpty()) {
                // Added whenever a past pick matches the filters, whatever the access or promo
                // card state.
                finalList.add(
                    SectionHeaderModel(
                        SportCaster.getInstance()
                            .getString(R.string.expert_profile_previous_picks, expertMeta.firstName),
                        0,
                        R.style.TextAppearance_ArrowHead_Title2
                    )
                )
                finalList.addAll(pastPicksFiltered.map {
                    ExpertProfilePickCard.build(
                        it,
                        expandedCardIds?.contains(it.pickId) ?: false
                    )
                })
            }

            return finalList
        }

        /**
         * Returns the name of the navigation league found for the code. When none is found, it
         * returns the code upper-cased, e.g. abc becomes ABC.
         */
        private fun getPicksLeagueName(leagueDesc: String?): String? {
            // Attempt to get the real league name first, fall back to the upper-cased leagueDesc if not found
            return NavigationManager
                .getLeagueBySportCode(Constants.leagueFromCode(leagueDesc))?.getLeagueName()
                ?: leagueDesc?.uppercase()
        }

        /**
         * Market type is applied first, then league. Each filter is skipped when its selection is
         * null or empty, and with neither applied the result is a copy of picks in the same order.
         */
        private fun filterPicks(
            picks: List<ExpertProfilePick>,
            selectedLeagueFilter: String?,
            selectedMarketType: String?
        ): List<ExpertProfilePick> {
            var filteredPicks = picks.toList()
            if (!selectedMarketType.isNullOrEmpty()) {
                filteredPicks = filteredPicks.filter { it.selection.marketType == selectedMarketType }
            }
            if (!selectedLeagueFilter.isNullOrEmpty()) {
                Constants.leagueFromCode(selectedLeagueFilter).let { leagueCode ->
                    filteredPicks = filteredPicks.filter { it.sportCode == leagueCode }
                }
            }
            return filteredPicks
        }

        /**
         * Stands in for build when picks cannot be shown: a single error row whose primary action
         * is labelled refresh.
         */
        fun buildError(context: Context): List<IExpertProfilePicksItem> {
            val finalList = mutableListOf<IExpertProfilePicksItem>()
            finalList.add(
                CommonInlineMessageModel(
                    title = context.getString(R.string.expert_profile_picks_error_title),
                    inlineMessageType = InlineMessageType.ERROR,
                    description = context.getString(R.string.expert_profile_picks_error_message),
                    primaryActionLabel = context.getString(R.string.refresh),
                    buttonDrawableResId = R.drawable.ic_refresh_expert
                )
            )
            return finalList
        }
    }
}
