/*
 * Builds the tent pole models behind the home feeds and keeps three streams about them current:
 * the models, their CMS feed content keyed by tent pole id, and the segment chosen in each segment
 * group. reload drives everything. It filters and builds the models, replaces the scores handlers
 * and their observers, publishes the payload, then fetches each model's feed component in a
 * coroutine. When a handler reports score events, they are written into their model and the
 * payload is republished, while all handlers' topics are merged into one list. reload and
 * setSelectedTentPoleSegment use LiveData.setValue, so they must run on the main thread.
 */
package com.cydevia.leaguesections.news.tentpole.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.tentpole.TentPole
import com.cydevia.common.torq.handlers.ITorqHandler
import com.cydevia.common.torq.handlers.LeagueScoresTorqHandler
import com.cydevia.common.torq.handlers.ScoreboardTorqHandler
import com.cydevia.common.torq.handlers.ScoresBaseTorqHandler
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.CmsComponentsForTentPolesQuery
import com.cydevia.helios.type.CMSComponentInput
import com.cydevia.leaguesections.home.common.viewmodel.model.Headline
import com.cydevia.leaguesections.home.common.viewmodel.model.HomeContentServerMarkerInterface
import com.cydevia.leaguesections.home.common.viewmodel.model.LiveBlog
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.ITentPole
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.ITentPoleWithScores
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPoleModel
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPoleModelWithGameIds
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPoleModelWithLeagueScores
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPoleNoScores
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPolePayload
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPoleSegmentModel
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.FULL_WIDTH_SCOREBOARD_CONFIG
import com.cydevia.helios.HeliosClientProvider
import com.cydevia.utils.PrimpyConst
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The tent poles of the home feeds: the active tent poles of the app config, each joined to its
 * news dynamic topic, with a scores Torq handler for the ones that show scoreboards, the content
 * of each tent pole's CMS feed component, and the segment chosen in each segment group.
 */
class TentPoleRepository {

    /**
     * Republished with the same models whenever a handler reports new events, not only on reload.
     */
    private val _tentPolesLiveData = MutableLiveData<TentPolePayload>()
    val tentPolesLiveData: LiveData<TentPolePayload> get() = _tentPolesLiveData

    /**
     * Maps tent pole id to feed content. A tent pole whose request failed has no entry, and each
     * completed reload replaces the whole map.
     */
    private val _daylightTentPoleContentMapLiveData = MutableLiveData<Map<String, List<HomeContentServerMarkerInterface>>>()
    val daylightTentPoleContentMapLiveData: LiveData<Map<String, List<HomeContentServerMarkerInterface>>>
        get() = _daylightTentPoleContentMapLiveData

    /**
     * Maps segment group id to the dynamic topic id chosen in that group. It starts empty, meaning
     * no group has a choice yet.
     */
    private val _tentPoleGroupSelectionsLiveData = MutableLiveData<Map<String, String>>(emptyMap())
    val tentPoleGroupSelectionsLiveData: LiveData<Map<String, String>> get() = _tentPoleGroupSelectionsLiveData

    /**
     * The topics of every tent pole handler, concatenated.
     */
    private val _tentPolesTorqTopicsLiveData = MediatorLiveData<List<String>>(listOf())
    /**
     * Recomputed whenever any handler's topics change, and set to an empty list when no tent pole
     * has a handler.
     */
    val tentPolesTorqTopicsLiveData: LiveData<List<String>> get() = _tentPolesTorqTopicsLiveData

    /**
     * Handlers of the tent poles with scores, keyed by tent pole id.
     */
    private var torqHandlersByTentPoleId: Map<String, ScoresBaseTorqHandler> = emptyMap()
    /**
     * A snapshot in model order, because setTorqHandlers fills a LinkedHashMap while walking the
     * models.
     */
    val torqHandlers: List<ScoresBaseTorqHandler> get() = torqHandlersByTentPoleId.values.toList()

    /**
     * Each events LiveData is paired with the observeForever observer placed on it, so the next
     * setTorqHandlers can remove them. Without this, old handlers would keep writing into
     * discarded models and republishing the payload.
     */
    private val eventObservers = mutableListOf<Pair<LiveData<List<BaseScoreboardEvent>>, Observer<List<BaseScoreboardEvent>>>>()

