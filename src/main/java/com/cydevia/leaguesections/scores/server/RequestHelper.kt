/*
 * Builds query-string values and parameter maps for score requests from user selections and app
 * configuration. The home-page helpers turn enabled leagues, selected college conferences,
 * subdivisions and tournaments into comma-separated strings. setRequestFilter fills a
 * RequestSpec.Builder from a stored conference record, and getNonHomeQueryMapParams later turns a
 * RequestSpec into the query map. The event-id helpers split watch-list items and active featured
 * games into golf and non-golf lists. The object keeps no state of its own, so results depend only
 * on what NavigationManager, ConferenceRepository, WatchListManager and AppConfigManager hold when
 * a method is called.
 */
package com.cydevia.leaguesections.scores.server

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.NavigationPayload
import com.cydevia.data.Constants
import com.cydevia.data.persistence.watchlist.repository.WatchListManager
import com.cydevia.data.persistence.watchlist.repository.model.WatchListItem
import com.cydevia.database.conferences.Conference
import com.cydevia.database.conferences.ConferenceRepository
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.Utils

object RequestHelper {
    /**
     * Keys for the query maps built below; MAX_PGA_GOLFERS_REQUESTED is a string because it is
     * placed inside another parameter's value.
     */
    private const val PARAM_CONFERENCE = "conferenceIds"
    private const val PARAM_TOURNAMENT = "tournamentIds"
    private const val PARAM_SUBDIVISION = "subdivision"
    private const val PARAM_TOP_25 = "getTop25"
    private const val PARAM_BOWL_GAMES = "getBowlGames"
    private const val PARAM_EVENT_RESOURCES = "eventResources"
    private const val PARAM_TOP_GOLFERS_LIMIT = "topGolfersLimit"
    private const val PARAM_GAME_RESOURCES = "gameResources"
    private const val PARAM_VIEW_OPTIONS = "viewOptions"
    private const val MAX_PGA_GOLFERS_REQUESTED = "10"

    /**
     * Joins the Primpy codes of the user's home-score leagues, then adds additionalLeague if it is
     * not already there. For example, if the enabled leagues give "a,b", passing "b" leaves "a,b"
     * and passing "c" gives "a,b,c". With no navigation payload the result is just
     * additionalLeague, or "" when that is null or empty.
     */
    fun getHomeLeaguesParamValueForPrimpy(additionalLeague: String?): String {
        val mleagues = StringBuilder()

        (NavigationManager.navigationLiveData.value as NavigationPayload?)?.let {payload ->
            payload.getUserEnabledLeaguesForHomeScores()?.let {entries ->
                for (league in entries) {
                    // Leagues whose scores are Helios-powered are left out of this parameter.
                    if(!league.isHeliosPoweredScores()){
                        // A comma goes in only before the second and later entries, so the string
                        // never starts with a separator.
                        if (mleagues.isNotEmpty()) {
                            mleagues.append(",")
                        }
                        mleagues.append(PrimpyConst.getPrimpyLeagueFromInternalLeague(league.id))
                    }
                }
            }
        }

        if (!additionalLeague.isNullOrEmpty()) {
            // This is a per-entry match on the joined string, so additionalLeague is skipped
            // only when it is already one of the entries in the list.
            if (!mleagues.split(",").contains(additionalLeague)) {
                if (mleagues.isNotEmpty()) {
                    mleagues.append(",")
                }
                mleagues.append(additionalLeague)
            }
        }
        return mleagues.toString()
    }

    /**
     * Builds entries in the fixed order ncaaf, ncaab, ncaaw. A conference is skipped when it is
     * null, has no cbsConferenceId, or has conferenceId "all". For example, football with
     * cbsConferenceId 12 and basketball set to "all" give "ncaaf:12".
     */
    fun getHomeConferencesParamValue(
        selectedNcaafConference: Conference?,
        selectedNcaabConference: Conference?,
        selectedNcaawConference: Conference?
    ): String {
        // This shortcut covers only the all-null case; if every non-null conference is filtered
        // out below, the result is still "".
        if (selectedNcaafConference == null && selectedNcaabConference == null && selectedNcaawConference == null) {
            return ""
        }

        val conferenceParamBuilder = StringBuilder()
        if (selectedNcaafConference != null &&
            selectedNcaafConference.cbsConferenceId != null &&
            selectedNcaafConference.conferenceId != "all"
        ) {
            conferenceParamBuilder.append("ncaaf:" + selectedNcaafConference.cbsConferenceId)
        }

        if (selectedNcaabConference != null &&
            selectedNcaabConference.cbsConferenceId != null &&
            selectedNcaabConference.conferenceId != "all"
        ) {
            if (conferenceParamBuilder.isNotEmpty()) {
                conferenceParamBuilder.append(',')
            }
            conferenceParamBuilder.append("ncaab:" + selectedNcaabConference.cbsConferenceId)
        }

        if (selectedNcaawConference != null &&
            selectedNcaawConference.cbsConferenceId != null &&
            selectedNcaawConference.conferenceId != "all"
        ) {
            if (conferenceParamBuilder.isNotEmpty()) {
                conferenceParamBuilder.append(',')
            }
            conferenceParamBuilder.append("ncaaw:" + selectedNcaawConference.cbsConferenceId)
        }

        return conferenceParamBuilder.toString()
    }

