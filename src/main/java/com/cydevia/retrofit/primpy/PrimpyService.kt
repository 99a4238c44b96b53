/*
 * Declares the Retrofit endpoint contract for a sports-data backend: each method maps one HTTP GET
 * to a typed response model, with no logic of its own. A URL is built from a fixed template plus
 * per-call values. The template joins a path, the shared commonParams query prefix and fixed
 * filters such as resources, fields and version; @Path, @Query and @QueryMap arguments fill in the
 * rest. Methods that return Call hand back a request the caller must execute or enqueue. The
 * suspend methods perform the request when called and return a Response. Every method except the
 * two player game-log methods sends the cache-duration header.
 */
package com.cydevia.retrofit.primpy

import com.cydevia.brackets.server.model.PrimpyBracketsResponse
import com.cydevia.common.player.PrimpyGolfersResponse
import com.cydevia.common.team.PrimpyTeamsResponse
import com.cydevia.dailyleaders.model.DailyLeaders
import com.cydevia.dailyleaders.model.LeadersBody
import com.cydevia.drafttracker.model.prospects.DraftProspectsResponse
import com.cydevia.eventdetails.common.eventmedia.model.server.EventMediaServerModel
import com.cydevia.eventdetails.common.eventmedia.model.server.GolfEventMediaServerModel
import com.cydevia.eventdetails.v2.baseball.lineup.server.BaseballLineup
import com.cydevia.eventdetails.v2.game.injuries.server.PlayerInjuries
import com.cydevia.eventdetails.v2.game.model.GameResponse
import com.cydevia.eventdetails.v2.game.model.TeamData
import com.cydevia.eventdetails.v2.game.model.recentform.PrimpyRecentFormResponse
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsResponse
import com.cydevia.eventdetails.v2.game.standings.server.TeamOverview
import com.cydevia.eventdetails.v2.golf.model.CurrentGolfEventResponse
import com.cydevia.eventdetails.v2.golf.model.GolfEventDetailsResponse
import com.cydevia.eventdetails.v2.golf.scorecard.server.model.PrimpyGolfScorecardResponse
import com.cydevia.ftue.recommended.server.HomeVenueResponse
import com.cydevia.leaguesections.golfschedule.model.GolfScheduleDataContainer
import com.cydevia.leaguesections.news.model.AggregatedNewsContainer
import com.cydevia.leaguesections.news.model.PlayerNewsContainer
import com.cydevia.leaguesections.news.model.TeamNewsContainer
import com.cydevia.leaguesections.picks.server.model.PrimpyBestBetsResponse
import com.cydevia.leaguesections.polls.model.PollsResponseBody
import com.cydevia.leaguesections.rankings.model.pgarankings.PgaLeagueRankings
import com.cydevia.leaguesections.rankings.model.pgastandings.PgaLeagueStandings
import com.cydevia.leaguesections.scores.calendar.model.ScoresGameSchedule
import com.cydevia.leaguesections.scores.server.models.HomeScores
import com.cydevia.leaguesections.scores.server.models.LeagueScores
import com.cydevia.leaguesections.scores.server.models.ScoresByGameIdResponse
import com.cydevia.leaguesections.standings.model.LeagueStandings
import com.cydevia.news.teamoverview.model.TeamsOverview
import com.cydevia.pickem.matchupanalysis.server.model.PreviousGamesScheduleModel
import com.cydevia.playerprofile.bio.server.ProPlayerComparisonResponse
import com.cydevia.playerprofile.gamelog.server.response.PrimpyPlayerGameLogResponse
import com.cydevia.playerprofile.server.model.PlayerProfileResponse
import com.cydevia.saag.server.models.FeaturedGamesResponse
import com.cydevia.teampage.depthchart.server.model.DepthChartResponse
import com.cydevia.teampage.roster.server.model.TeamRosterResponse
import com.cydevia.teampage.schedule.model.TeamScheduleModel
import com.cydevia.teampage.server.model.TeamDetailsResponse
import com.cydevia.teampage.stats.playerstats.model.PlayerStatsResponse
import com.cydevia.teampage.stats.teamstats.server.model.TeamStatsBody
import com.cydevia.teampage.transactions.model.TeamTransactions

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit generates the implementation at runtime from the annotations, so the interface holds no
 * state, and its methods can be called in any order. A Call runs only when the caller executes or
 * enqueues it, and each Call instance can run once; clone it to repeat the request. Both Call
 * results and suspend Response results report HTTP error statuses through the Response instead of
 * throwing. Callers should therefore check isSuccessful() before reading body(), which can be
 * null.
 */