    /**
     * The ids of the news dynamic filters; null until the news feed reports them, and then only
     * tent poles of those topics are kept.
     */
    private var dynamicFilterIds: List<String?>? = null

    /**
     * The content fetch of the latest reload, which the next reload cancels before starting its
     * own.
     */
    private var reloadJob: Job? = null

    fun reload(scope: CoroutineScope) {
        reloadJob?.cancel()
        val topics = AppConfigManager.getDynamicFilterTopics().orEmpty()
        // Null filter ids keep every active tent pole, and an empty list keeps none. With ids
        // ["a", null], a tent pole whose dynamicTopicId is null passes here but is dropped below,
        // since a topic only matches with a non-null id.
        val tentPoles = AppConfigManager.getActiveTentPoles().orEmpty().filter { tentPole ->
            val filterIds = dynamicFilterIds
            filterIds == null || filterIds.contains(tentPole.dynamicTopicId)
        }
        // A tent pole with no matching topic, or whose TentPoleModel.build returns null, is left
        // out.
        val models = tentPoles.mapNotNull { tentPole ->
            topics.firstOrNull { it.id != null && it.id == tentPole.dynamicTopicId }?.let { topic ->
                TentPoleModel.build(tentPole, topic)?.let { buildTentPole(tentPole, it) }
            }
        }
        // Handlers are replaced before the payload is published, so observers reacting to the
        // payload can already reach them through getTorqHandlerForTentPole.
        setTorqHandlers(scope, models)
        _tentPolesLiveData.value = TentPolePayload(models)

        // Pairs each tent pole id with its feed component id. Models without a component are not
        // fetched.
        val componentIds = models.mapNotNull { model -> model.coreModel.feedComponentId?.let { model.id to it } }
        reloadJob = scope.launch {
            val contentMap = HashMap<String, List<HomeContentServerMarkerInterface>>()
            // Requests run one after another. A null result adds no entry, while an empty list is
            // stored as an empty entry.
            componentIds.forEach { (tentPoleId, componentId) ->
                requestTentPoleContent(componentId)?.let { contentMap[tentPoleId] = it }
            }
            // postValue is usable from whatever thread the coroutine runs on. The map is posted
            // even when empty, which clears the previous content.
            _daylightTentPoleContentMapLiveData.postValue(contentMap)
        }
    }

    fun informDynamicFiltersChanged(dynamicFilterIds: List<String?>, scope: CoroutineScope) {
        // Lists compare element by element in order, so the same ids in a different order still
        // trigger a reload. The first call always reloads, because the stored ids start as null.
        if (this.dynamicFilterIds != dynamicFilterIds) {
            this.dynamicFilterIds = dynamicFilterIds
            reload(scope)
        }
    }

    fun setSelectedTentPoleSegment(segment: TentPoleSegmentModel) {
        // A new map is built so that observers receive a new instance. Each group holds one
        // choice, and the latest call wins.
        val selections = _tentPoleGroupSelectionsLiveData.value.orEmpty().toMutableMap()
        selections[segment.groupId] = segment.dynamicTopicId
        _tentPoleGroupSelectionsLiveData.value = selections
    }

    fun getTorqHandlerForTentPole(tentPoleId: String): ITorqHandler? = torqHandlersByTentPoleId[tentPoleId]

    /**
     * Matches the event's eventCbsId against each tent pole's scoreboards, in payload order. A
     * tent pole with null scoreboards never matches.
     */
    fun getTentPoleWithScoresByEvent(event: BaseScoreboardEvent): ITentPoleWithScores? =
        tentPolesWithScores().firstOrNull { tentPole ->
            tentPole.scoreboards?.any { it.eventCbsId == event.eventCbsId } == true
        }

    /**
     * Builds every handled tent pole's highlight list first, in model order, then returns the
     * first list that contains the video's id. If none does, the result is empty.
     */
    fun getTentPoleHighlightsForSelectedVideo(video: VideoOnDemandInterface): List<RelatableVideo> =
        torqHandlersByTentPoleId.keys.map { getTentPoleHighlightsForTentPoleId(it) }
            .firstOrNull { highlights -> highlights.any { it.id == video.id } }
            .orEmpty()