    /**
     * Only set values become parameters, so empty conference lists and empty tournament or
     * subdivision strings add no key. The result is a new mutable map on each call.
     */
    fun getNonHomeQueryMapParams(requestSpec: RequestSpec): HashMap<String, String> {
        val params = HashMap<String, String>()
        requestSpec.conferenceIds?.let { conferenceIds ->
            if (conferenceIds.isNotEmpty()) {
                params.put(PARAM_CONFERENCE, conferenceIds.joinToString(","))
            }
        }
        requestSpec.tournamentId?.let {
            if (it.isNotEmpty()) {
                params.put(PARAM_TOURNAMENT, it)
            }
        }
        requestSpec.subdivision?.let {
            if (it.isNotEmpty()) {
                params.put(PARAM_SUBDIVISION, it)
            }
        }
        // The three sport-specific top-25 flags collapse into a single getTop25=1, so the request
        // does not say which sport asked for it.
        if (requestSpec.isTop25Ncaaf || requestSpec.isTop25Ncaab || requestSpec.isTop25Ncaaw) {
            params.put(PARAM_TOP_25, "1")
        }
        if (requestSpec.isBowlGames) {
            params.put(PARAM_BOWL_GAMES, "1")
        }

        return params
    }

    /**
     * Looks up the selected conference for the league and leaves the builder untouched if none is
     * found. Otherwise it chooses one filter by conferenceType, compared without case. Any type
     * not listed falls through to a single-conference filter.
     */
    fun setRequestFilter(
        spec: RequestSpec.Builder,
        league: String?,
        selected: String
    ) {
        val lId = Constants.leagueFromCode(league)
        val conference = ConferenceRepository.getScoresConferenceByLeagueIdAndConferenceId(lId, selected) ?: return

        if ("top25".equals(conference.conferenceType, ignoreCase = true)) {
            // 1 = NCAAF, 5 = NCAAB, 6 = NCAAW
            when (lId) {
                1 -> spec.setTop25Ncaaf(true)
                5 -> spec.setTop25Ncaab(true)
                6 -> spec.setTop25Ncaaw(true)
            }
        } else if ("multiconference".equals(conference.conferenceType, ignoreCase = true)) {
            // Null ids are dropped; when cbsConferenceIds itself is null, null is passed on to
            // setConferences.
            spec.setConferences(conference.cbsConferenceIds?.mapNotNull { it?.toString() })
        } else if ("subdivision".equals(conference.conferenceType, ignoreCase = true)) {
            spec.setSubdivision(conference.subdivision)
        } else if ("tournament".equals(conference.conferenceType, ignoreCase = true)) {
            // A missing tournament id becomes "", which getNonHomeQueryMapParams then leaves out
            // of the map.
            spec.setTournamentId(conference.tournamentId?.toString() ?: "")
        } else if ("bowlGames".equals(conference.conferenceType, ignoreCase = true)) {
            // The conference's URL-decoded scoresUrlQuery becomes the games filter map. A "bowl"
            // selection adds getBowlGames=1 to this map instead of setting the spec's bowl flag.
            val gamesFilters: MutableMap<String, String> = QueryMapUtil.queryStringSnippetToMap(Utils.urlDecode(conference.scoresUrlQuery))
            if ("bowl".equals(selected, ignoreCase = true)) {
                gamesFilters[PARAM_BOWL_GAMES] = "1"
            }
            spec.setGamesFilter(gamesFilters)
        } else if ("all".equals(conference.conferenceType, ignoreCase = true)) {
            // An "all" conference clears the NCAA filters instead of adding one.
            spec.clearNcaaParams()
        } else {
            spec.setConference(conference.cbsConferenceId?.toString() ?: "")
        }
    }