interface PrimpyService {

    @GET("primpy/sportsapp/featuredGames$commonParams&statuses=ALL&resources=metaData&fields=data(gameId,gameAbbrev,game(leagueId,scheduledTimeEpoch,gameStatus))")
    suspend fun getFeaturedGames(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                 @Query("startDate") startDate: String,
                                 @Query("endDate") endDate: String,
                                 @Query("limit") limit: Int?): Response<FeaturedGamesResponse>

    /**
     * Unlike most templates here, this one starts with "/", so Retrofit resolves it from the host
     * root and drops any path on the base URL. It also writes the access_token parameter inline
     * rather than through commonParams, although the text matches. Only the homeVenue resource is
     * requested for the team in the path.
     */
    @GET("/primpy/sportsapp/team/{teamId}?resources=homeVenue&access_token=YOUR_ACCESS_TOKEN")
    fun getHomeTeamInfo(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                        @Path("teamId") teamId: String): Call<HomeVenueResponse?>?

    @GET("primpy/sportsapp/standings/league/{leagueId}$commonParams&splnStandings=1")
    fun getStandingsWithGroupBy(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                @Path("leagueId") leagueId: String,
                                @Query("groupBy") groupBy: String?): Call<LeagueStandings?>?

    @GET("primpy/sportsapp/standings/league/{leagueId}$commonParams&splnStandings=1")
    fun getStandingsWithCbsConferenceId(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                        @Path("leagueId") leagueId: String,
                                        @Query("conferenceId") confId: String): Call<LeagueStandings?>?

    @GET("primpy/sportsapp/standings/league/{leagueId}$commonParams&splnStandings=1&seasonType=pre&seasonYear=2024")
    fun getPreseasonStandingsWithCbsConferenceId(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                                 @Path("leagueId") leagueId: String,
                                                 @Query("conferenceId") confId: String): Call<LeagueStandings?>?

    @GET("primpy/sportsapp/standings/league/{leagueId}$commonParams&splnStandings=1&seasonType=pre&seasonYear=2024")
    fun getPreseasonStandingsWithGroupBy(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                         @Path("leagueId") leagueId: String,
                                         @Query("groupBy") groupBy: String?): Call<LeagueStandings?>?

    @GET("primpy/sportsapp/league/leaders/daily/{league}$commonParams")
    fun getDailyLeaders(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                        @Path("league") league: String,
                        @Query("date") date: String): Call<DailyLeaders?>?

    @GET("primpy/sportsapp/league/games/calendar/{leagueId}$commonParams&fields=supportContacts,meta(seasons),data(scheduledTimeEpoch)")
    fun getDailyScheduleV2(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                           @Path("leagueId") league: String): Call<ScoresGameSchedule?>?

    @GET("primpy/sportsapp/league/games/{leagueId}$commonParams&resources=$dailyGameResources&fields=meta,data()")
    fun getDailyScores(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                       @Path("leagueId") league: String,
                       @Query("startDate") startDate: String?,
                       @Query("endDate") endDate: String?,
                       @Query("viewOptions") viewOptions: String,
                       @QueryMap optionalParams: Map<String, String>): Call<LeagueScores?>?

    @GET("primpy/sportsapp/league/games/{leagueId}$commonParams&resources=$gameResources&fields=meta,supportContacts,data()")
    fun getBowlGames(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                     @Path("leagueId") league: String,
                     @Query("viewOptions") viewOptions: String,
                     @QueryMap filterParams: Map<String, String>): Call<LeagueScores?>?