    /**
     * The highlight of each game of the tent pole, in scoreboard order.
     */
    fun getTentPoleHighlightsForTentPoleId(tentPoleId: String): List<RelatableVideo> {
        val handler = torqHandlersByTentPoleId[tentPoleId] ?: return emptyList()
        val highlights = handler.highlights ?: return emptyList()
        // Follows the current value of the handler's events LiveData and skips events that have no
        // highlight video. A missing handler or null highlights gives an empty list.
        return handler.getEventsLiveData().value.orEmpty().mapNotNull { highlights.getVideoByGameId(it.eventCbsId) }
    }

    fun getTentPoleModuleNameForSelectedEvent(event: BaseScoreboardEvent): String {
        val tentPole = getTentPoleWithScoresByEvent(event)
        // The segment name is kept only when its group has no choice yet, or when the choice is
        // this tent pole's own topic. For example, with choice "t2" and this topic "t1", the name
        // is dropped.
        val segmentName = tentPole?.coreModel?.segmentInfo?.let { segment ->
            val selected = _tentPoleGroupSelectionsLiveData.value?.get(segment.groupId)
            if (selected == null || selected == segment.dynamicTopicId) segment.segmentName else null
        }
        // "Finals" with segment "West" gives "tentpole Finals - West", and without a segment it
        // gives "tentpole Finals". An event matching no tent pole yields "tentpole " with an empty
        // name.
        return buildTentPoleTrackingModuleName(tentPole?.coreModel?.displayName.orEmpty(), segmentName)
    }

    /**
     * Reads the payload published last, so the result reflects the latest reload and score
     * updates.
     */
    private fun tentPolesWithScores(): List<ITentPoleWithScores> =
        _tentPolesLiveData.value?.tentPoles.orEmpty().filterIsInstance<ITentPoleWithScores>()

    private fun buildTentPole(tentPole: TentPole, coreModel: TentPoleModel): ITentPole {
        // Checked in order. No scoreboards gives a model without scores, and explicit game ids win
        // over league scores. A league with no Primpy mapping also falls back to no scores.
        if (!tentPole.hasScoreboards()) {
            return TentPoleNoScores(coreModel)
        }
        if (!tentPole.gameIds.isNullOrEmpty()) {
            return TentPoleModelWithGameIds.build(tentPole, coreModel)
        }
        val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(coreModel.leagueInt)
            ?: return TentPoleNoScores(coreModel)
        return TentPoleModelWithLeagueScores.build(coreModel, primpyLeague, tentPole)
    }

    private fun setTorqHandlers(scope: CoroutineScope, models: List<ITentPole>) {
        // Removes the previous handlers' wiring first: the observers on their events, and their
        // topics as mediator sources.
        eventObservers.forEach { (liveData, observer) -> liveData.removeObserver(observer) }
        eventObservers.clear()
        torqHandlersByTentPoleId.values.forEach { _tentPolesTorqTopicsLiveData.removeSource((it as ITorqHandler).topicsLiveData) }

        val handlers = LinkedHashMap<String, ScoresBaseTorqHandler>()
        models.forEach { model ->
            val handler: ScoresBaseTorqHandler? = when (model) {
                is TentPoleModelWithGameIds -> model.simpleEvents?.takeIf { it.isNotEmpty() }?.let {
                    ScoreboardTorqHandler(it, FULL_WIDTH_SCOREBOARD_CONFIG, true)
                }
                is TentPoleModelWithLeagueScores -> LeagueScoresTorqHandler(
                    model.primpyLeague,
                    model.scoresConferenceId,
                    model.scoresStartDate,
                    model.scoresEndDate,
                    parseScoresQuery(model.getScoresQuery()),
                    FULL_WIDTH_SCOREBOARD_CONFIG,
                    true
                )
                else -> null
            }
            if (handler != null) {
                handlers[model.id] = handler
                // The observer captures its own model, so a handler's events are written only into
                // the tent pole it was built for.
                val observer = Observer<List<BaseScoreboardEvent>> { events ->
                    when (model) {
                        is TentPoleModelWithGameIds -> model.gameEvents = events
                        is TentPoleModelWithLeagueScores -> model.gameEvents = events
                    }
                    // Posts the same tent poles again so the feeds rebuild with the new scores.
                    _tentPolesLiveData.value?.let { _tentPolesLiveData.value = TentPolePayload(it.tentPoles) }
                }
                // observeForever ignores lifecycles, so removal in the next setTorqHandlers is the
                // only cleanup for this observer.
                handler.getEventsLiveData().observeForever(observer)
                eventObservers.add(handler.getEventsLiveData() to observer)
            }
        }
        // Assigned before the sources are added, because a source can deliver a value at once. Its
        // callback reads torqHandlers, which must already hold the new handlers.
        torqHandlersByTentPoleId = handlers
        handlers.values.forEach { handler ->
            _tentPolesTorqTopicsLiveData.addSource((handler as ITorqHandler).topicsLiveData) {
                // A change from any single handler rebuilds the whole concatenation from all
                // handlers in model order.
                _tentPolesTorqTopicsLiveData.value = torqHandlers.flatMap { (it as ITorqHandler).topicsLiveData.value.orEmpty() }
            }
            handler.doPreConnectionWork(scope)
        }
        if (handlers.isEmpty()) {
            // With no handlers, no source will ever fire, so the topics are cleared here.
            // Otherwise the previous reload's topics would remain.
            _tentPolesTorqTopicsLiveData.value = listOf()
        }
    }