    /**
     * For home page only. Builds the league-specific query params.
     *
     * @param leaguesRequested The list of leagues that will show up on the home page.
     * @return map of query params
     */
    fun getHomeLeagueSpecificQueryMap(
        leaguesRequested: Array<out String?>?
    ): Map<String, String> {
        // A null array yields an empty map, so no resource parameters are sent.
        if (leaguesRequested == null) {
            return HashMap<String, String>()
        }

        var isNonGolfSelected = false
        var isGolfSelected = false
        // The loop stops as soon as both golf and non-golf leagues have been seen, because nothing
        // more can change the result.
        for (code in leaguesRequested) {
            val lId: Int = Constants.leagueFromCode(code)
            // 29 = golf
            if (lId == 29) {
                isGolfSelected = true
            } else {
                isNonGolfSelected = true
            }
            if (isNonGolfSelected && isGolfSelected) {
                break
            }
        }

        val params: MutableMap<String, String> =
            HashMap<String, String>()

        // A mix of golf and other leagues sets all four keys, so one home request asks for both
        // event and game resources.
        if (isGolfSelected) {
            params[PARAM_EVENT_RESOURCES] = "leaderboard,weather"
            params[PARAM_TOP_GOLFERS_LIMIT] = "pga:$MAX_PGA_GOLFERS_REQUESTED"
        }
        if (isNonGolfSelected) {
            params[PARAM_GAME_RESOURCES] =
                "venue,weather,metaData,awayTeam,homeTeam,gameOdds,scoringScoreboard,probablePlayers"
            // Built anew on each call, so a change to the promoted odds book shows up in the next
            // request.
            params[PARAM_VIEW_OPTIONS] = getOddsViewOptions()
        }
        return params
    }

    /**
     * Returns "ncaaf:<subdivision>", or "" when the conference is "all" or has no subdivision.
     */
    fun getHomeCollegeFootballSubdivisionParamValue(
        selectedCfbConference: Conference
    ): String {
        if (selectedCfbConference.conferenceId == "all") {
            return ""
        }

        val divisionParamBuilder = StringBuilder()
        if (selectedCfbConference.subdivision != null &&
            selectedCfbConference.subdivision.isNotEmpty()
        ) {
            divisionParamBuilder.append("ncaaf:" + selectedCfbConference.subdivision)
        }

        return divisionParamBuilder.toString()
    }

    /**
     * Returns "<primpyLeague>:<tournamentId>" only for tournament-type conferences; every other
     * case gives "".
     */
    fun getHomeCollegeBasketballTournamentParamValue(
        selectedCbkConference: Conference,
        primpyLeague: String
    ): String {
        if (selectedCbkConference.conferenceId == "all") {
            return ""
        }

        val tournamentParamBuilder = StringBuilder()
        if ("tournament".equals(selectedCbkConference.conferenceType, ignoreCase = true)) {
            tournamentParamBuilder.append(primpyLeague + ":" + selectedCbkConference.tournamentId)
        }

        return tournamentParamBuilder.toString()
    }

    /**
     * Collects event ids from the watch list for the given date, keeps their order, and drops
     * league 29 items.
     */
    fun getWatchListEventIds(eventDateInMs: Long): ArrayList<String> {
        val watchListEventIds = ArrayList<String>()
        val allWatchListItems: List<WatchListItem> =
            WatchListManager.getAllWatchListItems(eventDateInMs)
        allWatchListItems
            .filter { 29 != it.leagueInt }
            .forEach {
                watchListEventIds.add(it.eventCbsId)
            }
        return watchListEventIds
    }

    /**
     * Flattens the game ids of every active featured entry for the date whose leagueDesc is not
     * "pga". Entries with null gameIds add nothing.
     */
    fun getNonGolfFeaturedEventIds(eventDateInMs: Long): ArrayList<String> {
        val featuredEventIds = ArrayList<String>()
        val nonGolfFeaturedGames = AppConfigManager.getActiveFeaturedGames(eventDateInMs)
        nonGolfFeaturedGames.filter {
            "pga" != it.leagueDesc
        }.forEach { nonGolfFeaturedGames ->
            nonGolfFeaturedGames.gameIds?.let { eventIds ->
                eventIds.forEach { eventId ->
                    featuredEventIds.add(eventId.toString())
                }
            }
        }
        return featuredEventIds
    }

    /**
     * Same as getNonGolfFeaturedEventIds but keeps only "pga" entries, so the two lists never
     * share an entry.
     */
    fun getGolfFeaturedEventIds(eventDateInMs: Long): ArrayList<String> {
        val featuredEventIds = ArrayList<String>()
        val golfFeaturedGames = AppConfigManager.getActiveFeaturedGames(eventDateInMs)
        golfFeaturedGames.filter {
            "pga" == it.leagueDesc
        }.forEach { golfFeaturedGames ->
            golfFeaturedGames.gameIds?.let { eventIds ->
                eventIds.forEach { eventId ->
                    featuredEventIds.add(eventId.toString())
                }
            }
        }
        return featuredEventIds
    }

    /**
     * Book 31 is always listed, and the promoted book is added after it when configured. For
     * example, a promoted book with id 7 gives
     * "GameOddsResource:version=v2;bookIds=31,7;marketIds=1,2,3,4", and with none the list is just
     * "bookIds=31".
     */
    fun getOddsViewOptions(): String {
        return StringBuilder()
            .append("GameOddsResource:version=v2;bookIds=")
            .append(
                listOfNotNull(
                    31,
                    AppConfigManager.oddsPromotedBook?.id
                ).joinToString(",")
            )
            .append(
                ";marketIds=" +
                        listOf(
                            1,
                            2,
                            3,
                            4
                        ).joinToString(",")
            )
            .toString()
    }
}