    @GET("primpy/sportsapp/league/season/games/{leagueId}$commonParams&resources=$gameResources&fields=meta,supportContacts,data()")
    fun getWeeklyScores(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                        @Path("leagueId") league: String,
                        @Query("seasonType") seasonType: String?,
                        @Query("seasonYear") seasonYear: String?,
                        @Query("weekNumber") weekNumber: String?,
                        @Query("viewOptions") viewOptions: String,
                        @QueryMap optionalParams: Map<String, String>): Call<LeagueScores?>?

    @GET("primpy/sportsapp/league/leaders/weekly/{league}$commonParams")
    fun getWeeklyLeaders(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                         @Path("league") league: String,
                         @Query("weekNumber") weekNum: String,
                         @Query("seasonYear") seasonYear: String,
                         @Query("seasonType") seasonType: String): Call<LeadersBody?>?

    @GET("primpy/sportsapp/league/games/calendar/{leagueId}$commonParams&fields=supportContacts,meta(seasons),data(scheduledTimeEpoch,season(seasonId),meta(weekNumber,gameType))")
    fun getWeeklyScheduleV2(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                            @Path("leagueId") league: String): Call<ScoresGameSchedule?>?

    @GET("primpy/sportsapp/standings/league/{leagueId}$commonParams")
    fun getSeasonStandingsByYear(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                 @Path("leagueId") leagueId: String,
                                 @Query("seasonYear") seasonYear: Int,
                                 @Query("seasonType") seasonType: String): Call<LeagueStandings?>?

    @GET("primpy/sportsapp/player/{playerId}$commonParams&resources=metaData,playerTeamAssociations,playerStats,draftInfo,combineData")
    fun getPlayerStatsWithDraftResources(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                         @Path("playerId") playerCbsId: String): Call<PlayerProfileResponse?>?

    @GET("primpy/sportsapp/player/{playerId}$commonParams&resources=metaData,playerTeamAssociations,playerStats")
    fun getPlayerStats(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                       @Path("playerId") playerCbsId: String): Call<PlayerProfileResponse?>?

    @GET("primpy/sportsapp/polls/league/{leagueId}$commonParams")
    fun getPollsForLeague(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                          @Path("leagueId") league: String,
                          @QueryMap extraQueryParts: Map<String, String>): Call<PollsResponseBody?>?

    @GET("primpy/sportsapp/schedule/{teamId}$commonParams&seasonType=regular")
    suspend fun getPreviousGamesSchedule(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                         @Path("teamId") teamId: Int?,
                                         @Query("seasonYear") seasonYear: String): Response<PreviousGamesScheduleModel?>

    /**
     * Shares its path with getPreviousGamesSchedule but adds nothing after commonParams. It
     * therefore sends no seasonType or seasonYear, while that method always sends
     * seasonType=regular and a seasonYear. teamId here is a String, whereas there it is a nullable
     * Int.
     */
    @GET("primpy/sportsapp/schedule/{teamId}$commonParams")
    fun getTeamSchedule(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                        @Path("teamId") teamId: String): Call<TeamScheduleModel?>?

    @GET("primpy/sportsapp/roster/team/{teamId}$commonParams")
    fun getTeamRoster(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                      @Path("teamId") teamCbsId: String): Call<TeamRosterResponse?>?

    @GET("primpy/sportsapp/teams/league/{league}$commonParams&version=v2")
    fun getTeamsByLeague(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                         @Path("league") league: String,
                         @Query("division") division: String?): Call<PrimpyTeamsResponse?>?

    @GET("primpy/sportsapp/standings/league/pga$commonParams")
    fun getPgaLeagueStandings(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                              @Query("groupBy") groupBy: String): Call<PgaLeagueStandings?>?

    @GET("primpy/sportsapp/golf/rankings/league/PGA$commonParams&version=v2&limit=200&fields=supportContacts,data(playerId,firstName,lastName,nationalityCountryCode,rankings(assets(worldRanking)))")
    fun getPgaLeagueRankings(@Header("media_app_cache_duration_header") cacheDurationHeader: Int): Call<PgaLeagueRankings?>?

