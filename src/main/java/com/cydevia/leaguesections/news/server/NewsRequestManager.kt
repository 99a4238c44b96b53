/*
 * Fetches league-section news through Retrofit services and publishes each result on LiveData for
 * observers. requestNewsByFilter maps the selected filters to one main request: my teams,
 * article-parsed or league news. Each main request first clears newsErrorLiveData. Its callback
 * then posts either the body to that request's LiveData or a message to newsErrorLiveData, and
 * posts false to the refreshing flag. Backfill requests write only to their own LiveData and drop
 * failures after logging. requestGamblingNews is a suspend alternative that returns a Result
 * instead of posting to LiveData.
 */
package com.cydevia.leaguesections.news.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.NavigationPayload
import com.cydevia.common.navigation.model.placements.NewsPlacement
import com.cydevia.leaguesections.news.model.AggregatedNewsContainer
import com.cydevia.leaguesections.news.model.TeamNewsContainer
import com.cydevia.leaguesections.news.ui.model.ArenaBackfillPayload
import com.cydevia.leaguesections.news.ui.model.NewsFilterOption
import com.cydevia.news.article.model.ArticleContainer
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.fly.FlyServiceProvider
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Log tag for every Diagnostics warning in this file.
 */
private const val TAG = "NewsRequestManager"

class NewsRequestManager {

    /**
     * Posted only by requestLeagueNews, and only with a successful, non-null body.
     */
    private val _aggregatedResponseLiveData = MutableLiveData<AggregatedNewsContainer>()
    val aggregatedResponseLiveData: LiveData<AggregatedNewsContainer> get() = _aggregatedResponseLiveData

    /**
     * Posted only by requestArticleParsedNews when the call succeeds with a body.
     */
    private val _articleParsedResponseLiveData = MutableLiveData<ArticleContainer>()
    val articleParsedLiveData: LiveData<ArticleContainer> get() = _articleParsedResponseLiveData

    /**
     * Each main request posts null here before starting, so an earlier error is cleared. A failure
     * posts the throwable's message. Backfill and requestGamblingNews failures never reach this
     * LiveData.
     */
    private val _newsErrorLiveData = MutableLiveData<String?>()
    val newsErrorLiveData: LiveData<String?> get() = _newsErrorLiveData

    /**
     * requestLeagueNews launches in this scope, so its favorites lookup runs off the main thread
     * before the call is enqueued.
     */
    private val ioDispatcher = CoroutineScope(Dispatchers.IO)

    // True from a filter request until its response or error arrives
    private val _isRefreshingLiveData = MutableLiveData<Boolean?>()
    val isRefreshingLiveData: LiveData<Boolean?> get() = _isRefreshingLiveData

    /**
     * Receives the body of requestMyTeamsNews.
     */
    private val _myTeamsResponseLiveData = MutableLiveData<TeamNewsContainer?>()
    val myTeamsResponseLiveData: LiveData<TeamNewsContainer?> get() = _myTeamsResponseLiveData

    // League news shown below a single favorite team's news
    private val _myTeamsArenaBackfillResponseLiveData = MutableLiveData<ArenaBackfillPayload?>()
    /**
     * Each payload carries the league int plus either the aggregated body or the article-parsed
     * body; the other one is null.
     */
    val myTeamsArenaBackfillResponseLiveData: LiveData<ArenaBackfillPayload?> get() = _myTeamsArenaBackfillResponseLiveData

    /**
     * Uses setValue rather than postValue, so, as LiveData requires, this must be called on the
     * main thread.
     */
    fun clearMyTeamsArenaBackfillNews() {
        _myTeamsArenaBackfillResponseLiveData.value = null
    }

