/*
 * Flattens a picks tab payload, an optional inline ad, a list of games and the names of expanded
 * leagues into one ordered list of rows for the picks RecyclerView. build appends sections in a
 * fixed order: bracket and OPM promos when remote config and the payload allow them, then top
 * picks per league behind collapsible headers, longshots, today's early-edge video, the ad, games,
 * and finally news under an expert insights header. Each section adds its own header only when it
 * has content. The empty-message row is added only when nothing else was and the first load has
 * been attempted.
 */
package com.cydevia.leaguesections.picks.ui.adapter

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.Game
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.recyclerview.models.SectionHeaderModel
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.leaguesections.picks.ui.model.BracketsPromoModel
import com.cydevia.leaguesections.picks.ui.model.GameLobbyModel
import com.cydevia.leaguesections.picks.ui.model.HorizontalPicksScrollerModel
import com.cydevia.leaguesections.picks.ui.model.IPicksCard
import com.cydevia.leaguesections.picks.ui.model.OpmPromoModel
import com.cydevia.leaguesections.picks.ui.model.PicksCTAModel
import com.cydevia.leaguesections.picks.ui.model.PicksEmptyMessageModel
import com.cydevia.leaguesections.picks.ui.model.PicksHeaderModel
import com.cydevia.leaguesections.picks.ui.model.PicksLeagueHeaderModel
import com.cydevia.leaguesections.picks.ui.model.PicksSectionTypeEnum
import com.cydevia.leaguesections.picks.ui.model.PicksTabPayload
import com.cydevia.leaguesections.picks.ui.model.SportsLineEarlyEdgeModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cysario.sclib.R

/**
 * Holds the built rows in display order; instances are made by build.
 */