    @GET("primpy/sportsapp/golf/schedule/pga$commonParams&getCurrent=1&fields=supportContacts,data(eventId)")
    fun getCurrentGolfEvent(@Header("media_app_cache_duration_header") cacheDurationHeader: Int): Call<CurrentGolfEventResponse?>?

    @GET("primpy/sportsapp/event/{eventId}$commonParams&resources=entrants,weather,leaderboard,venues&version=v1&includeGolfersRounds=1")
    fun getGolfEventDetails(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                            @Path("eventId") eventId: String): Call<GolfEventDetailsResponse>

    /**
     * Both path segments are filled per call. Retrofit URL-encodes path values by default, so an
     * id containing "/" becomes %2F and stays within its own segment instead of adding one. The
     * response type is nullable, but the Call itself is not.
     */
    @GET("primpy/sportsapp/event/{eventId}/golfers/{golferId}$commonParams")
    fun getGolferScorecardForEvent(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                   @Path("eventId") eventId: String,
                                   @Path("golferId") golferId: String): Call<PrimpyGolfScorecardResponse?>

    /**
     * Has no path or query arguments, so every call to this method requests the same URL, apart
     * from the header value. It sends version=v2 with no fields filter, so the full schedule
     * payload comes back. getCurrentGolfEvent, by contrast, adds getCurrent=1 and asks only for
     * data(eventId). The league segment is written "PGA" here and "pga" there, and the server
     * receives exactly that text.
     */
    @GET("primpy/sportsapp/golf/schedule/PGA$commonParams&version=v2")
    fun getGolfSchedule(@Header("media_app_cache_duration_header") cacheDurationHeader: Int): Call<GolfScheduleDataContainer?>?

    @GET("primpy/sportsapp/games/previous/teams$commonParams")
    fun getRecentForm(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                      @Query("teamIds") teamIds: String,
                      @Query("numGames") numGames: Int): Call<PrimpyRecentFormResponse?>?

    @GET("primpy/sportsapp/player/{playerId}$commonParams&resources=standings,rankings&fields=data(playerId,firstName,lastName,height,weight,experience,school,homeTown,birthDate,standings,rankings,nationalityCountryCode,nationalityCountry)")
    fun getGolfPlayerStats(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                           @Path("playerId") playerCbsId: String): Call<PlayerProfileResponse?>?

    @GET("primpy/sportsapp/page/teams$commonParams&resolveSchedule=0&version=v2&fields=data(teamId,leagueId,standings,conference,division,conferenceDivisionDisplayName,recentGames(gameId,leagueId))")
    fun getMyTeamsOverview(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                           @Query("teamIds") pipeSeparatedTeamIds: String?): Call<TeamsOverview?>?

    @GET("primpy/sportsapp/golf/rankings/league/PGA$commonParams&fields=supportContacts,data(playerId,firstName,lastName)&limit=1000")
    fun getGolfers(@Header("media_app_cache_duration_header") cacheDurationHeader: Int): Call<PrimpyGolfersResponse?>?

    @GET("/primpy/sportsapp/tournament/brackets/$commonParams&resources=game")
    fun getTournamentBracket(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                             @QueryMap params: Map<String, String>): Call<PrimpyBracketsResponse?>?

    @GET("/primpy/sportsapp/tournament/brackets/$commonParams&resources=game,scoringScoreboard")
    fun getTournamentBracketWithScoreboard(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                           @QueryMap params: Map<String, String>): Call<PrimpyBracketsResponse?>?

    @GET("/primpy/sportsapp/tournament/brackets/{bracketId}$commonParams&resources=game")
    fun getTournamentBracketById(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                 @Path(value = "bracketId") bracketId: String): Call<PrimpyBracketsResponse?>?

