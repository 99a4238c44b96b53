/*
 * Builds the ordered rows of the picks tab from a PicksTabPayload: promo cards, an empty-state
 * message, subscriber or non-subscriber expert-pick sections, top-picks rows, an optional inline
 * ad, a games lobby and news items. The entry point, build, appends to one mutable list, and each
 * private helper receives that list and adds its own rows, so the order of their calls is the
 * order of the rows. Which sections appear depends on two filter ids in the payload:
 * firstLevelFilterId, null when no league is chosen, and secondLevelFilterId, null or one of
 * "top_picks_filter_id", "favorites_filter_id" and "expert_picks_filter_id". Promo text and logos
 * come from AppConfigManager, and Configuration.isDarkTheme() picks the dark or light logo.
 */
package com.cydevia.leaguesections.picks.ui.adapter

import android.content.Context
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.Game
import com.cydevia.common.appconfig.server.model.configurations.react.ReactConfig
import com.cydevia.common.appconfig.server.model.configurations.react.doesDeviceSupportReactGame
import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedPropCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedStandardCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertPicksPromoCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertPicksUnlockedCardModel
import com.cydevia.common.recyclerview.models.ButtonInfo
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.common.recyclerview.models.SectionHeaderModel
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.picks.ui.model.BracketsPromoModel
import com.cydevia.leaguesections.picks.ui.model.GameLobbyModel
import com.cydevia.leaguesections.picks.ui.model.HorizontalPicksTabScrollerModel
import com.cydevia.leaguesections.picks.ui.model.IPromoGameItem
import com.cydevia.leaguesections.picks.ui.model.OpmPromoModel
import com.cydevia.leaguesections.picks.ui.model.PicksHeaderType
import com.cydevia.leaguesections.picks.ui.model.PicksTabCTAModel
import com.cydevia.leaguesections.picks.ui.model.PicksTabEmptyMessageModel
import com.cydevia.leaguesections.picks.ui.model.PicksTabIconHeaderModel
import com.cydevia.leaguesections.picks.ui.model.PicksTabLogoHeaderModel
import com.cydevia.leaguesections.picks.ui.model.PicksTabSubscriberContentHeaderModel
import com.cydevia.leaguesections.picks.ui.model.PicksTabTopPicksHeaderModel
import com.cydevia.leaguesections.picks.ui.model.TopPicksUnlockedTabCard
import com.cydevia.leaguesections.picks.ui.model.UclPromoUiModel
import com.cydevia.leaguesections.picks.ui.model.UfcPromoUiModel
import com.cydevia.leaguesections.picks.viewmodel.model.PicksTabPayload
import com.cydevia.leaguesections.picks.viewmodel.model.TopPickModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

/**
 * Holds the rows in the order build appended them; build returns its filled list wrapped in this
 * class.
 */
class PicksTabDataList(val items: List<IPicksTabItem>) {

