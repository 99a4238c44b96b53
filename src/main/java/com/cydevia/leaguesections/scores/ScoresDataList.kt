/*
 * Builds the flat, ordered list of row models that a scores screen renders, mixing games with
 * section headers, promo units, ads, placeholders and trailing items. Callers first set the
 * optional fields (north-star models, daily leaders, live promo items, inline ads), then call
 * buildError, buildNoConnectionError or buildWithScores, and read the result through scoresItems.
 * buildWithScores starts with the pre-score items, then picks one of three layouts from the
 * payload: home sections with featured groups, favorites and leagues; date-grouped sections for
 * weekly or multi-day scores; or a flat daily list. Every builder appends to one private list that
 * nothing clears. Counts returned by the helpers decide where the WH inline ad goes, whether the
 * bottom ad is shown and what the end-of-games item receives.
 */
package com.cydevia.leaguesections.scores

import android.text.format.DateUtils
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.WilliamHillHelper
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.builders.scoreboard.FeaturedGamesModel
import com.cydevia.common.appconfig.builders.video.ScoreBoardPromoRow
import com.cydevia.common.dates.DateCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.recyclerview.models.ButtonInfo
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.common.recyclerview.models.MyTeamsAddTeamsModel
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.SportsDatabase
import com.cydevia.database.conferences.Conference
import com.cydevia.database.conferences.ConferenceRepository
import com.cydevia.database.teams.Team
import com.cydevia.drafttracker.entrycomponent.ui.model.BaseDraftModel
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.leaguesections.common.conferences.model.ConferenceUiModel
import com.cydevia.leaguesections.scores.calendar.util.RolloverUtil
import com.cydevia.leaguesections.scores.ui.livevideopromo.PromoRowItem
import com.cydevia.leaguesections.scores.ui.livevideopromo.model.ScoresStaticLiveVideoItem
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.DailyLeaderItems
import com.cydevia.leaguesections.scores.ui.model.HomeScoresStickyHeader
import com.cydevia.leaguesections.scores.ui.model.PromoUnitModel
import com.cydevia.leaguesections.scores.ui.model.ScoreboardEndOfGamesItem
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisEvent
import com.cydevia.leaguesections.scores.ui.model.ScoresFilteredPlaceholder
import com.cydevia.leaguesections.scores.ui.model.ScoresStickyDateHeader
import com.cydevia.leaguesections.scores.ui.model.WeeklyScoresByeTeam
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedGameCTA
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedGameHero
import com.cydevia.leaguesections.scores.ui.model.mma.ScoreboardMMAEvent
import com.cydevia.leaguesections.scores.viewmodels.ScoresViewModelPayload
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TreeMap

/**
 * containerLeague is the league passed to the WH ad for non-home layouts and to the rollover check
 * for weekly scores; draftScoresModel, when present, is added as a pre-score row and can suppress
 * the live video promo.
 */