    @GET("/primpy/sportsapp/tournament/brackets/{bracketId}$commonParams")
    fun getTournamentBracketByIdOmitGameResource(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                                 @Path(value = "bracketId") bracketId: String): Call<PrimpyBracketsResponse?>?

    @GET("/primpy/sportsapp/tournament/brackets/{bracketId}$commonParams&resources=game,scoringScoreboard")
    fun getTournamentBracketWithScoreboardById(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                               @Path(value = "bracketId") bracketId: String): Call<PrimpyBracketsResponse?>?

    @GET("primpy/sportsapp/transactions/team/{teamId}$commonParams&numberOfDays=60")
    fun getTeamTransactions(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                            @Path("teamId") teamId: String,
                            @Query("date") date: String): Call<TeamTransactions?>?

    @GET("primpy/sportsapp/page/team/{teamId}${commonParams}&getSchedule=0&getRecents=0&getStats=0&version=v2")
    fun getTeamPageDetails(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                           @Path(value = "teamId") teamCbsId: String): Call<TeamDetailsResponse?>?

    @GET("/primpy/sportsapp/page/team/{teamId}${commonParams}&getSchedule=0&getRecents=0&getStats=0&version=v2")
    fun getTeamStandings(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                         @Path(value = "teamId") teamId: String): Call<TeamOverview?>?

    @GET("/primpy/sportsapp/page/team/{teamId}${commonParams}&getSchedule=0&getRecents=0&getStats=0&version=v2")
    fun getTeamStandings2019Debug(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                  @Path(value = "teamId") teamId: String,
                                  @Query("standingsSeason") standingsSeason: String): Call<TeamOverview?>?

    @GET("primpy/sportsapp/aggregated/content${commonParams}&videoType=HLS&videoTransform=digest")
    fun getLeagueNews(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                      @QueryMap arenaParamMap: Map<String, String>,
                      @Query("teamIds") teamIds: String?,
                      @Query("videoMatch") videoMatch: String): Call<AggregatedNewsContainer?>?

    @GET("primpy/sportsapp/aggregated/content${commonParams}&videoType=HLS&videoTransform=digest")
    fun getMyTeamNews(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                      @Query("teamIds") teamIds: String?,
                      @Query("videoPlaylist") videoPlayList: String,
                      @QueryMap extraQueryParams: Map<String, String>,
                      @Query("videoMatch") videoMatch: String): Call<TeamNewsContainer?>?

    @GET("primpy/sportsapp/aggregated/content${commonParams}&videoType=HLS&videoTransform=digest")
    fun getTeamNews(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                    @Query("teamIds") teamId: String,
                    @Query("videoPlaylist") videoPlayList: String,
                    @QueryMap extraQueryParams: Map<String, String>,
                    @Query("videoMatch") videoMatch: String): Call<TeamNewsContainer?>?

    @GET("primpy/sportsapp/aggregated/content${commonParams}&videoType=HLS&videoTransform=digest")
    fun getPlayerNews(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                      @Query("playerIds") playerId: String,
                      @Query("videoPlaylist") videoPlayList: String,
                      @Query("videoMatch") videoMatch: String): Call<PlayerNewsContainer?>?

    /**
     * Retrieves the data for fetching EventMedia.
     * @param cacheDurationHeader The duration to cache the data.
     * @param gameIdRecap String of current game id, used to provide game recaps
     * @param gameIdPreview String of upcoming game id, used to provide game previews
     * @param videoPlaylist String used to provide videos from a playlist
     * @param videoMatch String of media type to match
     * @param vodExtraQueryParams optional media params
     * @return The retrieved [EventMediaServerModel]
     */
    @GET("primpy/sportsapp/aggregated/content${commonParams}&videoType=HLS&videoTransform=digest")
    suspend fun getEventMedia(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                              @Query("gameIdsRecap") gameIdRecap: String,
                              @Query("gameIdsPreview") gameIdPreview: String,
                              @Query("videoPlaylist") videoPlaylist: String,
                              @Query("videoMatch") videoMatch: String,
                              @QueryMap vodExtraQueryParams: Map<String, String>?): Response<EventMediaServerModel>

