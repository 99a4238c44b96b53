/*
 * Loads news for one arena described by a NavigationSpec2 and turns games found in that news into
 * scoreboards. requestNews chooses the article-parsed or league endpoint from the NewsPlacement,
 * and one NewsRequestManager supplies both responses and the error stream. When news scoreboards
 * are enabled, each response is scanned for game tracker events. A ScoreboardTorqHandler is then
 * built for those events, and its events flow into featuredGamesLiveData. The class also derives
 * the Airship tracking arena, builds Omniture data, sets or clears draft components and records
 * closed North Star prompts.
 */
package com.cydevia.leaguesections.news.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.Consumable
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.navigation.model.placements.NewsPlacement
import com.cydevia.common.news.ArticleAsHeadline
import com.cydevia.common.news.IHeadline
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.torq.handlers.ScoreboardTorqHandler
import com.cydevia.common.torq.handlers.SimpleEvent
import com.cydevia.data.Constants
import com.cydevia.leaguesections.news.NewsFragmentHelper
import com.cydevia.leaguesections.news.model.AggregatedNewsContainer
import com.cydevia.leaguesections.news.model.NewsHelper
import com.cydevia.leaguesections.news.server.NewsRequestManager
import com.cydevia.leaguesections.scores.ui.model.FULL_WIDTH_SCOREBOARD_CONFIG
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.news.article.model.ArticleContainer
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.draft.DraftDebugState
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Utils