    companion object {
        /**
         * Appends sections in a fixed order: promos (only without a second-level filter), the
         * empty-state message, subscriber or non-subscriber expert content, top picks, the ad, the
         * games lobby (only without a league filter) and news (only without a second-level
         * filter). reactConfig is only forwarded to doesDeviceSupportReactGame, for the UFC promo
         * check and the lobby's "ufcgame" check.
         */
        fun build(
            context: Context,
            picksTabPayload: PicksTabPayload,
            whInlineAdModel: InlineAdModel?,
            games: List<Game>,
            reactConfig: ReactConfig? = null
        ): PicksTabDataList {

            // Every helper below appends to this one list, so moving a call moves that section on
            // screen.
            val items = mutableListOf<IPicksTabItem>()

            // add promos only if no second-level filter is applied
            if (picksTabPayload.secondLevelFilterId == null) {
                // Yields between zero and four promos, in the order brackets, UFC, UCL, OPM, each
                // gated by config and by the league filter.
                val promoItems = buildPromoSubList(picksTabPayload, picksTabPayload.firstLevelFilterId, reactConfig)
                if (promoItems.isNotEmpty()) {
                    // A null config order becomes empty, so every promo gets the MAX_VALUE rank
                    // and only the plays-game key orders them. distinct drops repeated ids without
                    // changing their relative ranks, and filterNotNull drops null entries.
                    val promoGamesOrderIds = (AppConfigManager.promosOrder ?: emptyList())
                        .distinct()
                        .filterNotNull()

                    // Sorts first by whether the user plays the game, then by position in the
                    // configured order; ids not in that order rank last. Example: order [B, A],
                    // with A and B not played and C played but absent from the order, gives C, B,
                    // A. sortedWith is stable, so ties keep the order from buildPromoSubList.
                    val games = promoItems
                        .sortedWith(Comparator { google, twitter ->
                            val comparatorResult = compareByDescending<IPromoGameItem> {
                                // Descending on a Boolean puts promos the user plays (true) ahead
                                // of those they do not.
                                it.doesUserPlayGame()
                            }.compare(google, twitter)

                            when {
                                // A non-zero result means the plays-game key already separates the
                                // two promos, so the configured order is only consulted on a tie.
                                comparatorResult != 0 -> comparatorResult
                                // games missing from the configured order go last
                                else -> compareValues(
                                    promoGamesOrderIds.indexOf(google.gameId)
                                        .takeIf { it != -1 } ?: Integer.MAX_VALUE,
                                    promoGamesOrderIds.indexOf(twitter.gameId)
                                        .takeIf { it != -1 } ?: Integer.MAX_VALUE
                                )
                            }
                        })

                    // The header title comes from config, falling back to the string resource when
                    // null; the header is only added because promoItems is non-empty.
                    SectionHeaderModel(AppConfigManager.promosTitle
                        ?: context.getString(R.string.picks_cbs_sports_games_promo_header))
                        .run {
                            items.add(this)
                            // filterIsInstance keeps only promos that are also IPicksTabItem rows;
                            // any other promo is dropped, while the header is still added.
                            items.addAll(games.filterIsInstance<IPicksTabItem>())
                        }

                }
            }

            // All three conditions must hold, so the message is not shown while requests are still
            // running or when there are no leagues at all.
            if (!picksTabPayload.hasAnyPicks() && picksTabPayload.hasRequestsFinished && picksTabPayload.hasAvailableLeagues) {
                // if no content given either filters or not
                val title = context.getString(R.string.picks_no_content_title)
                val description = context.getString(R.string.picks_no_content_description)
                // The button label depends on hasAnyFilters: "clear filters" when any filter is
                // set, otherwise "try again".
                val buttonText = if (picksTabPayload.hasAnyFilters()) context.getString(R.string.picks_clear_filters) else context.getString(R.string.picks_try_again)
                CommonInlineMessageModel(
                    title = title,
                    description = description,
                    buttonInfo = ButtonInfo(buttonText),
                    inlineMessageType = InlineMessageType.EMPTY_DATA
                ).run(items::add)
            }

            // Either branch appends directly after the promos and the empty-state message, before
            // any top picks.
            if (picksTabPayload.isUserAuthorized) { // User is subscriber
                buildAuthorizedContent(picksTabPayload, context, items)
            } else { // non-subscriber
                buildUnauthorizedContent(picksTabPayload, context, items)
            }

            when {
                // when takes the first matching branch, so with no league chosen this branch runs
                // even if a second-level filter is set. Every league then gets a header, and a
                // league without top picks gets an empty message instead of a row.
                picksTabPayload.firstLevelFilterId == null -> { // no league filter
                    picksTabPayload.topPicksByLeague.forEach { topPicksByLeague ->
                        PicksTabLogoHeaderModel(
                            leagueId = topPicksByLeague.leagueId,
                            title = context.getString(R.string.picks_tab_top_picks_header_title, topPicksByLeague.leagueName),
                            subtitle = context.getString(R.string.picks_tab_top_picks_header_description),
                            leagueLogoOnLight = topPicksByLeague.logoUrlOnLight,
                            leagueLogoOnDark = topPicksByLeague.logoUrlOnDark,
                            type = PicksHeaderType.TOP_PICKS,
                            hasInfo = true,
                        ).run(items::add)

                        // A league with picks gets a carousel; a league with none gets a message
                        // naming the league.
                        if (topPicksByLeague.topPicks.isNotEmpty()) {
                            addTopPicksRow(
                                displayName = topPicksByLeague.leagueName,
                                leagueId = topPicksByLeague.leagueId,
                                topPicks = topPicksByLeague.topPicks,
                                items = items
                            )
                        } else {
                            PicksTabEmptyMessageModel(
                                titleText = context.getString(R.string.picks_tab_empty_message_top_picks_title, topPicksByLeague.leagueName)
                            ).run(items::add)
                        }
                    }
                }
                // Reached only when a league is chosen and no second-level filter is set. Leagues
                // without top picks are dropped entirely, header included.
                picksTabPayload.secondLevelFilterId == null -> { // league filtered: If topPicks is empty, hide header and list
                    picksTabPayload.topPicksByLeague.filterNot { it.topPicks.isEmpty() }.forEach { topPicksByLeague ->
                        PicksTabLogoHeaderModel(
                            leagueId = topPicksByLeague.leagueId,
                            title = context.getString(R.string.picks_tab_top_picks_header_title, topPicksByLeague.leagueName),
                            subtitle = context.getString(R.string.picks_tab_top_picks_header_description),
                            leagueLogoOnLight = topPicksByLeague.logoUrlOnLight,
                            leagueLogoOnDark = topPicksByLeague.logoUrlOnDark,
                            type = PicksHeaderType.TOP_PICKS,
                            hasInfo = true
                        ).run(items::add)

                        addTopPicksRow(
                            displayName = topPicksByLeague.leagueName,
                            leagueId = topPicksByLeague.leagueId,
                            topPicks = topPicksByLeague.topPicks,
                            items = items
                        )
                    }
                }
                // Reached with a league chosen and the top-picks filter set. All leagues' picks
                // are flattened into one vertical list, in league order, under a single header.
                // Any other second-level filter with a league chosen adds no top-picks section.
                picksTabPayload.secondLevelFilterId == "top_picks_filter_id" -> {
                    val topPicksCards = mutableListOf<IPicksTabItem>()
                    picksTabPayload.topPicksByLeague.forEach { topPicksByLeague ->
                        topPicksByLeague.topPicks.forEach { topPick ->
                            topPicksCards.add(TopPicksUnlockedTabCard.build(topPick))
                        }
                    }

                    // When no league has top picks, neither the header nor any cards are added.
                    if (topPicksCards.isNotEmpty()) {
                        items.add(PicksTabTopPicksHeaderModel())
                        items.addAll(topPicksCards)
                    }
                }
            }

            // Build WH Ad
            if (items.isNotEmpty() && whInlineAdModel != null) {
                items.add(whInlineAdModel)
            }

            // The games lobby appears only when no league is chosen; the second-level filter does
            // not affect it.
            if (picksTabPayload.firstLevelFilterId == null) {
                addGames(games, items, reactConfig)
            }

            // Expert Insights
            if (picksTabPayload.newsItems.isNotEmpty() && picksTabPayload.secondLevelFilterId == null) {
                // This header uses the resource-id constructor, unlike the promo and lobby
                // headers, which pass resolved strings.
                items.add(SectionHeaderModel(R.string.expert_insights))
                items.addAll(picksTabPayload.newsItems)
            }

            return PicksTabDataList(items)
        }

        /**
         * Switches on secondLevelFilterId. With no filter it adds a favorites carousel and then
         * per-league carousels. The favorites and expert filters each add one flat vertical list
         * under a count header. Any other value, including the top-picks filter, adds nothing
         * here.
         */
        private fun buildAuthorizedContent(picksTabPayload: PicksTabPayload, context: Context, items: MutableList<IPicksTabItem>) {
            when (picksTabPayload.secondLevelFilterId) {
                null -> { // user filter: none
                    // Favorites Carousel
                    val favoritesPicksCards = picksTabPayload.favoriteExpertsPicks?.expertPicks?.mapNotNull {
                        // Carousel cards are always collapsed; only the filtered vertical lists
                        // honor expandedExpertPickIds. mapNotNull drops picks for which build
                        // returns null.
                        ExpertPicksUnlockedCardModel.build(it, isWriteupExpanded = false, displayGameInfo = true)
                    }

                    // Covers a null favorites payload, a null list, and a list in which every
                    // build returned null.
                    if (!favoritesPicksCards.isNullOrEmpty()) {

                        // The icon header is added only when totalExpertPicksCount is non-null;
                        // without it the carousel is still added, just with no header.
                        picksTabPayload.favoriteExpertsPicks?.totalExpertPicksCount?.run {
                            PicksTabIconHeaderModel.buildForFavorite(this, context)
                                .run(items::add)
                        }

                        // The carousel is tagged with the FAVORITES_PICKS type, while the
                        // per-league carousels below use EXPERT_PICKS.
                        HorizontalPicksTabScrollerModel.build(PicksHeaderType.FAVORITES_PICKS, favoritesPicksCards).run(items::add)
                    }

                    // All Expert Picks grouped by Leagues
                    picksTabPayload.expertPicksByLeague.forEach { expertPicksByLeague ->
                        val carouselCards =
                            expertPicksByLeague.expertPicks.mapNotNull {
                                ExpertPicksUnlockedCardModel.build(it, isWriteupExpanded = false, displayGameInfo = true)
                            }

                        // With no league chosen every league gets a header, even with zero cards.
                        // With a league chosen the header needs cards. The row always needs cards.
                        val showHeader = picksTabPayload.firstLevelFilterId == null || carouselCards.isNotEmpty()
                        val showRow = carouselCards.isNotEmpty()

                        if (showHeader) {
                            // The subtitle is the plural count only when totalExpertPicksCount is
                            // above zero; with zero it is null.
                            PicksTabLogoHeaderModel(
                                leagueId = expertPicksByLeague.leagueId,
                                type = PicksHeaderType.EXPERT_PICKS,
                                title = context.getString(R.string.picks_tab_league_header_title, expertPicksByLeague.leagueName),
                                subtitle = if (expertPicksByLeague.totalExpertPicksCount > 0) context.resources.getQuantityString(R.plurals.picks_tab_picks_plural, expertPicksByLeague.totalExpertPicksCount, expertPicksByLeague.totalExpertPicksCount) else null,
                                leagueLogoOnLight = expertPicksByLeague.logoUrlOnLight,
                                leagueLogoOnDark = expertPicksByLeague.logoUrlOnDark,
                                hasInfo = false
                            ).let(items::add)
                        }

                        if (showRow) {
                            items.add(
                                HorizontalPicksTabScrollerModel.build(
                                    PicksHeaderType.EXPERT_PICKS,
                                    carouselCards
                                )
                            )

                            // The CTA follows each non-empty carousel and carries the league id
                            // and the EXPERT_PICKS type.
                            items.add(
                                PicksTabCTAModel(
                                    label = context.getString(R.string.picks_tab_all_league_expert_picks_cta, expertPicksByLeague.leagueName),
                                    type = PicksHeaderType.EXPERT_PICKS,
                                    leagueId = expertPicksByLeague.leagueId
                                )
                            )
                        } else if (showHeader) { // leaguePicks is empty
                            // This line can only run when no league is chosen and the league has
                            // no cards, since otherwise showHeader implies showRow.
                            PicksTabEmptyMessageModel(
                                context.getString(R.string.picks_tab_empty_message_leagues_title, expertPicksByLeague.leagueName)
                            ).let(items::add)
                        }
                    }
                }
                "favorites_filter_id" -> { // Live Picks: Favorites
                    // Only populate this is Favorite filter is selected
                    val favoritesPicksCards = mutableListOf<IPicksTabItem>()
                    // Unlike the carousel, each card here is expanded when its id is in
                    // expandedExpertPickIds. A null favorites payload adds nothing.
                    picksTabPayload.favoriteExpertsPicks?.expertPicks?.forEach { expertPick ->
                        ExpertPicksUnlockedCardModel.build(
                            expertPick = expertPick,
                            isWriteupExpanded = picksTabPayload.expandedExpertPickIds.contains(expertPick.expertPickId),
                            displayGameInfo = true
                        )?.run {
                            favoritesPicksCards.add(this)
                        }
                    }

                    if (favoritesPicksCards.isNotEmpty()) {
                        // The header text is the quantity string for the card count: for example,
                        // 3 cards selects the plural form for 3 and inserts 3. The second header
                        // argument is null.
                        context.resources.getQuantityString(R.plurals.picks_tab_live_picks_plural, favoritesPicksCards.size, favoritesPicksCards.size)
                            .run {
                                PicksTabSubscriberContentHeaderModel(this, null)
                            }.run(items::add)
                        // The cards are added as a flat vertical list, not wrapped in a scroller.
                        items.addAll(favoritesPicksCards)
                    }
                }
                "expert_picks_filter_id" -> { // Live Picks: Experts
                    // Only populate this is Experts filter is selected
                    val expertPicksCards = mutableListOf<IPicksTabItem>()
                    // Picks from every league are flattened into one list in league order, with no
                    // per-league headers.
                    picksTabPayload.expertPicksByLeague.forEach { expertPicksByLeague ->
                        expertPicksByLeague.expertPicks.forEach { expertPick ->
                            ExpertPicksUnlockedCardModel.build(
                                expertPick = expertPick,
                                isWriteupExpanded = picksTabPayload.expandedExpertPickIds.contains(expertPick.expertPickId),
                                displayGameInfo = true
                            )?.run {
                                expertPicksCards.add(this)
                            }
                        }
                    }

                    // With no cards, neither the count header nor any cards are added.
                    if (expertPicksCards.isNotEmpty()) {
                        context.resources.getQuantityString(R.plurals.picks_tab_live_picks_plural, expertPicksCards.size, expertPicksCards.size)
                            .run {
                                PicksTabSubscriberContentHeaderModel(this, null)
                            }.run(items::add)
                        items.addAll(expertPicksCards)
                    }
                }
            }
        }

        /**
         * With the top-picks filter it adds nothing. Otherwise it builds promoted picks as
         * unlocked cards and locked picks as locked cards. It then lays them out either as
         * separate vertical sections (expert filter) or as one section with a promo card after it.
         */
        private fun buildUnauthorizedContent(picksTabPayload: PicksTabPayload, context: Context, items: MutableList<IPicksTabItem>) {
            when (picksTabPayload.secondLevelFilterId) {
                "top_picks_filter_id" -> { // do nothing for non-subscriber Top Picks
                }
                else -> { // any other filter
                    // promoted and locked experts picks
                    val showExpandedCards = picksTabPayload.expandedExpertPickIds
                    // Promoted picks use the unlocked card model, so non-subscribers see them in
                    // full; a null payload or list leaves this null.
                    val promotedExpertPicks = picksTabPayload.unauthorizedExpertPicks?.promotedExpertPicks?.mapNotNull {
                        ExpertPicksUnlockedCardModel.build(it, isWriteupExpanded = showExpandedCards.contains(it.expertPickId), displayGameInfo = true)
                    }
                    val lockedExpertPicks = picksTabPayload.unauthorizedExpertPicks?.lockedExpertPicks?.mapNotNull {
                        // isPropPick chooses between the prop and standard locked card models.
                        // Both honor expandedExpertPickIds.
                        if (it.isPropPick) {
                            ExpertPicksLockedPropCardModel.build(it, isWriteupExpanded = showExpandedCards.contains(it.expertPickId))
                        } else {
                            ExpertPicksLockedStandardCardModel.build(it, isWriteupExpanded = showExpandedCards.contains(it.expertPickId))
                        }
                    }

                    // Order under the expert filter: a free-picks header and cards, then the promo
                    // card, then the locked-picks header and cards.
                    if (picksTabPayload.secondLevelFilterId == "expert_picks_filter_id") { // Expanded carousel layout
                        if (!promotedExpertPicks.isNullOrEmpty()) {
                            // The extra 0 argument here differs from the single-argument
                            // SectionHeaderModel calls elsewhere in this file.
                            items.add(SectionHeaderModel(R.string.picks_tab_free_expert_picks, 0))
                            items.addAll(promotedExpertPicks)
                        }

                        // The promo card is added only when its data exists and its highlights
                        // list is non-empty; a null list fails the == true check.
                        picksTabPayload.expertPicksPromoCardData?.takeIf { it.sportsLineSubscriptionHighlights?.isNotEmpty() == true }
                            ?.run {
                                items.add(ExpertPicksPromoCardModel.build(cardData = this) as IPicksTabItem)
                            }

                        if (!lockedExpertPicks.isNullOrEmpty()) {
                            // The subtitle counts built cards, not payload totals: for example, 5
                            // locked and 2 promoted cards select the plural form for 7.
                            val totalCount = lockedExpertPicks.size + (promotedExpertPicks?.size ?: 0)
                            items.add(PicksTabSubscriberContentHeaderModel(context.getString(R.string.picks_tab_all_expert_picks), context.resources.getQuantityString(R.plurals.picks_tab_active_picks_plural, totalCount, totalCount)))
                            items.addAll(lockedExpertPicks)
                        }
                    } else {
                        // Carousel layout
                        if (!promotedExpertPicks.isNullOrEmpty()) {
                            items.add(PicksTabIconHeaderModel.buildExpertPicks(context))
                            items.addAll(promotedExpertPicks)
                        } else if (!lockedExpertPicks.isNullOrEmpty()) {
                            // show a preview of more locked Expert Picks:
                            // if no free picks available, show Expert Picks section header with locked card
                            items.add(PicksTabIconHeaderModel.buildExpertPicks(context))
                            items.addAll(lockedExpertPicks)
                        }

                        // show package card
                        picksTabPayload.expertPicksPromoCardData?.takeIf { it.sportsLineSubscriptionHighlights?.isNotEmpty() == true }
                            ?.run {
                                // The promo card comes after whichever pick list was added, under
                                // the same highlights check as the expert-filter layout.
                                items.add(ExpertPicksPromoCardModel.build(cardData = this) as IPicksTabItem)
                            }
                    }
                }
            }
        }

        /**
         * Maps each top pick to an unlocked card inside one horizontal scroller. It needs no
         * Context because the CTA text comes from SportCaster.getInstance().
         */
        private fun addTopPicksRow(displayName: String, leagueId: String, topPicks: List<TopPickModel>, items: MutableList<IPicksTabItem>) {
            HorizontalPicksTabScrollerModel.build(
                PicksHeaderType.TOP_PICKS,
                topPicks.map {
                    TopPicksUnlockedTabCard.build(it)
                }
            ).let(items::add)

            // a full page of top picks means more may be available
            if (topPicks.size == 20) {
                PicksTabCTAModel(
                    SportCaster.getInstance().getString(R.string.more_top_picks_league, displayName),
                    PicksHeaderType.TOP_PICKS,
                    leagueId
                ).let { ctaModel -> items.add(ctaModel)}
            }
        }

        /**
         * Returns null when ufcGame is missing from config. Otherwise userHasUfcEntries chooses
         * between the hasBrackets and noBrackets sections, and the theme chooses the logo. The
         * result comes from SafeLet.safeLet over the image and the description.
         */
        private fun buildUfcPromo(userHasUfcEntries: Boolean): UfcPromoUiModel? {
            val ufcGame = AppConfigManager.ufcGame
                ?: return null

            var description: String? = null
            var image: String? = null

            // A null section leaves both description and image null through the this?. calls.
            if (userHasUfcEntries) {
                with(ufcGame.hasBrackets) {
                    description = this?.description
                    image = if (Configuration.isDarkTheme()) this?.logoDark else this?.logoLight
                }
            } else {
                with(ufcGame.noBrackets) {
                    description = this?.description
                    image = if (Configuration.isDarkTheme()) this?.logoDark else this?.logoLight
                }
            }

            return SafeLet.safeLet(image, description) { mImage, mDescription ->
                UfcPromoUiModel(mImage, mDescription, userHasUfcEntries)
            }
        }

        /**
         * Follows the same steps as buildUfcPromo, using the uclGame config and userHasUclTeams.
         */
        private fun buildUclPromo(userHasUclTeams: Boolean): UclPromoUiModel? {
            val uclGame = AppConfigManager.uclGame
                ?: return null

            var description: String? = null
            var image: String? = null

            if (userHasUclTeams) {
                with(uclGame.hasBrackets) {
                    description = this?.description
                    image = if (Configuration.isDarkTheme()) this?.logoDark else this?.logoLight
                }
            } else {
                with(uclGame.noBrackets) {
                    description = this?.description
                    image = if (Configuration.isDarkTheme()) this?.logoDark else this?.logoLight
                }
            }

            return SafeLet.safeLet(image, description) { mImage, mDescription ->
                UclPromoUiModel(mImage, mDescription, userHasUclTeams)
            }
        }

        /**
         * Chooses the has-pools or no-pools triple of config values by the flag; the model's last
         * argument records which triple was used.
         */
        private fun buildOpmPromo(userHasOpmPools: Boolean): OpmPromoModel? {

            if (userHasOpmPools) {
                return SafeLet.safeLet(
                    AppConfigManager.getOpmPromoHasPoolsLogoDark(),
                    AppConfigManager.getOpmPromoHasPoolsLogoLight(),
                    AppConfigManager.getOpmPromoHasPoolsDescription()
                ) { logoDark, logoLight, description ->
                    OpmPromoModel(
                        if (!Configuration.isDarkTheme()) logoLight else logoDark,
                        description,
                        true
                    )
                }
            }

            // Reached when the user has no pools. The has-pools branch above always returns, even
            // if its safeLet call yields null.
            return SafeLet.safeLet(
                AppConfigManager.getOpmPromoNoPoolsLogoDark(),
                AppConfigManager.getOpmPromoNoPoolsLogoLight(),
                AppConfigManager.getOpmPromoNoPoolsDescription()
            ) { logoDark, logoLight, description ->
                OpmPromoModel(
                    if (!Configuration.isDarkTheme()) logoLight else logoDark,
                    description,
                    false
                )
            }
        }

        /**
         * Follows the same pattern as buildOpmPromo, using the has-brackets or no-brackets config
         * values.
         */
        private fun buildBracketGamesPromo(userHasBracketTeams: Boolean): BracketsPromoModel? {

            if (userHasBracketTeams) {
                return SafeLet.safeLet(
                    AppConfigManager.getMorePromoHasBracketsLogoDark(),
                    AppConfigManager.getMorePromoHasBracketsLogoLight(),
                    AppConfigManager.getMorePromoHasBracketsDescription()
                ) { logoDark, logoLight, description ->
                    BracketsPromoModel(
                        if (!Configuration.isDarkTheme()) logoLight else logoDark,
                        description,
                        true
                    )
                }
            }

            return SafeLet.safeLet(
                AppConfigManager.getMorePromoNoBracketsLogoDark(),
                AppConfigManager.getMorePromoNoBracketsLogoLight(),
                AppConfigManager.getMorePromoNoBracketsDescription()
            ) { logoDark, logoLight, description ->
                BracketsPromoModel(
                    if (!Configuration.isDarkTheme()) logoLight else logoDark,
                    description,
                    false
                )
            }
        }

        /**
         * Each candidate requires three things: config for that promo, a non-null user flag, and
         * either no league filter or a matching league id. The UFC promo also requires
         * doesDeviceSupportReactGame. A null flag skips the promo. filterNotNull removes both
         * gated-out slots and builder nulls, so the list can be empty.
         */
        private fun buildPromoSubList(
            picksTabPayload: PicksTabPayload,
            firstLevelFilterId: String?,
            reactConfig: ReactConfig?
        ): List<IPromoGameItem> {
            return listOf(
                    if (AppConfigManager.hasMorePromoBracketsConfigAvailable() && picksTabPayload.userHasBracketTeams != null
                        && (firstLevelFilterId == null || firstLevelFilterId == "ncaab")) {
                        buildBracketGamesPromo(picksTabPayload.userHasBracketTeams)
                    } else {
                        null
                    },
                    if (AppConfigManager.hasUFCPromoConfigAvailable() && picksTabPayload.userHasUfcEntries != null
                        && (firstLevelFilterId == null || firstLevelFilterId == "ufc") && doesDeviceSupportReactGame(reactConfig)) {
                        buildUfcPromo(picksTabPayload.userHasUfcEntries)
                    } else {
                        null
                    },
                    if (AppConfigManager.hasUCLPromoConfigAvailable() && picksTabPayload.userHasUclTeams != null
                        && (firstLevelFilterId == null || firstLevelFilterId == "chlg")) {
                        buildUclPromo(picksTabPayload.userHasUclTeams)
                    } else {
                        null
                    },
                    if (AppConfigManager.hasMorePromoOpmConfigAvailable() && picksTabPayload.userHasOpmPools != null
                        && (firstLevelFilterId == null || firstLevelFilterId == "nfl" || firstLevelFilterId == "ncaaf")) {
                        buildOpmPromo(picksTabPayload.userHasOpmPools)
                    } else {
                        null
                    }
            ).filterNotNull()
        }

        /**
         * Builds lobby rows for the games in input order, then adds a header and the rows only
         * when at least one row was built.
         */
        private fun addGames(games: List<Game>, items: MutableList<IPicksTabItem>, reactConfig: ReactConfig?) {
            val list = mutableListOf<IPicksTabItem>()

            for (game in games) {
                // Skip ufcgame from the list if device does not support react game.
                if (game.id?.equals("ufcgame", true) == true && !doesDeviceSupportReactGame(reactConfig)) {
                    continue
                }
                val model = GameLobbyModel.build(game)
                // GameLobbyModel.build can return null; such games are left out without affecting
                // the rest.
                if (model != null) {
                    list.add(model)
                }
            }

            if (list.isNotEmpty()) {
                // The header text is resolved through SportCaster.getInstance(), since no Context
                // is passed to this method.
                val title = SportCaster.getInstance().getString(R.string.more_tab_games_lobby_header_title)
                items.add(SectionHeaderModel(title))
                items.addAll(list)
            }
        }
    }
}