    /**
     * Hits the same aggregated-content endpoint as getEventMedia and uses the same fixed video
     * parameters. Its two id arguments, though, are sent under the query names eventIdsRecap and
     * eventIdsPreview, not gameIds*. As in getEventMedia, each entry in vodExtraQueryParams
     * becomes one more query parameter after the named ones. An empty map adds nothing.
     */
    @GET("primpy/sportsapp/aggregated/content${commonParams}&videoType=HLS&videoTransform=digest")
    suspend fun getGolfEventMedia(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                  @Query("eventIdsRecap") gameIdRecap: String,
                                  @Query("eventIdsPreview") gameIdPreview: String,
                                  @Query("videoPlaylist") videoPlaylist: String,
                                  @Query("videoMatch") videoMatch: String,
                                  @QueryMap vodExtraQueryParams: Map<String, String>?): Response<GolfEventMediaServerModel>

    @GET("primpy/sportsapp/injuries/team/{teamId}$commonParams")
    suspend fun getTeamInjuries(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                @Path("teamId") teamCbsId: String,
                                @QueryMap(encoded = true) filterParams: Map<String, @JvmSuppressWildcards String>): Response<PlayerInjuries?>

    @GET("primpy/sportsapp/draft/rankings/league/{league}$commonParams&edition=us&fields=supportContacts,data(playerId,firstName,lastName,playerTeamAssociations(team(abbrev,teamId,leagueId)),draftRanking(overallRank,height,weight,school,position))")
    fun getDraftProspects(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                          @Path("league") league: String?,
                          @Query("seasonYear") seasonYear: String?): Call<DraftProspectsResponse?>?

    @GET("/primpy/sportsapp/edge/$commonParams")
    suspend fun getBestBets(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                            @Query("edgeTypes") edgeTypes: String,
                            @Query("upperLimit") upperLimit: Int,
                            @Query("leagues") leaguesList: String): Response<PrimpyBestBetsResponse?>?

    @GET("primpy/sportsapp/game/{gameId}$commonParams&fields=supportContacts,data(gameId,awayTeamId,homeTeamId)")
    fun getGameInfoForVideoPlayer(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                  @Path("gameId") eventCbsId: String): Call<TeamData?>?

    @GET("primpy/sportsapp/aggregated/games$commonParams")
    fun getHomeScores(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                      @QueryMap resources: Map<String, String>,
                      @Query("leagues") leagues: String?,
                      @Query("startDate") startDate: String?,
                      @Query("endDate") endDate: String?,
                      @Query("teamIds") teamIds: String?,
                      @Query("gameIds") gameIds: String?): Call<HomeScores?>?

    @GET("primpy/sportsapp/aggregated/games$commonParams")
    suspend fun getHomeScoresSuspend(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                     @QueryMap resources: Map<String, String>,
                                     @Query("leagues") leagues: String?,
                                     @Query("startDate") startDate: String,
                                     @Query("endDate") endDate: String,
                                     @QueryMap paramMap: Map<String, String>): Response<HomeScores?>

    /**
     * Two query maps are merged into the URL: resources first, then the named parameters, then
     * paramMap. eventIds goes out under the name tournamentIds, and golferCount goes out as
     * topGolfersLimit. Any of the three nullable named arguments that is null is dropped from the
     * query. This lets one method request by games, by tournaments, or both.
     */
    @GET("primpy/sportsapp/aggregated/games$commonParams")
    suspend fun getScoresByEventId(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                   @QueryMap resources: Map<String, String>,
                                   @Query("gameIds") gameIds: String?,
                                   @Query("tournamentIds") eventIds: String?,
                                   @Query("topGolfersLimit") golferCount: String?,
                                   @QueryMap paramMap: Map<String, String>?): Response<HomeScores?>