    /**
     * The content of a tent pole's CMS listing component: its articles and live blogs.
     */
    private suspend fun requestTentPoleContent(componentId: String): List<HomeContentServerMarkerInterface>? =
        withContext(Dispatchers.IO) {
            try {
                // NetworkFirst tries the network and falls back to the normalized cache only when
                // that attempt fails.
                val data = HeliosClientProvider.apolloClient
                    .query(CmsComponentsForTentPolesQuery(CMSComponentInput(componentId)))
                    .fetchPolicy(FetchPolicy.NetworkFirst)
                    .execute()
                    .data
                // A null response, or a component that is not a listing, gives an empty list
                // rather than null. Nodes from all filters are flattened in order. An article
                // becomes a Headline and a live blog becomes a LiveBlog, while any other kind, or
                // a node without an object, is dropped.
                data?.cmsComponent?.onCMSListingComponent?.filters.orEmpty()
                    .flatMap { it.content?.nodes.orEmpty() }
                    .mapNotNull { node ->
                        val contentObject = node.`object` ?: return@mapNotNull null
                        val versionable = contentObject.cmsVersionableContentInterfaceFragment
                        contentObject.onCMSArticle?.let { Headline.build(it.cMSArticleFragment, versionable, null) }
                            ?: contentObject.onCMSLiveBlog?.let { LiveBlog.build(it.cMSLiveBlogFragment, versionable, null) }
                    }
            } catch (e: Exception) {
                // Any exception ends in a warning and null, so reload leaves this tent pole out of
                // the content map.
                Diagnostics.w(TAG) { "tent pole content request failed for $componentId: ${e.message}" }
                null
            }
        }

    companion object {
        private const val TAG = "TentPoleRepository"

        /**
         * "name" or, for a segmented tent pole, "name - segment".
         */
        fun buildTentPoleTrackingModuleName(tentPoleName: String, segmentName: String?): String =
            if (segmentName.isNullOrEmpty()) "tentpole $tentPoleName" else "tentpole $tentPoleName - $segmentName"

        /**
         * For example, ("Title", "42") gives "northstar Title - 42".
         */
        fun buildTentPoleNorthStarTrackingClickText(title: String, northStarId: String): String =
            "northstar $title - $northStarId"

        /**
         * Gives the label alone when the deep link is null or empty, and otherwise "label -
         * deepLink".
         */
        fun buildTentPoleDynamicButtonTrackingClickText(label: String, deepLink: String?): String =
            if (deepLink.isNullOrEmpty()) label else "$label - $deepLink"

        /**
         * A scores query is a URL query ("a=1&b=2"), sent along with the league scores request.
         */
        private fun parseScoresQuery(scoresQuery: String?): Map<String, String> =
            scoresQuery.orEmpty().split('&').mapNotNull { pair ->
                val key = pair.substringBefore('=', "")
                // "a=1&b=2" gives {a=1, b=2}. A pair with no '=' or an empty key is dropped,
                // "a=1=2" keeps "1=2" as the value, and a repeated key keeps its last value. A
                // null query gives an empty map, and values are not URL-decoded.
                if (key.isEmpty()) null else key to pair.substringAfter('=')
            }.toMap()
    }
}