    /**
     * Requests the news of the selected filters: my teams (all favorites, or the preview team when
     * there are none; one team also gets its league's news as backfill), gambling, a dynamic topic,
     * or the league's news placement ("home" with no filter). Returns false, requesting nothing,
     * while the navigation payload isn't loaded yet or the filter has no news placement.
     */
    fun requestNewsByFilter(
        topLevel: NewsFilterOption?,
        secondLevel: NewsFilterOption?,
        navigation: NavigationPayload?,
        previewTeamId: String?
    ): Boolean {
        // A missing payload is reported as false, and nothing is posted.
        if (navigation == null) {
            return false
        }
        // A null top-level filter is treated as the "home" arena id.
        val topId = topLevel?.id ?: "home"
        when {
            topId == "myteams" -> {
                // Example: a second-level id "123" gives ["123"]. Without one, favorites ["1","2"]
                // give both ids. With no favorites and a null preview id the list is empty, and
                // the request still goes out with an empty id string.
                val teamIds = secondLevel?.id?.let { listOf(it) }
                    ?: FavoritesManager.getInstance().teamIds.ifEmpty { listOfNotNull(previewTeamId) }
                // The refreshing flag is set before the call; the callbacks of requestMyTeamsNews
                // set it back to false.
                _isRefreshingLiveData.postValue(true)
                requestMyTeamsNews(teamIds)
                // Backfill is requested only when a specific team is chosen and that team is found
                // among the favorites by cbsId. A preview team that isn't a favorite gets no
                // backfill.
                secondLevel?.id?.let { teamId ->
                    FavoritesManager.getInstance().favoriteTeams.firstOrNull { it.cbsId == teamId }?.let { team ->
                        requestArenaBackfillNews(team.leagueInt)
                    }
                }
            }
            topId == "gambling" -> {
                _isRefreshingLiveData.postValue(true)
                requestArticleParsedNews(AppConfigManager.getGamblingNewsUrlParams())
            }
            topLevel?.isDynamicTopic == true -> {
                // An unknown topic id returns false before the refreshing flag is touched.
                val dynamicTopic = AppConfigManager.getDynamicFilterTopics()?.firstOrNull { it.id == topId } ?: return false
                _isRefreshingLiveData.postValue(true)
                // A non-empty topic string wins over the arena spec. A null arena falls back to an
                // empty spec.
                if (!dynamicTopic.topic.isNullOrEmpty()) {
                    requestArticleParsedNews(getDecodedSpec(dynamicTopic.topic))
                } else {
                    // Passing null for leagueForFavs means previewTeamId is sent unchanged as the
                    // team filter.
                    requestLeagueNews(getDecodedSpec(dynamicTopic.arena ?: ""), null, previewTeamId)
                }
            }
            else -> {
                // Takes the first arena whose id matches, then that arena's first NewsPlacement.
                // If either is missing, the method returns false.
                val placement = navigation.arenas.firstOrNull { it.id == topId }
                    ?.placements?.firstOrNull { it is NewsPlacement } as? NewsPlacement ?: return false
                _isRefreshingLiveData.postValue(true)
                val spec = getDecodedSpec(placement.getNewsQueryStringSnippet())
                if (placement.requiresArticleParsedEndpoint()) {
                    requestArticleParsedNews(spec)
                } else {
                    // "home" passes null, so no favorites filtering happens. Any other arena id
                    // becomes leagueForFavs and restricts the news to favorites of that league.
                    requestLeagueNews(spec, if (topId == "home") null else topId, previewTeamId)
                }
            }
        }
        // true means a request was started and the refreshing flag was posted true.
        return true
    }

    /**
     * News of the given teams, on myTeamsResponseLiveData.
     */
    private fun requestMyTeamsNews(teamIds: List<String>) {
        _newsErrorLiveData.postValue(null)
        // Team ids are joined with commas, e.g. ["1","2"] becomes "1,2". The configured widget
        // params become a query map, and the pub-date offset is passed through
        // VideoUtil.getMatchParamValue.
        val call = PrimpyServiceProvider.getService().getMyTeamNews(
            -3,
            teamIds.joinToString(","),
            "",
            QueryMapUtil.queryStringSnippetToMap(AppConfigManager.getMyTeamsNewsWidgetUrlParams()),
            VideoUtil.getMatchParamValue(AppConfigManager.getMyTeamsNewsPubDateOffset().toString(), false)
        )
        // If the service returns no Call, nothing is enqueued and no result or error is posted.
        call?.enqueue(object : Callback<TeamNewsContainer?> {
            override fun onResponse(call: Call<TeamNewsContainer?>, response: Response<TeamNewsContainer?>) {
                // A non-2xx status or a null body is routed into onFailure, so both end on the
                // same error path.
                if (response.isSuccessful && response.body() != null) {
                    _isRefreshingLiveData.postValue(false)
                    _myTeamsResponseLiveData.postValue(response.body())
                } else {
                    onFailure(call, Throwable("My teams request: Empty body received"))
                }
            }

            override fun onFailure(call: Call<TeamNewsContainer?>, throwable: Throwable) {
                Diagnostics.w(TAG, "onFailure $throwable")
                _isRefreshingLiveData.postValue(false)
                // Falls back to toString when the throwable has no message.
                _newsErrorLiveData.postValue(throwable.message ?: throwable.toString())
            }
        })
    }