class ScoresDataList(
    private val containerLeague: String,
    private val draftScoresModel: BaseDraftModel?
) {

    /**
     * Positions 0 and Int.MAX_VALUE are written to the ad models' position field; the remaining
     * values are thresholds and indexes for ad and promo placement.
     */
    companion object {
        const val INLINE_AD_RELATIVE_POSITION_WILLIAM_HILL = 0
        const val INLINE_AD_RELATIVE_POSITION_BOTTOM = Int.MAX_VALUE
        private const val PROMO_UNIT_ABOVE_FAVORITES_POSITION = 0
        /**
         * Home layouts place the WH ad before the section reached at this count, or after the last
         * section when fewer sections hold data.
         */
        private const val HOME_SECTIONS_WH_INLINE_AD_NORMAL_INDEX = 2
        /**
         * With no favorites section and no league holding data, the computed home ad index is 0,
         * below this minimum, so no WH ad is placed.
         */
        private const val MIN_HOME_SECTIONS_SHOW_WH_INLINE_AD = 1
        private const val MIN_NON_HOME_GAMES_TO_SHOW_WH_INLINE_AD = 1
        /**
         * Compared against the count passed to addBottomAd; on home scores that count is items,
         * not sections, e.g. 8 games give no bottom ad and 9 give one.
         */
        private const val MIN_GAMES_TO_SHOW_INLINE_AD = 9
    }

    /**
     * A read-only view over the backing list, so it also shows rows appended after it is read.
     */
    val scoresItems : List<IScoresUIDataItem> get() = Collections.unmodifiableList(scoresUIDataItems)
    private val scoresUIDataItems: ArrayList<IScoresUIDataItem> = ArrayList()
    /**
     * This and the next three fields are read while buildWithScores adds the pre-score items (the
     * north-star list also by hasLargeNorthstar), so they must be assigned before that call to
     * appear.
     */
    var scoresLivePromoItem: ScoresStaticLiveVideoItem? = null
    var scoreBoardPromoRow: ScoreBoardPromoRow? = null
    var dailyLeaderItems: DailyLeaderItems? = null
    var activeNorthStarModels: List<NorthStarModel>? = null


    /**
     * Each ad is a single model instance; when shown it is mutated (position, targeting, content
     * URL) and that same instance is added to the list.
     */
    var williamHillInlineAd: InlineAdModel? = null
    var bottomInlineAd: InlineAdModel? = null

    /**
     * The size of the data list (of objects displayed on the scores screen). This is different
     * than the number of games returned as scores as the list may also contain leagues, footers, etc.
     */
    fun size(): Int {
        return scoresUIDataItems.size
    }

    /**
     * Appends one error message row with a retry button and no image; rows already in the list
     * remain.
     */
    fun buildError() {
        val error = scoresUIDataItems
        val message = SportCaster.getInstance().getString(R.string.error_requesting_scores)
        val retryLabel = SportCaster.getInstance().getString(R.string.label_retry)
        val inlineMessageModel = CommonInlineMessageModel(
            mainDrawableResId = null,
            title = message,
            description = null,
            buttonInfo = ButtonInfo(retryLabel),
            inlineMessageType = InlineMessageType.ERROR
        )
        error.add(inlineMessageModel)
    }

    /**
     * Like buildError but with an image, a description and a refresh button, still appended after
     * any existing rows.
     */
    fun buildNoConnectionError() {
        val error = scoresUIDataItems
        val title = SportCaster.getInstance().getString(R.string.no_connection_error_title)
        val body = SportCaster.getInstance().getString(R.string.no_connection_error_msg)
        val refresh = SportCaster.getInstance().getString(R.string.refresh)
        val imageRes = R.drawable.no_connection
        val inlineMessageModel = CommonInlineMessageModel(
            mainDrawableResId = imageRes,
            title = title,
            description = body,
            buttonInfo = ButtonInfo(refresh),
            inlineMessageType = InlineMessageType.ERROR
        )
        error.add(inlineMessageModel)
    }

    /**
     * Rows come in a fixed order: pre-score items, the layout's rows, the WH ad for non-home
     * layouts, the bottom ad, then the end-of-games item. A null payload yields only the pre-score
     * items, since the bottom ad needs at least 9 counted items and no end item is built.
     */
    fun buildWithScores(scoresViewModelPayload: ScoresViewModelPayload?, conferenceModel: ConferenceUiModel?, noMoreGamesLeagueName: String?, scoresDate: Long?, hasNewsPlacementData: Boolean = false) {

        addPreScoreItems()

        val isSingleLeague = scoresViewModelPayload?.getLeagues()?.firstOrNull() != null
        var eventCounter = 0
        var endOfGamesItem: ScoreboardEndOfGamesItem? = null
        scoresViewModelPayload?.let { scoresViewModelPayload ->
            if (scoresViewModelPayload.isHomeScores) {
                // On home scores eventCounter receives the item count of all home sections, which
                // later decides the bottom ad.
                eventCounter = addHomeScoreItems(scoresViewModelPayload, scoresDate)
                endOfGamesItem = ScoreboardEndOfGamesItem.buildForHomeScores(eventCounter)
            } else if (scoresViewModelPayload.isWeeklyScores || isMultipleDays(scoresViewModelPayload)) {
                // Weekly payloads always group by date; other payloads do so only when their
                // events span more than one day, which is tested before the daily branch.
                scoresViewModelPayload.getScores()?.let { scores ->
                    eventCounter = addScoresWithHeaders(scores, scoresViewModelPayload)
                }
                endOfGamesItem = ScoreboardEndOfGamesItem.buildForArenaScores(conferenceModel, noMoreGamesLeagueName, eventCounter, hasNewsPlacementData)
            } else if (scoresViewModelPayload.isDailyScores) {
                // Single-day daily scores are added flat with no date headers; when none of the
                // three branches matches, no game rows and no end item are added.
                scoresViewModelPayload.getScores()?.let { scores ->
                    scoresUIDataItems.addAll(scores)
                    eventCounter = scores.size
                }
                endOfGamesItem = ScoreboardEndOfGamesItem.buildForArenaScores(conferenceModel, noMoreGamesLeagueName, eventCounter, hasNewsPlacementData)
            }

            // Adding the William Hill inline ad after all of the games and league sections.
            if (!scoresViewModelPayload.isHomeScores && eventCounter >= MIN_NON_HOME_GAMES_TO_SHOW_WH_INLINE_AD) {
                // Home layouts place their own WH ad inside addHomeScoreItems, so only other
                // layouts add it here, once, after all games.
                addWilliamHillAd(containerLeague)
            }
        }

        // Add the bottom ad after everything is added to UI.
        addBottomAd(eventCounter)

        // Added last so it sits below the games and both ads.
        endOfGamesItem?.let {
            scoresUIDataItems.add(it)
        }
    }

    /**
     * Compares each event's start time with the first non-null start time and stops at the first
     * event on a different day; null or empty scores, or all events on one day, give false. Events
     * without a start time are skipped.
     */
    private fun isMultipleDays(scoresViewModelPayload: ScoresViewModelPayload): Boolean {
        var isMultipleDays = false
        scoresViewModelPayload.getScores()?.let { scores ->
            val dateCompare = DateCompare()
            var firstDateMillis: Date? = null
            for (event in scores) {
                val startTime = event.startTime
                if (firstDateMillis != null && startTime != null) {
                    val doesMatch = dateCompare.isSameDay(firstDateMillis.time, startTime.time)
                    if (!doesMatch) {
                        isMultipleDays = true
                        break
                    }
                } else if (firstDateMillis == null) {
                    firstDateMillis = startTime
                }
            }
        }
        return isMultipleDays
    }

    /**
     * ScoresViewModelPayload with home scores data.
     *
     * Home scores are for populating the "All Sports" section (the Home tab).
     * This includes the Favorites section and all general home sections.
     *
     * @return The item count of all items in this section
     */
    private fun addHomeScoreItems(scoresViewModelPayload: ScoresViewModelPayload, targetDateInMillis: Long?): Int {

        // Count of items from the featured events and promo units - to be returned
        var itemCount = 0

        // Displays 0 or more sections based on the global config.
        // These are featured games that are treated a little differently. They have special design and
        // are NOT be available just because of their league.
        scoresViewModelPayload.featuredEvents?.let {
            if (it.isNotEmpty()) {
                // Featured groups come first, and their row count, hero and CTA rows included, is
                // part of the returned total.
                itemCount += addFeaturedEventsWithHeader(it, targetDateInMillis)
            }
        }

        // Promo units at position 0 sit above favorites; positions 1 and up are placed between or
        // after the league sections below.
        itemCount += addPromoUnitsForPosition(PROMO_UNIT_ABOVE_FAVORITES_POSITION, scoresViewModelPayload.promoUnits)

        // Counter keeping utilized to show the WH ad in the correct spot in the list.
        var eventCounter = 0

        // Displays favorite leagues if we have data for them or if this date is Today(we display an empty state only for today)
        val favoriteLeagues = scoresViewModelPayload.getFavorites()
        val hasFavoritesTeams = FavoritesManager.getInstance().hasFavorites()
        val isLoggedIn = FantasyHelper.isLoggedIn()
        // A null date maps to -1, which does not fall on the current day, so the empty favorites
        // state is not shown for it.
        val isToday = DateUtils.isToday(targetDateInMillis ?: -1)
        var addAd = true
        // The favorites section appears when there are favorite games, or on today's date when the
        // user has no favorite teams, where it shows the add-teams placeholder; either way it
        // counts as one section.
        if (!favoriteLeagues.isNullOrEmpty() || (isToday && !hasFavoritesTeams)) {
            itemCount += addFavoritesWithHeaders(favoriteLeagues, hasFavoritesTeams, isLoggedIn, isToday)
            ++eventCounter
        }

        val allLeagues = scoresViewModelPayload.getLeagues()
        // Build the list of league models to show in the home screen
        val navigationValue = NavigationManager.navigationLiveData.value
        // Missing navigation data gives an empty list, which skips every league section and the WH
        // ad.
        val navigationLeaguesToShow = navigationValue?.getUserEnabledLeaguesForHomeScores() ?: emptyList()

        // We Want to index this list by the leagues that we have data for.
        var indexWithData = 0
        // Counts leagues that are both enabled for home and present in the payload, to size the ad
        // index before any league is added.
        for (item: League in navigationLeaguesToShow) {
            if (allLeagues.contains(item.id)) {
                ++indexWithData
            }
        }

        var inlineAdLeague: String? = null
        if (navigationLeaguesToShow.isNotEmpty()) {
            // Example: favorites shown and three leagues with data give 1 + 3 = 4, clamped to 2,
            // so the ad goes before the second league section; with no favorites and one league
            // the index is 1, which the loop never meets with a league already stored, so the ad
            // is appended after that league.
            var whInlineIndex = indexWithData + eventCounter
            if (whInlineIndex < MIN_HOME_SECTIONS_SHOW_WH_INLINE_AD) addAd = false
            if (whInlineIndex >= HOME_SECTIONS_WH_INLINE_AD_NORMAL_INDEX) whInlineIndex =
                HOME_SECTIONS_WH_INLINE_AD_NORMAL_INDEX
            for (item: League in navigationLeaguesToShow) {
                // Checked before each league so the ad lands between sections; a stored
                // inlineAdLeague means at least one league with data was already processed.
                if (inlineAdLeague != null && addAd && eventCounter == whInlineIndex) {
                    addWilliamHillAd(inlineAdLeague)
                    addAd = false
                }
                if (allLeagues.contains(item.id)) {
                    // Promo units with position n are inserted just before the league that becomes
                    // section n + 1.
                    if(eventCounter > 0) {
                        itemCount += addPromoUnitsForPosition(eventCounter, scoresViewModelPayload.promoUnits)
                    }
                    // Store the first item for the In Line ad.
                    if(inlineAdLeague == null) {
                        // The first league with data is the one the WH ad is targeted for.
                        inlineAdLeague = item.id
                    }
                    itemCount += addLeagueItemsToList(item.id, scoresViewModelPayload, item.displayName)
                    // Incremented even when addLeagueItemsToList adds nothing because all its
                    // events are featured, so positions follow payload leagues, not visible
                    // headers.
                    ++eventCounter
                }
            }
            // Used when the loop ended before reaching the ad index; the ad then follows the last
            // league section.
            if (addAd && inlineAdLeague != null) {
                addWilliamHillAd(inlineAdLeague)
            }
        }

        // Promo units whose position the loop never reached, including one equal to the final
        // section count, are appended at the end in list order; their headers are added but only
        // their events are counted, and only when expanded.
        scoresViewModelPayload.promoUnits
            ?.filter { it.position >= eventCounter && it.position != PROMO_UNIT_ABOVE_FAVORITES_POSITION }
            ?.forEach { promoUnitModel ->
                buildPromoUnitStickyHeader(promoUnitModel).apply {
                    scoresUIDataItems.add(this)
                    if (this.isExpanded){
                        scoresUIDataItems.addAll(promoUnitModel.events)
                        itemCount += promoUnitModel.events.size
                    }
                }
            }

        return itemCount
    }

    /**
     * Add each league
     *
     * @return The item count of all items in this section
     */
    private fun addLeagueItemsToList(league: String, scoresViewModelPayload: ScoresViewModelPayload, leagueDisplayName: String?): Int {
        // Tennis and fighting leagues have their own typed score lists; every other league uses
        // the general scores.
        val scoresList = when {
            Constants.isTennisLeague(league) -> scoresViewModelPayload.getTennisScores(league)
            Constants.isScoresNativeFightingLeague(league) -> scoresViewModelPayload.getMMAScores(league)
            else -> scoresViewModelPayload.getScores(league)
        }
        val golfCups = scoresViewModelPayload.getGolfCups(league)
        val leagueCode = Constants.leagueFromCode(league)
        // Leagues with codes 1, 5 and 6 keep their section when the payload flag paired with that
        // code is set, even with no games.
        val isCollegeLeagueWhichHasScoresCalled =
            (leagueCode == 1 && scoresViewModelPayload.hasNcaafGamesReturned)
                    || (leagueCode == 5 && scoresViewModelPayload.hasNcaabGamesReturned)
                    || (leagueCode == 6 && scoresViewModelPayload.hasNcaawGamesReturned)

        val isTennisLeague = Constants.isTennisLeague(league)

        // Tennis leagues have their own special "Feature Event" treatment
        // So we will not even show the league if all events are featured
        var allLeagueEventsAreFeatured = false
        // The league is dropped entirely, header included, when it is not tennis, has no such
        // flag, has no golf cups, and its list is null, empty, or made only of featured events.
        if (!isTennisLeague) {
            if (!isCollegeLeagueWhichHasScoresCalled && golfCups.isNullOrEmpty()) {
                if (scoresList.isNullOrEmpty()) {
                    // be a safe and do not show the league when the list is null or empty
                    allLeagueEventsAreFeatured = true
                } else {
                    // Only BaseScoreboardEvent items can be matched against featured events by id;
                    // other item types are filtered out before the check.
                    val leagueEvents = scoresList.map {
                        it
                    }.filterIsInstance<BaseScoreboardEvent>()
                    allLeagueEventsAreFeatured =
                        areAllLeagueEventsFeatured(
                            leagueEvents,
                            scoresViewModelPayload.featuredEvents
                        )
                }
            }
        }

        if (allLeagueEventsAreFeatured) {
            // Bail and show nothing when all events in the league are Featured
            return 0
        }

        // Sticky header
        val collapsibleStickyHeaderBuilder = HomeScoresStickyHeader.Builder(leagueDisplayName.orEmpty(), HomeScoresStickyHeader.HomeScoresHeaderType.HOME_SCORES_HEADER_TYPE_LEAGUES)
        collapsibleStickyHeaderBuilder.isCollapsible = true
        // League metadata from navigation supplies the conference subtitle and the header
        // shortcut; an unknown league gets neither.
        val leagueModel = NavigationManager.getLeagueById(league)

        leagueModel?.let {
            val isCollegebb = Constants.isCollegeLeague(leagueModel.sportCode)
            val isTennis = Constants.isTennisLeague(leagueModel.sportCode)
            var isEnabled = true

            // Only college and tennis sport codes look up a default home conference; for all
            // others the shortcut placement is requested disabled.
            if (isCollegebb || isTennis) {
                val conferenceModel: Conference? = ConferenceRepository.getHomeScoresDefaultConference(leagueModel.id)
                collapsibleStickyHeaderBuilder.subTitle = conferenceModel?.conferenceName
                collapsibleStickyHeaderBuilder.leagueDisplayName = leagueModel.displayName
                // A conference that has an id but an empty or null id list also disables the
                // shortcut.
                if(conferenceModel?.cbsConferenceId != null && conferenceModel.cbsConferenceIds.isNullOrEmpty()){
                    isEnabled = false
                }
                collapsibleStickyHeaderBuilder.conferenceId = conferenceModel?.conferenceId
            } else {
                isEnabled = false
            }
            //Setting header link
            val placement = leagueModel.getHomeScoresHeaderShortcutPlacement(isEnabled)
            if (placement != null) {
                collapsibleStickyHeaderBuilder.standingsItemLabel = placement.name
                collapsibleStickyHeaderBuilder.standingsItemPlacementId = placement.id
            }
        }

        collapsibleStickyHeaderBuilder.setLeague(league)
        val collapsibleStickyHeader = collapsibleStickyHeaderBuilder.build()
        scoresUIDataItems.add(collapsibleStickyHeader)

        // Collapsed headers add no rows beneath them, though the count returned below still
        // includes the league's scores and cups.
        if (collapsibleStickyHeader.isExpanded) {
            // Golf Cups
            if (scoresList.isNullOrEmpty() && !golfCups.isNullOrEmpty()) {
                // With no scores but some golf cups, the cups form the whole section and their
                // count is returned.
                scoresUIDataItems.addAll(golfCups)
                // scoresList is null or empty here, so the result equals the number of cups.
                return scoresList?.size?.plus(golfCups.size) ?: golfCups.size
            }
        }

        if (collapsibleStickyHeader.isExpanded && scoresList != null) {
            // Reached with an empty list only for tennis or for leagues kept by their code flag,
            // because other empty lists returned 0 earlier; a placeholder row with the subtitle
            // and conference id is shown.
            if (scoresList.isEmpty() && !allLeagueEventsAreFeatured) {
                // Empty Placeholder message
                val scoresFilteredPlaceholder = ScoresFilteredPlaceholder(
                    leagueCode,
                    collapsibleStickyHeaderBuilder.subTitle,
                    collapsibleStickyHeaderBuilder.conferenceId
                )
                scoresUIDataItems.add(scoresFilteredPlaceholder)
            } else {
                // Actual cells
                for (scoreBoardItem in scoresList) {
                    scoresUIDataItems.add(scoreBoardItem)

                    // A tennis tournament row is followed by its segment selector or, when there
                    // is none, its label, then its displayed matches and an optional see-more row.
                    if(scoreBoardItem is ScoreboardTennisEvent){
                        // Segementors or labels for tennis tournaments
                        val segments = scoreBoardItem.displayedSegments
                        if (segments != null) {
                            scoresUIDataItems.add(segments)
                        } else {
                            scoreBoardItem.displayedLabel?.let {
                                scoresUIDataItems.add(it)
                            }
                        }
                        // Games
                        scoresUIDataItems.addAll(scoreBoardItem.displayedMatches)
                        // See More button for tennis tournaments
                        scoreBoardItem.seeMoreMatches?.let{ scoresUIDataItems.add(it) }
                    }
                    // A fighting event row is followed by its optional segment selector and its
                    // displayed fights.
                    if (scoreBoardItem is ScoreboardMMAEvent){
                        scoreBoardItem.segmentSelectorModel?.let{
                            scoresUIDataItems.add(it)
                        }
                        scoreBoardItem.displayedFights?.let{
                            scoresUIDataItems.addAll(it)
                        }
                    }
                }

                // Golf cups after the league events
                if (!golfCups.isNullOrEmpty()) {
                    scoresUIDataItems.addAll(golfCups)
                }
            }
        }

        // The returned count covers top-level scores and cups only; tennis and fight child rows,
        // placeholders and headers are not counted.
        val item1 = scoresList?.size ?: 0
        val item2 = golfCups?.size ?: 0
        return item1 + item2
    }

    /**
     * Helper method to determine if all the events in a league are featured
     *
     * @param leagueEvents List of USable events for a league
     * @param featuredEvents All the featured events available for this scores data
     *
     * @return true when all events for leagueEvents are featured
     */
    private fun areAllLeagueEventsFeatured(leagueEvents: List<BaseScoreboardEvent>, featuredEvents: List<BaseScoreboardEvent>?): Boolean {
        // Matching is by eventCbsId. Example: league ids 7 and 9 with featured ids 9, 7 and 3 give
        // true; league ids 7 and 8 give false. An empty league list or no featured events gives
        // false.
        return !featuredEvents.isNullOrEmpty() && leagueEvents.isNotEmpty() && leagueEvents.all { leagueEvent ->
            featuredEvents.firstOrNull { featuredEvent ->
                featuredEvent.eventCbsId == leagueEvent.eventCbsId
            } != null
        }
    }

    /**
     * Events are ordered by configuration, assigned to the featured-game model that claims them,
     * and each model becomes one collapsible section; returns the number of rows built, collapsed
     * sections included.
     */
    private fun addFeaturedEventsWithHeader(featuredEvents: List<BaseScoreboardEvent>, targetDateInMillis: Long?): Int {

        // Ensure we have some featuredEvents to display
        if (featuredEvents.isEmpty()) {
            return 0
        }
        // Order the featuredEvents based on the configuration order of the games/event Ids in the featuredGameModels
        val orderedEvents = sortFeaturedEvents(targetDateInMillis, featuredEvents) ?: return 0

        // Group the events together by their FeaturedGameModels
        val eventsGroupedByFeaturGameModel: MutableMap<FeaturedGamesModel, ArrayList<BaseScoreboardEvent>>
         =
                LinkedHashMap()
        // The LinkedHashMap keeps sections in the order their first event appears in the sorted
        // list; events with no matching featured game are skipped.
        for (event in orderedEvents) {
            // Also stamps the section title on the event as it is grouped.
            val featuredGame = AppConfigManager.getFeaturedGameGivenEvent(event, targetDateInMillis ?: -1)
                ?.also {
                    event.featuredSectionName = it.title
                } ?: continue
            if (eventsGroupedByFeaturGameModel[featuredGame] == null) {
                val events = ArrayList<BaseScoreboardEvent>()
                eventsGroupedByFeaturGameModel[featuredGame] = events
            }
            eventsGroupedByFeaturGameModel[featuredGame]?.add(event)
        }

        // Counts the items added
        var itemCount = 0

        // Loop and add each section
        eventsGroupedByFeaturGameModel.keys.forEach { featuredGMLeagueKey ->

            // Build the uiItems to be displayed for a section
            val builder = HomeScoresStickyHeader.Builder(featuredGMLeagueKey.title ?: "", HomeScoresStickyHeader.HomeScoresHeaderType.HOME_SCORES_HEADER_TYPE_FEATURED)

            // uiItems collects the hero, the games and the CTA in display order, so its size is
            // the section's count.
            val uiItems = ArrayList<IScoresUIDataItem>()
            //hero.
            if (featuredGMLeagueKey.hasHero() && featuredGMLeagueKey.isAvailableInCurrentLocale()) {
                // The hero needs both a hero configuration and availability in the current locale.
                ScoreboardFeaturedGameHero(
                    featuredGMLeagueKey.title,
                    featuredGMLeagueKey.heroImageUrl,
                    featuredGMLeagueKey.heroDeepLink,
                    featuredGMLeagueKey.leagueDesc
                ).also { uiItems.add(it) }
            }

            val games = eventsGroupedByFeaturGameModel[featuredGMLeagueKey] ?: ArrayList()            // featured games
            // Set a feature game so the ui will show properly
            if (games.size > 1) {
                // Sections with two or more games force every event to full-width cells; a single
                // game keeps its own layout.
                for (event in games) {
                    val baseRowDelegate = event
                    baseRowDelegate.forceFullWidthScoreCellsForFeaturedEvent()
                }
            }

            val gamesUIItems = ArrayList<IScoresUIDataItem>()
            gamesUIItems.addAll(games)

            // CTA
            val ctaText = featuredGMLeagueKey.ctaText
            if (!ctaText.isNullOrEmpty() && featuredGMLeagueKey.isAvailableInCurrentLocale()) {
                val gameCta: ScoreboardFeaturedGameCTA
                if (gamesUIItems.isNotEmpty()) {
                    // Insert the CTA after the first item to show note as a insert but we needs it "nested" in section
                    val event: BaseScoreboardEvent = games[0]
                    // A group is only created when an event is added to it, so the CTA goes at
                    // index 1, right after the first game, and carries that game's id.
                    gamesUIItems.add(1, ScoreboardFeaturedGameCTA(event.eventCbsId, ctaText, featuredGMLeagueKey.ctaDeepLink, featuredGMLeagueKey.leagueDesc, featuredGMLeagueKey.title))
                } else {
                    // Display the cta at the bottom of the section
                    gameCta = ScoreboardFeaturedGameCTA(-1, ctaText, featuredGMLeagueKey.ctaDeepLink, featuredGMLeagueKey.leagueDesc, featuredGMLeagueKey.title)
                    gamesUIItems.add(gameCta)
                }
            }
            uiItems.addAll(gamesUIItems)

            // Build the Header for this Featured section
            builder.isCollapsible = true
            // The header icon follows the current theme, as for promo unit headers.
            val iconUrl = if (Configuration.isDarkTheme()) { featuredGMLeagueKey.headerImageUrlDark } else { featuredGMLeagueKey.headerImageUrlLight}
            builder.headerIconUrl = iconUrl
            // Track the collapse state of each featured section here
            val collapsibleStickyHeader = builder.build()
            scoresUIDataItems.add(collapsibleStickyHeader)
            // A collapsed section shows just its header, yet its rows still count toward the
            // return value.
            if (collapsibleStickyHeader.isExpanded) {
                scoresUIDataItems.addAll(uiItems)
            }
            itemCount += uiItems.size
        }

        return itemCount
    }

    /**
     * * Sort the events to match the order of the eventIds/gameIds in the configuration featuredGameModels
     */
    private fun sortFeaturedEvents(targetDateInMillis: Long?, featuredEvents: List<BaseScoreboardEvent>): java.util.ArrayList<BaseScoreboardEvent>? {
        // Without a target date there is no active configuration, and null makes the caller add
        // nothing.
        val list: List<FeaturedGamesModel> = targetDateInMillis?.let { AppConfigManager.getActiveFeaturedGames( it ) } ?: return null
        val orderedList = ArrayList<BaseScoreboardEvent>()
        // Configuration order wins: for models listing ids 5 and 3, then 8, events with ids 3, 8
        // and 5 come out as 5, 3, 8. Ids without a matching event are skipped, and an id listed
        // twice adds its event twice.
        for (item in list) {
            item.gameIds?.let { gameIds ->
                for (gameId in gameIds) {
                    val found = featuredEvents.find { it.eventCbsId == gameId  }
                    if( found != null ) {
                        orderedList.add(found)
                    }
                }
            }
        }
        // Nothing matched the configuration; debug settings may force events to be featured
        if (orderedList.isEmpty()) {
            // When nothing matched, debug settings can force the first event, or all events in
            // input order, to be featured; otherwise the empty list is returned.
            if (featuredEvents.isNotEmpty()) {
                if (DebugSettingsRepository.shouldForceFirstFavoritesAsPreferredEvent()) {
                    orderedList.add(featuredEvents.get(0))
                } else if (DebugSettingsRepository.shouldForceAllFavoritesAsPreferredEvents()) {
                    orderedList.addAll(featuredEvents)
                }
            }
        }
        return orderedList
    }

    /**
     * Finds and adds PromoUnits for a given position.
     *
     * @return Count of added items
     */
    private fun addPromoUnitsForPosition(position: Int, promoUnits: List<PromoUnitModel>?): Int {
        // Adds a header for each unit whose position equals the given one; its events follow only
        // when the header is expanded, and only those events are counted.
        var itemCount = 0
        promoUnits
            ?.filter { it.position == position }
            ?.forEach { promoUnitModel ->
                buildPromoUnitStickyHeader(promoUnitModel).apply {
                    scoresUIDataItems.add(this)
                    if (this.isExpanded) {
                        scoresUIDataItems.addAll(promoUnitModel.events)
                        itemCount += promoUnitModel.events.size
                    }
                }
            }
        return itemCount
    }

    /**
     * Promo headers are collapsible and use the dark or light logo to match the theme.
     */
    private fun buildPromoUnitStickyHeader(promoUnit: PromoUnitModel): HomeScoresStickyHeader {
        val builder = HomeScoresStickyHeader.Builder(promoUnit.title, HomeScoresStickyHeader.HomeScoresHeaderType.HOME_SCORES_HEADER_TYPE_PROMO_UNIT)
        builder.isCollapsible = true
        val iconUrl = if (Configuration.isDarkTheme()) {
            promoUnit.logoDark
        } else {
            promoUnit.logoLight
        }
        builder.headerIconUrl = iconUrl
        return builder.build()
    }


    /**
     * Builds the favorites section: its header, then the favorite games or a single placeholder.
     */
    private fun addFavoritesWithHeaders(items: List<BaseScoreboardEvent>?, hasFavoritesTeams: Boolean, isLoggedIn: Boolean, isToday: Boolean): Int {
        val collapsibleStickyHeaderBuilder: HomeScoresStickyHeader.Builder = HomeScoresStickyHeader.Builder(
            SportCaster.getInstance().getString(R.string.scores_favorites_header_text),
            HomeScoresStickyHeader.HomeScoresHeaderType.HOME_SCORES_HEADER_TYPE_FAVORITES)
        collapsibleStickyHeaderBuilder.isCollapsible = true
        // The add-teams header link appears only on today's date when the user has no favorite
        // teams.
        collapsibleStickyHeaderBuilder.standingsItemLabel = if (!isToday || hasFavoritesTeams) null else SportCaster.getInstance().getString(R.string.scores_add_teams)

        // Add the sticky header
        val collapsibleStickyHeader = collapsibleStickyHeaderBuilder.build()
        scoresUIDataItems.add(collapsibleStickyHeader)

        // Add Favorites
        if (collapsibleStickyHeader.isExpanded) {

            // Display the favorites that we looked up. These can be empty if we have no favorites
            // logged out || no fav teams || no games for the fav teams
            if (!items.isNullOrEmpty()) {
                scoresUIDataItems.addAll(items)
                return items.size
            } else {

                // Add favorite placeholder
                val myTeamsAddTeamsModel = MyTeamsAddTeamsModel(isLoggedIn)
                // Empty favorites show one add-teams placeholder, counted as one item; a collapsed
                // header returns 0.
                scoresUIDataItems.add(myTeamsAddTeamsModel)
                return 1
            }
        }

        return 0
    }

    /**
     * Groups events by calendar day under sticky date headers and returns the number of events
     * placed; weekly payloads may end with a bye-team section that is not counted.
     */
    private fun addScoresWithHeaders(scores: List<BaseScoreboardEvent>, scoresViewModelPayload:ScoresViewModelPayload): Int {
        // Bye teams
        val byeTeamCbsIds = if(shouldShowByeTeams(scoresViewModelPayload.getLeagues())) scoresViewModelPayload.byeTeamCbsIds else null

        // sortDate in yyyyMMdd sorts as text in calendar order; the display date uses the device
        // locale.
        val sortDateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault())
        val displayDateFormat: SimpleDateFormat = SimpleDateFormat("EEEE, MMM d", java.util.Locale.getDefault())
        // Group the games by date
        if (scores.isEmpty()) {
            return 0
        }
        val headerModelsToScoreboardEvents = HashMap<ScoresDateHeaderModel, ArrayList<BaseScoreboardEvent>>()
        var largestEndDate: Date? = null
        for (item in scores) {
            if(item == null){
                continue
            }
            val startTime = item.startTime
            if (startTime != null) {
                val sortDate = sortDateFormat.format(startTime)
                // Events on the current day get the localized today label instead of a weekday.
                val displayDate = if (DateUtils.isToday(startTime.time)) {
                    SportCaster.getInstance().getString(R.string.scoreboard_golf_header_today)
                } else {
                    displayDateFormat.format(startTime)
                }
                // The data class key compares both strings, so all events on one day share a
                // group.
                val key = ScoresDateHeaderModel(sortDate, displayDate)

                if (!headerModelsToScoreboardEvents.containsKey(key)) {
                    headerModelsToScoreboardEvents[key] = ArrayList()
                    // largestEndDate keeps the start time of the first event seen on the latest
                    // day; only its day matters, through isPriorDay below.
                    if (largestEndDate == null || largestEndDate.before(startTime)) {
                        if(largestEndDate == null) {
                            largestEndDate = Date()
                        }
                        largestEndDate.time = startTime.time
                    }
                }
                headerModelsToScoreboardEvents[key]?.add(item)
            }
        }
        // Reached when every event lacks a start time; no rows are added.
        if (headerModelsToScoreboardEvents.isEmpty()) {
            return 0
        }

        // Sort the keys into the proper order and loop once to add each group
        var eventCounter = 0

        if (scoresViewModelPayload.isWeeklyScores) {
            // Before the rollover time for containerLeague, yesterday is used as today when
            // ordering the days.
            val today: Date = if (RolloverUtil.isNowPastRolloverTime(containerLeague, true)) {
                // We rolled over so use now
                Date()
            } else {
                // We are before rollover so use yesterday as our "now"
                val cal: Calendar = Calendar.getInstance()
                cal.add(Calendar.DAY_OF_MONTH, -1)
                Date(cal.timeInMillis)
            }
            val todayDateString = sortDateFormat.format(today)
            // When the latest date is not before today, order the dates relative to today;
            // otherwise sort them in ascending order
                val comparator: java.util.Comparator<ScoresDateHeaderModel> = if (largestEndDate != null && !DateCompare().isPriorDay(largestEndDate.time, today.time)) {
                // When the latest day is not before today, days on or after today come first in
                // ascending order, followed by earlier days in descending order. Example with
                // today as day 10 and days 8, 9, 10 and 12: order 10, 12, 9, 8.
                java.util.Comparator { lhs, rhs ->
                    val lhsValue = todayDateString.compareTo(lhs.sortDate)
                    val rhsValue = todayDateString.compareTo(rhs.sortDate)
                    // Either test holds only when both days are today or later; compareTo gives 0
                    // for today, so today joins the later group. Every other pair is reversed,
                    // which also puts any later day before an earlier one.
                    if (lhsValue < 0 && rhsValue < 0 || lhsValue <= 0 && rhsValue <= 0) {
                        lhs.sortDate.compareTo(rhs.sortDate)
                    } else {
                        -1 * lhs.sortDate.compareTo(rhs.sortDate)
                    }
                }
            } else {
                // When every day is before today, the days are simply ascending.
                java.util.Comparator { lhs, rhs ->
                    lhs.sortDate.compareTo(rhs.sortDate)
                }
            }
                // The TreeMap orders the groups by sortDate alone.
                val headerModels: TreeMap<ScoresDateHeaderModel, ArrayList<BaseScoreboardEvent>> = TreeMap(comparator)
            headerModels.putAll(headerModelsToScoreboardEvents)
            for (key in headerModels.keys) {
                val sectionHeader = ScoresStickyDateHeader(key.displayDate)
                scoresUIDataItems.add(sectionHeader)
                val items = headerModels[key]
                // The counter adds the group's full size, while only non-null events are added as
                // rows.
                if (items?.filterNotNull() != null && items.filterNotNull().isNotEmpty()) {
                    eventCounter += items.size
                    scoresUIDataItems.addAll(items.filterNotNull())
                }
            }
            // Bye teams appear only when shouldShowByeTeams accepts the payload's leagues; the ids
            // are turned into strings for the team lookup.
            if(byeTeamCbsIds != null && byeTeamCbsIds.isNotEmpty()){
                val cbsIds = HashSet<String>()
                for(cbsId in byeTeamCbsIds) {
                    cbsIds.add(cbsId.toString())
                }
                // Teams come from the local database; a null result leaves out the whole bye
                // section, header included.
                val byeTeams: List<Team>? = SportsDatabase.getDatabase().teamsDao().getTeamsByCbsIds(cbsIds)
                byeTeams?.let {
                    // Teams are sorted with the bye comparator, then listed under one bye-week
                    // header.
                    Collections.sort(byeTeams, WeeklyScoresByeTeam.ByeWeekNameComparator())
                    val sectionHeader: String = SportCaster.getInstance().getString(R.string.schedule_bye_week)
                    scoresUIDataItems.add(ScoresStickyDateHeader(sectionHeader))
                    for(team in it){
                        scoresUIDataItems.add(WeeklyScoresByeTeam(team))
                    }
                }
            }
        } else {
            // Non-weekly multi-day scores simply sort their days ascending.
            val comparator: java.util.Comparator<ScoresDateHeaderModel> = java.util.Comparator { lhs, rhs ->
                lhs.sortDate.compareTo(rhs.sortDate)
            }
            val headerModels: TreeMap<ScoresDateHeaderModel, ArrayList<BaseScoreboardEvent>> = TreeMap(comparator)
                headerModels.putAll(headerModelsToScoreboardEvents)
                for (key in headerModels.keys) {
                    val headerDate = key.displayDate
                    val sectionHeader = ScoresStickyDateHeader(headerDate)
                    scoresUIDataItems.add(sectionHeader)
                    val items = headerModels[key]
                    if (items?.filterNotNull() != null && items.filterNotNull().isNotEmpty()) {
                        eventCounter += items.size
                        scoresUIDataItems.addAll(items.filterNotNull())
                    }
                }
            }

        return eventCounter
    }

    /**
     * Fixed order above the scores: north-star models, the draft model, daily leaders, then the
     * live video promo.
     */
    private fun addPreScoreItems(){
        addNorthStarItems()
        addDraftItem()
        addDailyLeaders()
        addScoreboardLivePromoItem() // uses Appconfig/server data and overrides filler
    }

    private fun addScoreboardLivePromoItem() {
        //override all other video objects to supress when draft is live
        draftScoresModel?.let {
            // A draft model that suppresses live video removes both the promo row and the filler
            // card.
            if(it.isSuppressLiveVideo) {
                return
            }
        }

        if (scoreBoardPromoRow != null){
            // The configured promo row wins when it can be built; a null build falls through to
            // the filler item.
            val builtLiveObject = PromoRowItem.build(scoreBoardPromoRow!!)
            if (builtLiveObject != null) {
                scoresUIDataItems.add(builtLiveObject)
                return
            }
        }

        // Draw the filler card if we have no config/data
        scoresLivePromoItem?.let{scoresUIDataItems.add(it)}
    }

    private fun addNorthStarItems() {
        activeNorthStarModels?.forEach {
            scoresUIDataItems.add(it)
        }
    }

    private fun addDraftItem(){
        draftScoresModel?.let {
            scoresUIDataItems.add(it)
        }
    }

    private fun addDailyLeaders() {
        dailyLeaderItems?.let {
            scoresUIDataItems.add(it)
        }
    }


    /**
     * Does nothing without an ad model; otherwise targets it at the given league, sets position 0,
     * replaces the content URL only when a non-null one is returned, and appends the same
     * instance.
     */
    private fun addWilliamHillAd(whLeagueCode: String) {
        williamHillInlineAd?.let { inlineAdModel ->
            val dfpReferrer = WilliamHillHelper.getLeagueForWilliamHillRequestScoreboard(
                Constants.leagueFromCode(
                    whLeagueCode
                )
            )
            // extraTargetParams is typed read-only but is the model's own mutable map.
            (inlineAdModel.extraTargetParams as? MutableMap<String, String>)?.put("league", dfpReferrer)
            inlineAdModel.position = INLINE_AD_RELATIVE_POSITION_WILLIAM_HILL

            val retVal = WilliamHillHelper.getScoresContentUrl(
                Constants.leagueFromCode(
                    whLeagueCode
                )
            )
            if (retVal != null) {
                inlineAdModel.contentUrl = retVal
            }
            scoresUIDataItems.add(inlineAdModel)
        }
    }

    /**
     * The bottom ad gets position Int.MAX_VALUE and is added only when the counted items reach 9.
     */
    private fun addBottomAd(eventCounter: Int) {
        bottomInlineAd?.let { inlineAdModel ->
            if (eventCounter >= MIN_GAMES_TO_SHOW_INLINE_AD) {
                inlineAdModel.position = INLINE_AD_RELATIVE_POSITION_BOTTOM
                scoresUIDataItems.add(inlineAdModel)
            }
        }
    }

    /**
     * Matches the exact lowercase id only.
     */
    private fun shouldShowByeTeams(leagues: List<String>): Boolean{
        return leagues.contains("nfl")
    }

    /**
     * True when at least one active north-star model has a large image; a null list gives false.
     */
    fun hasLargeNorthstar(): Boolean {
        return activeNorthStarModels?.any { it.imageLarge != null } == true
    }

    /**
     * Data class holding data to build headers
     */
    private data class ScoresDateHeaderModel(val sortDate: String, val displayDate: String)
}