    /**
     * gameResources is fixed in the template to the gameIdResources constant. With the values in
     * the companion, that expands to
     * gameResources=metaData,awayTeam,homeTeam,gameOdds,scoringScoreboard. That is gameResources
     * minus venue and weather. Null gameIds or viewOptions are omitted from the query.
     */
    @GET("primpy/sportsapp/aggregated/games$commonParams&gameResources=$gameIdResources")
    fun getScoresByGameId(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                          @Query("gameIds") gameIds: String?,
                          @Query("viewOptions") viewOptions: String?): Call<ScoresByGameIdResponse?>?

    @GET("primpy/sportsapp/game/{gameId}$commonParams&resources=scoringRosters,homeTeam,awayTeam,scoringPlayerStats,scoringScoreboard,scoringPlays,scoringTeamStats,gameOdds,bettingSplits,venue&fields=supportContacts,data")
    fun getBasketballGameDetails(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                 @Path("gameId") eventCbsId: String,
                                 @Query("viewOptions") viewOptions: String): Call<GameResponse?>

    /**
     * Each sport's game-detail method hits the same game/{gameId} endpoint and differs only in its
     * fixed resources list. The hockey list adds probablePlayers compared with basketball, and
     * drops scoringRosters. All of them send fields=supportContacts,data and a per-call
     * viewOptions.
     */
    @GET("primpy/sportsapp/game/{gameId}$commonParams&resources=homeTeam,awayTeam,scoringPlayerStats,scoringScoreboard,scoringPlays,scoringTeamStats,gameOdds,bettingSplits,probablePlayers,venue&fields=supportContacts,data")
    fun getHockeyGameDetails(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                             @Path("gameId") eventCbsId: String,
                             @Query("viewOptions") viewOptions: String): Call<GameResponse?>

    /**
     * The soccer resource list is the basketball list plus weather. It leaves out probablePlayers,
     * which the hockey and baseball lists include.
     */
    @GET("primpy/sportsapp/game/{gameId}$commonParams&resources=weather,awayTeam,homeTeam,scoringScoreboard,scoringRosters,scoringPlays,scoringPlayerStats,scoringTeamStats,gameOdds,bettingSplits,venue&fields=supportContacts,data")
    fun getSoccerGameDetails(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                             @Path("gameId") eventCbsId: String,
                             @Query("viewOptions") viewOptions: String): Call<GameResponse?>

    /**
     * The football list is the only game-detail list with scoringDrives and scoringScores. It
     * omits scoringRosters, probablePlayers and weather.
     */
    @GET("primpy/sportsapp/game/{gameId}$commonParams&resources=awayTeam,homeTeam,gameOdds,bettingSplits,scoringScoreboard,scoringPlays,scoringDrives,scoringScores,scoringPlayerStats,scoringTeamStats,venue&fields=supportContacts,data")
    fun getFootballGameDetails(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                               @Path("gameId") eventCbsId: String,
                               @Query("viewOptions") viewOptions: String): Call<GameResponse?>

    /**
     * The baseball list is the longest game-detail list. It adds probablePlayers, scoringRosters,
     * weather and scoringBoxscores, the last found in no other sport's list. Unlike the other four
     * game-detail methods, its Call is declared nullable.
     */
    @GET("primpy/sportsapp/game/{gameId}$commonParams&resources=awayTeam,homeTeam,gameOdds,bettingSplits,probablePlayers,scoringScoreboard,scoringRosters,scoringPlays,scoringPlayerStats,scoringTeamStats,scoringBoxscores,weather,venue&fields=supportContacts,data")
    fun getBaseballGameDetails(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                               @Path("gameId") eventCbsId: String,
                               @Query("viewOptions") viewOptions: String): Call<GameResponse?>?

    @GET("primpy/sportsapp/aggregated/game/stats/{gameId}$commonParams&fields=warnings,supportContacts,data")
    fun getGameDetailsStats(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                            @Path("gameId") eventCbsId: String,
                            @QueryMap(encoded = true) filterParams: Map<String, @JvmSuppressWildcards String>): Call<PrimpyGameDetailsStatsResponse?>?