    /**
     * The news of the league's news placement, on myTeamsArenaBackfillResponseLiveData. Failures
     * leave the backfill empty.
     */
    private fun requestArenaBackfillNews(leagueInt: Int) {
        // The league is found by its sport code. With no league or no news placement, no backfill
        // is requested.
        val placement = NavigationManager.getLeagueBySportCode(leagueInt)
            ?.placements?.firstOrNull { it is NewsPlacement } as? NewsPlacement ?: return
        val spec = getDecodedSpec(placement.getNewsQueryStringSnippet())
        // Picks the endpoint the same way as the arena branch of requestNewsByFilter.
        if (placement.requiresArticleParsedEndpoint()) {
            FlyServiceProvider.getService().getNewsFromArticleParsed(-3, QueryMapUtil.queryStringSnippetToMap(spec))
                ?.enqueue(object : Callback<ArticleContainer?> {
                    override fun onResponse(call: Call<ArticleContainer?>, response: Response<ArticleContainer?>) {
                        // Retrofit gives a null body for unsuccessful responses, so those are
                        // dropped silently, like failures.
                        response.body()?.let { _myTeamsArenaBackfillResponseLiveData.postValue(ArenaBackfillPayload(leagueInt, null, it)) }
                    }

                    override fun onFailure(call: Call<ArticleContainer?>, throwable: Throwable) {
                        Diagnostics.w(TAG, "backfill onFailure $throwable")
                    }
                })
        } else {
            // Passes no team filter, so the backfill is the whole league's news.
            PrimpyServiceProvider.getService().getLeagueNews(-3, QueryMapUtil.queryStringSnippetToMap(spec), null, VideoUtil.nonLiveMatchParamValue)
                ?.enqueue(object : Callback<AggregatedNewsContainer?> {
                    override fun onResponse(call: Call<AggregatedNewsContainer?>, response: Response<AggregatedNewsContainer?>) {
                        response.body()?.let { _myTeamsArenaBackfillResponseLiveData.postValue(ArenaBackfillPayload(leagueInt, it, null)) }
                    }

                    override fun onFailure(call: Call<AggregatedNewsContainer?>, throwable: Throwable) {
                        Diagnostics.w(TAG, "backfill onFailure $throwable")
                    }
                })
        }
    }

    /**
     * Delegates to NewsFragmentHelper so every spec is decoded the same way before it is turned
     * into a query map.
     */
    private fun getDecodedSpec(spec: String) = com.cydevia.leaguesections.news.NewsFragmentHelper.getDecodedSpec(spec)