class PicksDataList(val items: List<IPicksItem>) {
    companion object {
        fun build(
            picksTabPayload: PicksTabPayload,
            whInlineAdModel: InlineAdModel?,
            games: List<Game>,
            initialLoadAttempted: Boolean,
            expandedLeagues: List<String>
        ): PicksDataList {
            val items = mutableListOf<IPicksItem>()

            // Promos / Announcements
            val userHasBracketTeams: Boolean? = picksTabPayload.userHasBracketTeams
            // A null flag skips the promo; true and false choose between the two config-driven
            // variants.
            if(AppConfigManager.hasMorePromoBracketsConfigAvailable() && userHasBracketTeams != null) {
                addBracketGamesPromo(userHasBracketTeams, items)
            }

            val userHasOpmPools: Boolean? = picksTabPayload.userHasOpmPools
            if(AppConfigManager.hasMorePromoOpmConfigAvailable() && userHasOpmPools != null) {
                addOpmPromo(userHasOpmPools, items)
            }

            // Top Picks
            if (picksTabPayload.payloadHasTopPicksCardsToDisplay()) {
                items.add(
                    PicksHeaderModel(
                        imageId = R.drawable.ic_picks_tab_top_picks_header_logo,
                        titleId = R.string.picks_tab_top_picks_header_title,
                        descriptionId = R.string.picks_tab_top_picks_header_description
                    )
                )

                // Records whether a league row was added above; the catch-all row gets its own
                // collapsible header only when one was.
                var addedPreviousSection = false
                // NFL
                if (picksTabPayload.nflTopPicksCards.isNotEmpty()) {
                    // The !! throws if no league maps to this internal value. If the display name
                    // is null, the row is skipped but addedPreviousSection is still set.
                    val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(0)!!
                    NavigationManager.getLeagueDisplayName(primpyLeague)?.let {
                        addTopPicksRow(
                            leagueDisplayName = it,
                            leagueLogoUrl = NavigationManager.getLeagueLogoByLeagueId(primpyLeague),
                            leagueDesc = PrimpyConst.getInternalLeagueFromPrimpyLeague(primpyLeague),
                            cards = picksTabPayload.nflTopPicksCards,
                            items = items,
                            isExpanded = expandedLeagues.contains(it),
                            includeExpandingHeader = true
                        )
                    }
                    addedPreviousSection = true
                }

                // CFB
                if (picksTabPayload.cfbTopPicksCards.isNotEmpty()) {
                    val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(1)!!
                    NavigationManager.getLeagueDisplayName(primpyLeague)?.let {
                        addTopPicksRow(
                            leagueDisplayName = it,
                            leagueLogoUrl = NavigationManager.getLeagueLogoByLeagueId(primpyLeague),
                            leagueDesc = PrimpyConst.getInternalLeagueFromPrimpyLeague(primpyLeague),
                            cards = picksTabPayload.cfbTopPicksCards,
                            items = items,
                            isExpanded = expandedLeagues.contains(it),
                            includeExpandingHeader = true
                        )
                    }
                    addedPreviousSection = true
                }

                if (picksTabPayload.otherTopPicksCards.isNotEmpty()) {
                    // TODO maybe a list of all leagues
                    val leagueName = SportCaster.getInstance().getString(R.string.picks_header_all_leagues)
                    // With no NFL or CFB row above, these cards show as a scroller that is always
                    // visible and has no header. Otherwise they get a collapsible header keyed by
                    // the all-leagues string.
                    addTopPicksRow(
                        leagueDisplayName = leagueName,
                        leagueLogoUrl = null,
                        leagueDesc = null,
                        cards = picksTabPayload.otherTopPicksCards,
                        items = items,
                        isExpanded = expandedLeagues.contains(leagueName),
                        includeExpandingHeader = addedPreviousSection
                    )
                }
            }

            // Longshots
            if (picksTabPayload.topLongshotsCards.isNotEmpty()) {
                items.add(
                    PicksHeaderModel(
                        imageId = R.drawable.ic_picks_tab_long_shots_header_logo,
                        titleId = R.string.picks_tab_longshots_header_title,
                        descriptionId = R.string.picks_tab_longshots_header_description
                    )
                )
                items.add(
                    HorizontalPicksScrollerModel.build(
                        PicksSectionTypeEnum.TOP_LONGSHOTS,
                        picksTabPayload.topLongshotsCards
                    )
                )
                // The CTA is added only when exactly five cards came back, so four or six cards
                // give no link.
                if (picksTabPayload.topLongshotsCards.size == 5) {
                    items.add(
                        PicksCTAModel(
                            type = PicksSectionTypeEnum.TOP_LONGSHOTS,
                            title = SportCaster.getInstance()
                                .getString(R.string.more_top_longshots),
                            leagueId = null
                        )
                    )
                }
            }

            // SportsLine Early Edge
            val todaysSportslineEarlyEdgeVideo = picksTabPayload.getTodaysSportslineEarlyEdgeVideo()
            if (todaysSportslineEarlyEdgeVideo != null) {
                items.add(
                    PicksHeaderModel(
                        imageId = R.drawable.ic_picks_tab_sportsline_header_logo,
                        titleId = R.string.picks_tab_sportsline_header_title,
                        descriptionId = R.string.picks_tab_sportsline_header_description
                    )
                )
                items.add(
                    SportsLineEarlyEdgeModel(
                        video = todaysSportslineEarlyEdgeVideo
                    )
                )
            }

            // Welcome Header in-line Ad
            if (items.isNotEmpty() && whInlineAdModel != null) {
                items.add(whInlineAdModel)
            }

            // Games
            addGames(games, items)

            // Expert Insights
            if (picksTabPayload.newsItems.isNotEmpty()) {
                // News items are added as they are, directly after the header.
                items.add(SectionHeaderModel(titleId = R.string.expert_insights))
                items.addAll(picksTabPayload.newsItems)
            }

            // Show empty message item only if all api calls have completed, and none of the above sections were added
            if (items.isEmpty() && initialLoadAttempted) {
                items.add(PicksEmptyMessageModel())
            }

            return PicksDataList(items)
        }

        /**
         * Adds one league's top picks: an optional collapsible header, then, when the row is
         * expanded or has no header, a horizontal scroller, plus a CTA when exactly five cards
         * came back. The CTA names the league and sets a filter league only when leagueDesc is
         * non-null. For example, the catch-all row passes null and gets the generic title with no
         * filter.
         */
        private fun addTopPicksRow(
            leagueDisplayName: String,
            leagueLogoUrl: String?,
            leagueDesc: String?,
            cards: List<IPicksCard>,
            items: MutableList<IPicksItem>,
            isExpanded: Boolean,
            includeExpandingHeader: Boolean
        ) {
            if (includeExpandingHeader) {
                items.add(
                    PicksLeagueHeaderModel(
                        type = PicksSectionTypeEnum.TOP_PICKS,
                        leagueName = leagueDisplayName,
                        leagueLogoUrl = leagueLogoUrl,
                        leagueDesc = leagueDesc,
                        isExpanded = isExpanded
                    )
                )
            }
            // A collapsed header adds only the header row; the scroller appears once the league
            // name is in expandedLeagues.
            if (isExpanded || !includeExpandingHeader) {
                items.add(
                    HorizontalPicksScrollerModel.build(
                        PicksSectionTypeEnum.TOP_PICKS,
                        cards
                    )
                )
                if (cards.size == 5) {
                    // TODO come back here if we integrate into 1 all leagues horizontal row
                    val ctaTitle = leagueDesc?.let {
                        SportCaster.getInstance()
                            .getString(R.string.more_top_picks_league, leagueDisplayName)
                    } ?: SportCaster.getInstance().getString(R.string.more_top_picks)
                    items.add(
                        PicksCTAModel(
                            type = PicksSectionTypeEnum.TOP_PICKS,
                            // TODO maybe a list of all leagues
                            title = ctaTitle,
                            defaultFilterLeagueInt = leagueDesc?.let { Constants.leagueFromCode(it) }
                        )
                    )
                }
            }
        }

        /**
         * Adds a section header and a promo card built from remote config, using the no-pools or
         * has-pools strings depending on the flag. The logo URL is chosen by the current dark or
         * light theme.
         */
        private fun addOpmPromo(userHasOpmPools: Boolean, items: MutableList<IPicksItem>) {
            if(!userHasOpmPools) {
                safeLet(
                    AppConfigManager.getOpmPromoNoPoolsTitle(),
                    AppConfigManager.getOpmPromoNoPoolsLogoDark(),
                    AppConfigManager.getOpmPromoNoPoolsLogoLight(),
                    AppConfigManager.getOpmPromoNoPoolsDescription()
                ) { title, logoDarkUrl, logoLightUrl, description ->
                    items.add(
                        SectionHeaderModel(titleString = title)
                    )
                    items.add(
                        OpmPromoModel(
                            logoUrl = if(Configuration.isDarkTheme()) logoDarkUrl else logoLightUrl,
                            description = description,
                            hasPools = false
                        )
                    )
                }
            } else {
                safeLet(
                    AppConfigManager.getOpmPromoHasPoolsTitle(),
                    AppConfigManager.getOpmPromoHasPoolsLogoDark(),
                    AppConfigManager.getOpmPromoHasPoolsLogoLight(),
                    AppConfigManager.getOpmPromoHasPoolsDescription()
                ) { title, logoDarkUrl, logoLightUrl, description ->
                    items.add(
                        SectionHeaderModel(titleString = title)
                    )
                    items.add(
                        OpmPromoModel(
                            logoUrl = if(Configuration.isDarkTheme()) logoDarkUrl else logoLightUrl,
                            description = description,
                            hasPools = true
                        )
                    )
                }
            }
        }

        /**
         * Works like addOpmPromo, but uses the brackets config strings and builds a
         * BracketsPromoModel.
         */
        private fun addBracketGamesPromo(userHasBracketTeams: Boolean, items: MutableList<IPicksItem>) {
            if(!userHasBracketTeams) {
                safeLet(
                    AppConfigManager.getMorePromoNoBracketsTitle(),
                    AppConfigManager.getMorePromoNoBracketsLogoDark(),
                    AppConfigManager.getMorePromoNoBracketsLogoLight(),
                    AppConfigManager.getMorePromoNoBracketsDescription()
                ) { title, logoDarkUrl, logoLightUrl, description ->
                    items.add(
                        SectionHeaderModel(titleString = title)
                    )
                    items.add(
                        BracketsPromoModel(
                            logoUrl = if(Configuration.isDarkTheme()) logoDarkUrl else logoLightUrl,
                            description = description,
                            hasBrackets = false
                        )
                    )
                }
            } else {
                safeLet(
                    AppConfigManager.getMorePromoHasBracketsTitle(),
                    AppConfigManager.getMorePromoHasBracketsLogoDark(),
                    AppConfigManager.getMorePromoHasBracketsLogoLight(),
                    AppConfigManager.getMorePromoHasBracketsDescription()
                ) { title, logoDarkUrl, logoLightUrl, description ->
                    items.add(
                        SectionHeaderModel(titleString = title)
                    )
                    items.add(
                        BracketsPromoModel(
                            logoUrl = if(Configuration.isDarkTheme()) logoDarkUrl else logoLightUrl,
                            description = description,
                            hasBrackets = true
                        )
                    )
                }
            }
        }

        /**
         * Builds a lobby model for each game; games for which GameLobbyModel.build returns null
         * are dropped. The header is added only when at least one game remains.
         */
        private fun addGames(games: List<Game>, items: MutableList<IPicksItem>) {
            val listOfGames = mutableListOf<GameLobbyModel>()

            games.forEach {
                GameLobbyModel.build(it)?.let { gameLobbyModel ->
                    listOfGames.add(gameLobbyModel)
                }
            }

            if(listOfGames.isNotEmpty()) {
                val headerText =
                    SportCaster.getInstance().getString(R.string.more_tab_games_lobby_header_title)
                items.add(
                    SectionHeaderModel(
                        titleString = headerText
                    )
                )
                items.addAll(listOfGames)
            }
        }
    }
}