    @GET("primpy/sportsapp/daily/lineups/game/{gameId}$commonParams&fields=data(lineup(firstName, lastName, lineupMeta(battingSpot, position), metaData(battingHand), playerId, playerStats(assets(hitting(average))), playerTeamAssociations(teamId)))")
    fun getGameLineups(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                       @Path("gameId") eventCbsId: String): Call<BaseballLineup?>?

    @GET("primpy/sportsapp/injuries/team/{teamId}$commonParams")
    fun getGameInjuries(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                        @Path("teamId") teamCbsId: String,
                        @QueryMap(encoded = true) filterParams: Map<String, @JvmSuppressWildcards String>): Call<PlayerInjuries?>?

    @GET("primpy/sportsapp/depthCharts/team/{teamId}$commonParams&fields=supportContacts,data")
    fun getTeamDepthChart(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                          @Path("teamId") teamId: String?): Call<DepthChartResponse?>?

    @GET("primpy/sportsapp/team/player/stats/{teamId}$commonParams&playerContext=season&fields=supportContacts,data(playerId,firstName,lastName,playerStats(seasonId,season,team(teamId,nickName,mediumName,leagueId),assets))")
    fun getTeamPlayerStats(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                           @Path("teamId") teamCbsId: String): Call<PlayerStatsResponse?>?

    @GET("primpy/sportsapp/team/team/stats/{teamId}$commonParams")
    fun getTeamStats(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                     @Path("teamId") teamCbsId: String): Call<TeamStatsBody?>?

    @GET("/primpy/sportsapp/player/gamelogs/{player_id}$commonParams&seasonType=post,regular&version=v2")
    fun getPlayerGameLog(@Path(value = "player_id") playerCbsId: String,
                                 @Query("seasonYear") seasonYear: String): Call<PrimpyPlayerGameLogResponse?>?

    @GET("/primpy/sportsapp/player/gamelogs/{player_id}$commonParams&seasonYear=2021&seasonType=post,regular&version=v2")
    fun getPlayerGameLog2021(@Path(value = "player_id") playerCbsId: String): Call<PrimpyPlayerGameLogResponse?>?

    @GET("primpy/sportsapp/player/{playerId}$commonParams&resources=playerTeamAssociations")
    suspend fun getProPlayerComparison(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                                       @Path("playerId") playerCbsId: String): Response<ProPlayerComparisonResponse?>

    companion object {
        // Starts with "?", so every template places it directly after the path and adds any fixed
        // parameters with "&". Example: "schedule/{teamId}$commonParams&seasonType=regular"
        // expands to schedule/{teamId}?access_token=…&seasonType=regular. Any per-call @Query
        // values are then appended after those.
        const val commonParams: String = "?access_token=YOUR_ACCESS_TOKEN"

        // A comma-separated resource list used by getBowlGames and getWeeklyScores as resources=.
        // It is also the prefix of dailyGameResources, so editing it changes the daily, weekly and
        // bowl score requests together.
        const val gameResources: String = "venue,weather,metaData,awayTeam,homeTeam,gameOdds,scoringScoreboard"
        // The same items as gameResources without venue and weather, in the same order. It feeds
        // only the gameResources parameter of getScoresByGameId.
        const val gameIdResources: String = "metaData,awayTeam,homeTeam,gameOdds,scoringScoreboard"
        // Built by interpolation, it resolves at compile time to
        // "venue,weather,metaData,awayTeam,homeTeam,gameOdds,scoringScoreboard,probablePlayers".
        // getDailyScores sends it as its resources list.
        const val dailyGameResources: String = "$gameResources,probablePlayers"

        // A two-item resource list in the same comma-separated form as the others.
        // getGolfEventDetails writes its own longer list inline
        // (entrants,weather,leaderboard,venues) instead of using this constant.
        const val eventResources: String = "leaderboard,weather"

        // A single string in the Resource:key=value form that the viewOptions query parameters
        // accept as plain text. Because it is const, it can be passed as an argument or
        // interpolated into an annotation template like the other constants.
        const val oddsViewOptions: String = "GameOddsResource:version=v2"
    }
}