    /**
     * Runs the call on the IO dispatcher and returns a Result. It touches neither the refreshing
     * flag nor newsErrorLiveData. Only IOException is caught; any other exception reaches the
     * caller.
     */
    suspend fun requestGamblingNews() : Result<ArticleContainer> {
        return withContext(Dispatchers.IO) {
            try {
                val response =
                    FlyServiceProvider.getService().getNewsFromArticleParsedSuspended(
                        -3,
                        QueryMapUtil.queryStringSnippetToMap(AppConfigManager.getGamblingNewsUrlParams())
                    )
                // A null response gives a null body and reaches the failure branch, with "null" as
                // its message text.
                val body = response?.body()
                if (body != null) {
                    Result.success(body)
                } else {
                    val errorMessage = "Gambling news request failed: ${response?.message()}"
                    Diagnostics.w(TAG, errorMessage)
                    Result.failure(RuntimeException(errorMessage))
                }
            } catch (e: IOException) {
                Diagnostics.w(TAG, "Gambling news request failed: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * Initiate a call to Primpy League News, which will respond on aggregatedResponseLiveData
     */
    // teamId is only used if leagueForFavs is blank or no matching favorites are found
    fun requestLeagueNews(
        leagueRequestSpec: String,
        leagueForFavs: String? = null,
        teamId: String?
    ) {
        // Posted before the launch, so the error is cleared even before the favorites lookup runs.
        _newsErrorLiveData.postValue(null)
        ioDispatcher.launch {
            // Example: with leagueForFavs blank, teamId is sent as is. Otherwise the favorites of
            // that league replace it, and teamId is used only when none match.
            var newTeam: String? = teamId
            if (!leagueForFavs.isNullOrBlank()) {
                // Apply user's favorited teams filtered by sport to restrict news content
                val sport = Constants.leagueFromCode(leagueForFavs)
                newTeam = getFavoriteTeamIdsByLeagueInt(sport, teamId)
            }
            val call = PrimpyServiceProvider.getService().
                getLeagueNews(-3, QueryMapUtil.queryStringSnippetToMap(leagueRequestSpec),
                    newTeam, VideoUtil.nonLiveMatchParamValue)

                // Enqueued from inside the coroutine, and the callbacks run asynchronously on
                // Retrofit's callback executor, which is why every update uses postValue.
                call?.enqueue(object : Callback<AggregatedNewsContainer?> {
                    override fun onResponse(call: Call<AggregatedNewsContainer?>, response: Response<AggregatedNewsContainer?>) {
                        if (response.isSuccessful && response.body() != null) {
                            _isRefreshingLiveData.postValue(false)
                            _aggregatedResponseLiveData.postValue(response.body())
                        }
                        else {
                            // A non-2xx status or a null body follows the same path as a network
                            // failure.
                            this.onFailure(call, Throwable("Leagues request: Empty body received"))
                        }
                    }
                    override fun onFailure(call: Call<AggregatedNewsContainer?>, throwable: Throwable) {
                        Diagnostics.w(TAG, "onFailure $throwable")
                        _isRefreshingLiveData.postValue(false)
                        _newsErrorLiveData.postValue(throwable.message ?: throwable.toString())
                    }
            })
        }
    }

    /**
     * Initiate a call to requested news
     */
    fun requestArticleParsedNews(queryParams: String) {
        // Clears the previous error before the new call starts.
        _newsErrorLiveData.postValue(null)
        val call = FlyServiceProvider.getService().getNewsFromArticleParsed(-3, QueryMapUtil.queryStringSnippetToMap(queryParams))

        call?.enqueue(object : Callback<ArticleContainer?> {
            override fun onResponse(call: Call<ArticleContainer?>, response: Response<ArticleContainer?>) {
                if (response.isSuccessful && response.body() != null) {
                    _isRefreshingLiveData.postValue(false)
                    _articleParsedResponseLiveData.postValue(response.body())
                }
                else {
                    // The HTTP code is kept in the message, e.g. a 404 ends with ": 404".
                    onFailure(call, Throwable("ArticleParsed request: Empty body received/failed call: " + response.code()))
                }
            }

            override fun onFailure(call: Call<ArticleContainer?>, throwable: Throwable) {
                Diagnostics.w(TAG, "onFailure $throwable")
                _isRefreshingLiveData.postValue(false)
                _newsErrorLiveData.postValue(throwable.message ?: throwable.toString())
            }
        })
    }

    /**
     * Get user's favorite team ids that apply to the given sport
     * @param sportInt Int representing a sport
     * @return Comma-separated favorite team ids of the specified sport, or teamForNothing if there are none
     */
    private fun getFavoriteTeamIdsByLeagueInt(sportInt: Int, teamForNothing: String?) : String? {

        // get the team ids of this sport from the users favs
        val favsTeamsToPass = if (sportInt == 97) {
            // With this league value all favorited teams are sent to properly support sorting by team
            FavoritesManager.favoriteTeams
        }
        else {
            // These teams are still filtered by leagueInt in the loop below.
            FavoritesManager.getInstance().getFavoritesSupportingLeague(sportInt)
        }

        // build the team ids of this sport with favorites
        val teamIdsWithFavsBuilder = StringBuilder()

        // 97 and 98 accept every team, while other values keep only teams whose leagueInt equals
        // sportInt. Example: sportInt 5 with favorites (5,"10"), (7,"20"), (5,"11") gives "10,11".
        for (team in favsTeamsToPass) {
            if (team.leagueInt == sportInt ||
                (97 == sportInt) ||
                (98 == sportInt)) {

                // The comma is added only between ids, so the string never starts or ends with
                // one.
                if (teamIdsWithFavsBuilder.isNotEmpty()) {
                    teamIdsWithFavsBuilder.append(',')
                }
                teamIdsWithFavsBuilder.append(team.cbsId)
            }
        }

        // If there are no favorites, return original team
        val teamIdsWithFavs = teamIdsWithFavsBuilder.toString()
        // With no matching ids, teamForNothing is returned, and it may be null.
        return if (teamIdsWithFavs.isBlank()) teamForNothing else teamIdsWithFavs
    }

}