class ArenaNewsViewModel(
    val navigationSpec: NavigationSpec2,
) : AggregatedNewsViewModel(navigationSpec.arenaId) {
    companion object {
        class ArenaNewsViewModelFactory(
            val navigationSpec: NavigationSpec2,
        ) : ViewModelProvider.Factory {
            /**
             * Ignores modelClass and always builds an ArenaNewsViewModel with the given spec; the
             * cast to T is unchecked.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return (ArenaNewsViewModel(navigationSpec)) as T
            }
        }
    }

    var inConfigurationChange = false

    override val omnitureData: OmnitureData = buildOmnitureData()

    /**
     * Tennis leagues use the arena id directly. Otherwise the decoded topic query string is
     * searched for topicSlugs, falling back to the arena key of the decoded placement arena when
     * there is no topic or no topicSlugs. Non-news placements give null.
     */
    private val airshipTrackingArena: String? = navigationSpec.placement.let { placement ->
        if (placement is NewsPlacement) {
            if (Constants.isTennisLeague(navigationSpec.leagueSportCode)) {
                navigationSpec.arenaId
            } else {
                placement.topic?.let {
                    (QueryMapUtil.queryStringSnippetToMap(Utils.urlDecode(it))["topicSlugs"]
                        ?: (QueryMapUtil.queryStringSnippetToMap(
                            Utils.urlDecode(placement.arena)
                        )["arena"]))
                } ?: QueryMapUtil.queryStringSnippetToMap(Utils.urlDecode(placement.arena))["arena"]
            }
        } else {
            null
        }
    }

    private val newsRequestManager: NewsRequestManager = NewsRequestManager()

    fun getAirshipTrackingArena(): String? {
        return airshipTrackingArena
    }

    fun getArticleParsedResponseLiveData(): LiveData<ArticleContainer> =
        newsRequestManager.articleParsedLiveData

    fun getLeagueNewsResponseLiveData(): LiveData<AggregatedNewsContainer> =
        newsRequestManager.aggregatedResponseLiveData

    private val newsRequestErrorLiveData: MediatorLiveData<String> = MediatorLiveData()
    val newsErrorLiveData: LiveData<String> get() = newsRequestErrorLiveData

    init {
        // Relays request errors into a stream that requestNews can also post its own message to.
        newsRequestErrorLiveData.addSource(newsRequestManager.newsErrorLiveData) {
            newsRequestErrorLiveData.value = it
        }
        // The check runs once, at construction, so later changes to the setting neither add nor
        // remove these sources.
        if (areNewsScoreboardsEnabled()) {
            // A response whose arenaNewsList is null leaves the handler as it was. Otherwise the
            // handler is replaced, or set to null when no game tracker event is found.
            featuredGamesLiveData.addSource(newsRequestManager.aggregatedResponseLiveData) {
                it?.apply {
                    aggregatedNews?.arenaNewsList?.let { headlines ->
                        getGameTrackerEvents(headlines)?.let { simpleEvents ->
                            setScoreboardHandlerIfNeeded(simpleEvents)
                        } ?: run {
                            scoreboardTorqHandler = null
                        }
                    }
                }
            }
            // Parsed articles are wrapped as ArticleAsHeadline so the same event extraction works
            // on them.
            featuredGamesLiveData.addSource(newsRequestManager.articleParsedLiveData) {
                it?.articles?.let { data ->
                    val headlines: List<IHeadline> = data.map { ArticleAsHeadline(it) }
                    getGameTrackerEvents(headlines)?.let { simpleEvents ->
                        setScoreboardHandlerIfNeeded(simpleEvents)
                    } ?: run {
                        scoreboardTorqHandler = null
                    }
                }
            }
        }
    }

    private fun getGameTrackerEvents(headlines: List<IHeadline>): List<SimpleEvent>? {
        val derivedEvents = NewsHelper.getGameTrackerEvents(headlines)
        val debugGametrackerEvent = NewsHelper.getDebugGameTrackerSimpleEvent()

        // Returns null only when there are no derived events and no debug event. Otherwise derived
        // events come first and the debug event is appended, so two derived events plus a debug
        // event give a list of three.
        return if (derivedEvents.isNullOrEmpty() && debugGametrackerEvent == null) null
        else mutableListOf<SimpleEvent>().also { list ->
            if (!derivedEvents.isNullOrEmpty()) list.addAll(derivedEvents)
            debugGametrackerEvent?.let { list.add(it) }
        }
    }

    private fun setScoreboardHandlerIfNeeded(gameTrackerSimpleEvents: List<SimpleEvent>) {
        // Each non-empty call builds a new handler and adds its events LiveData as another source
        // of featuredGamesLiveData.
        if (gameTrackerSimpleEvents.isNotEmpty()) {
            scoreboardTorqHandler = ScoreboardTorqHandler(
                gameTrackerSimpleEvents,
                FULL_WIDTH_SCOREBOARD_CONFIG
            )
            scoreboardTorqHandler?.getEventsLiveData()?.let { eventsLiveData ->
                featuredGamesLiveData.addSource(eventsLiveData) {
                    featuredGamesLiveData.postValue(it)
                }
            }
        } else {
            scoreboardTorqHandler = null
        }
    }

    private fun buildOmnitureData(): OmnitureData {
        // Tags tracking with the news page name, the arena id and the display name as show name.
        val result = OmnitureData.newInstance(
            "news",
            navigationSpec.arenaId,
            null
        )
        result.setShowName(navigationSpec.displayName)
        return result
    }

    fun setDraftComponentIfNeeded() {
        // Skipped entirely when debug settings force-disable the draft component. Sport codes 0
        // and 1 use the NFL entry component and 4 and 5 the NBA one, clearing it when none is
        // configured; other codes change nothing.
        if (DebugSettingsRepository.getDraftDebugState() !== DraftDebugState.ForceDisableDraftComponent) {
            when (navigationSpec.leagueSportCode) {
                0,
                1,
                ->
                    AppConfigManager.getNflDraftEntryComponent(
                        navigationSpec.leagueSportCode,
                        true
                    )?.apply {
                        setDraftComponent("nfl", this)
                    } ?: run {
                        clearDraftComponent()
                    }

                4,
                5,
                ->
                    AppConfigManager.getNbaDraftEntryComponent(
                        navigationSpec.leagueSportCode,
                        true
                    )?.apply {
                        setDraftComponent("nba", this)
                    } ?: run {
                        clearDraftComponent()
                    }
            }
        }
    }

    fun requestNews() {
        (navigationSpec.placement as? NewsPlacement)?.apply {
            // The placement's query string snippet is decoded into an override spec, which is
            // passed to whichever endpoint the placement requires.
            val overridesSpec = NewsFragmentHelper.getDecodedSpec(getNewsQueryStringSnippet())
            if (requiresArticleParsedEndpoint()) {
                newsRequestManager.requestArticleParsedNews(overridesSpec)
            } else {
                newsRequestManager.requestLeagueNews(overridesSpec, navigationSpec.arenaId, null)
            }
        } ?: run {
            // Without a NewsPlacement no request is made, and this message goes out on the error
            // stream instead.
            newsRequestErrorLiveData.postValue("No news placement found.")
        }
    }

    override fun onNorthStarClosed(model: NorthStarModel) {
        omnitureData.trackActionNorthstarCloseClick(
            model.isLargeNorthstarDisplayed,
            "news",
            model.id
        )
        northStarManager.setNorthStarClosed(model)
        // After tracking the close and marking the model closed, posts the current time in a
        // Consumable to signal observers.
        closedNorthStarsLiveData.postValue(Consumable(System.currentTimeMillis()))
    }
}
