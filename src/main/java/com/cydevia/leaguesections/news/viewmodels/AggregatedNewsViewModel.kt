/*
 * Abstract base ViewModel for a news screen that combines a draft entry component, featured-game
 * scoreboards and North Star items. Draft and scoreboard Torq handlers feed two mediators. Their
 * topic lists are merged into torqTopicsNeededLiveData. The draft handler's pick and draft-view
 * streams rebuild the BaseDraftModel that is posted to draftComponentLiveData. setDraftComponent
 * must run before connectTorqAndSubscribeTopics for the draft handler to be subscribed. The
 * TorqManager is created lazily on connect and is dropped by disconnectTorq or
 * clearTorqConnectionState.
 */
package com.cydevia.leaguesections.news.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.Consumable
import com.cydevia.common.appconfig.server.model.configurations.draft.EntryComponent
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.northstar.NorthStarManager
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.torq.ITorqLifecycleOwner
import com.cydevia.common.torq.TorqManager
import com.cydevia.common.torq.handlers.DraftTorqHandler
import com.cydevia.common.torq.handlers.ScoreboardTorqHandler
import com.cydevia.data.Configuration
import com.cydevia.data.sports.TorqHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.drafttracker.entrycomponent.trackComponentImpression
import com.cydevia.drafttracker.entrycomponent.ui.model.BaseDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DayEndDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftUiState
import com.cydevia.drafttracker.entrycomponent.ui.model.PreDraftModel
import com.cydevia.leaguesections.news.redzone.ui.model.DefaultTitleSpecBuilder
import com.cydevia.leaguesections.news.redzone.ui.model.TitleSpecBuilder
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.viewmodels.DraftEntryComponentForLeague
import com.cydevia.leaguesections.scores.work.DraftStartNotificationWorker
import com.cydevia.login.repository.UserManager
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R

/**
 * Subclasses supply onNorthStarClosed and omnitureData. The arenaId property is not read anywhere
 * in this class; getActiveNorthStars takes its own arenaId argument.
 */
abstract class AggregatedNewsViewModel(val arenaId: String) : ViewModel() {
    internal val tag = "AggregatedNewsViewModel"
    /**
     * Subclasses post to this protected mutable source, and observers see it through the read-only
     * closedNorthStarLiveData. Each closed id is wrapped in a Consumable.
     */
    protected val closedNorthStarsLiveData = MutableLiveData<Consumable<Long>>()
    val closedNorthStarLiveData: LiveData<Consumable<Long>> = closedNorthStarsLiveData

    protected val northStarManager = NorthStarManager()

    val onUserInteractionLiveData = MutableLiveData<Boolean>()

    /**
     * Nothing in this class reads or writes these flags; callers set and check them.
     */
    var hasTrackedScroll50: Boolean = false
    var hasTrackedScrollEnd: Boolean = false

    /**
     * This is a getter, so it reads the backing field declared further down only when accessed.
     * Declaring that field later does not leave this property null after construction.
     */
    val trackNewsAfterRedzoneLiveData: LiveData<Consumable<Boolean>>
        get() = trackNewsAfterRedzoneMutableLiveData
    /**
     * Starts with an empty list, so observers see no topics until a handler posts some.
     */
    private val torqTopicsNeededMediator = MediatorLiveData<List<String>>(emptyList())
    private var torqManager: TorqManager? = null
    private var draftTorqHandler: DraftTorqHandler? = null

    /**
     * Set once by trackDraftComponentImpression and never reset, so the impression is tracked at
     * most once per ViewModel.
     */
    private var draftTrackerImpressionTracked = false
    var draftEntryComponent: DraftEntryComponentForLeague? = null
        private set

    private val draftComponentMediator = MediatorLiveData<BaseDraftModel?>()
    val draftComponentLiveData: LiveData<BaseDraftModel?> = draftComponentMediator
    /**
     * With a non-null handler, its topic stream is added as a mediator source and its
     * pre-connection work is started in viewModelScope before the field is stored. Assigning null
     * skips all of that and only recomputes topics.
     */
    protected var scoreboardTorqHandler: ScoreboardTorqHandler? = null
        set(handler) {
            if (handler != null) {
                torqTopicsNeededMediator.addSource(handler.topicsLiveData) {
                    recalculateTorqTopicsNeeded()
                }
                handler.doPreConnectionWork(viewModelScope)
                field = handler
            } else {
                // set the field to null first, then recalculate topics
                field = null
                recalculateTorqTopicsNeeded()
            }
        }
    /**
     * Public mediator; this class adds no sources to it.
     */
    val featuredGamesLiveData = MediatorLiveData<List<BaseScoreboardEvent>>()

    /**
     * To replace a handler, the old one is first detached by the recursive null call, which
     * removes its three sources. Then the new handler's pick items and draft view are wired to
     * rebuild the draft model, and its topics are wired to recompute the merged topic list.
     */
    private fun setDraftTorqHandler(handler: DraftTorqHandler?) {
        if (handler != null) {
            draftTorqHandler?.let { setDraftTorqHandler(null) }
            draftTorqHandler = handler
            draftComponentMediator.addSource(handler.draftTorqModel.pickItemsLiveData) {
                updateDraftUiModel()
            }
            draftComponentMediator.addSource(handler.draftTorqModel.getDraftViewLiveData()) {
                updateDraftUiModel()
            }
            torqTopicsNeededMediator.addSource(handler.topicsLiveData) {
                recalculateTorqTopicsNeeded()
            }
            handler.doPreConnectionWork(viewModelScope)
        } else {
            draftTorqHandler?.let { torqHandler ->
                draftComponentMediator.removeSource(torqHandler.draftTorqModel.getDraftViewLiveData())
                draftComponentMediator.removeSource(torqHandler.draftTorqModel.pickItemsLiveData)
                torqTopicsNeededMediator.removeSource(torqHandler.topicsLiveData)
            }
            draftTorqHandler = null
            recalculateTorqTopicsNeeded()
        }
    }

    /**
     * The entry component is stored before the initial model is built, so the reminder and
     * pre-draft text come from the new component. An initial model is posted only when
     * NavigationManager finds the league. It is marked as an error when Torq connections are
     * disallowed. The new handler then replaces any previous one.
     */
    protected fun setDraftComponent(primpyDraftLeague: String, entryComponent: EntryComponent) {
        val handler = DraftTorqHandler(primpyDraftLeague)
        val model = handler.draftTorqModel
        this.draftEntryComponent = DraftEntryComponentForLeague(primpyDraftLeague, entryComponent)
        NavigationManager.getLeagueById(primpyDraftLeague)?.let { _ ->
            val baseDraftModel = BaseDraftModel.buildFromDraftModel(
                primpyDraftLeague,
                model,
                entryComponent.isSuppressLivePromo(),
                this.draftEntryComponent?.isReminderOn ?: false,
                !TorqHelper.isTorqConnectionAllowed(),
                this.draftEntryComponent?.draftComponent?.getPreDraftText(),
                UserManager.isUserUnder18()
            )
            // buildFromDraftModel can return null; in that case nothing is posted and the previous
            // draft model stays.
            baseDraftModel?.let {
                draftComponentMediator.postValue(it)
            }
        }
        setDraftTorqHandler(handler)
    }

    /**
     * Does nothing without a draft handler. Otherwise it rebuilds from the current handler's model
     * with isError forced to true. Suppress-live falls back to the resource boolean when no entry
     * component is set.
     */
    fun setDraftComponentError() {
        val model = draftTorqHandler?.draftTorqModel ?: return
        val primpyDraftLeague = model.draftPrimpyLeague
        val baseDraftModel = BaseDraftModel.buildFromDraftModel(
            primpyDraftLeague,
            model,
            isSuppressLivePromo = draftEntryComponent?.draftComponent?.isSuppressLivePromo() ?: SportCaster.getInstance().resources.getBoolean(R.bool.is_draft_promo_suppress_live),
            isReminderOn = draftEntryComponent?.isReminderOn ?: false,
            isError = true,
            preDraftText = draftEntryComponent?.draftComponent?.getPreDraftText(),
            isUserUnder18 = UserManager.isUserUnder18()
        )
        if (baseDraftModel != null) {
            Diagnostics.v(tag) { "draft error created $baseDraftModel" }
            draftComponentMediator.postValue(baseDraftModel)
        }
    }

    /**
     * The handler is detached before null is posted, so later pick or view changes no longer
     * rebuild a model over the cleared state.
     */
    protected fun clearDraftComponent() {
        setDraftTorqHandler(null)
        draftEntryComponent = null
        draftComponentMediator.postValue(null)
    }

    /**
     * Runs on every change of the draft handler's pick items or draft view and returns early once
     * the handler is cleared. Unlike setDraftComponent, it does not check NavigationManager.
     */
    private fun updateDraftUiModel() {
        val draftHandler = draftTorqHandler ?: return
        val model = draftHandler.draftTorqModel ?: return
        val primpyDraftLeague = model.draftPrimpyLeague

        // The suppress-live flag comes from the entry component, as set up. The resource default
        // is used only when there is no entry component. The error state is set whenever a Torq
        // connection is not allowed.
        val baseDraftModel = BaseDraftModel.buildFromDraftModel(
            primpyDraftLeague,
            model,
            isSuppressLivePromo = draftEntryComponent?.draftComponent?.isSuppressLivePromo() ?: SportCaster.getInstance().resources.getBoolean(R.bool.is_draft_promo_suppress_live),
            isReminderOn = draftEntryComponent?.isReminderOn ?: false,
            isError = !TorqHelper.isTorqConnectionAllowed(),
            preDraftText = draftEntryComponent?.draftComponent?.getPreDraftText(),
            isUserUnder18 = UserManager.isUserUnder18()
        )
        Diagnostics.v(tag) { "update created $baseDraftModel" }
        if (baseDraftModel != null) {
            draftComponentMediator.postValue(baseDraftModel)
        }

    }

    /**
     * The defaults read each handler's current topics at call time. A null handler or null value
     * adds nothing. Draft topics come first and duplicates are kept, so draft ["a","b"] plus
     * featured ["b"] posts ["a","b","b"].
     */
    private fun recalculateTorqTopicsNeeded(draftTopics: List<String>? = draftTorqHandler?.topicsLiveData?.value, featuredGamesTopics: List<String>? = scoreboardTorqHandler?.topicsLiveData?.value) {
        val newTopics = mutableListOf<String>()
        if (null != draftTopics) {
            newTopics.addAll(draftTopics)
        }
        if (null != featuredGamesTopics) {
            newTopics.addAll(featuredGamesTopics)
        }
        torqTopicsNeededMediator.postValue(newTopics)
    }

    val torqTopicsNeededLiveData: LiveData<List<String>> = torqTopicsNeededMediator

    /**
     * Returns before creating a manager when Torq is disallowed. One TorqManager is reused across
     * calls until it is disconnected or cleaned up.
     */
    fun connectTorqAndSubscribeTopics(torqLifecycleOwner: ITorqLifecycleOwner) {

        if (!TorqHelper.isTorqConnectionAllowed()) {
            Diagnostics.v(tag) { "Torq disabled" }
            return
        }

        val torqManager = torqManager ?: TorqManager().also { this.torqManager = it }

        // The draft handler is subscribed only while an entry component exists. It is skipped when
        // the handler already serves the entry's league and the manager already holds it.
        draftEntryComponent?.let { entry ->
            if (draftTorqHandler?.draftTorqModel?.draftPrimpyLeague == entry.draftLeagueId
                && torqManager?.hasHandler(draftTorqHandler) == true
            ) {
                Diagnostics.i(tag, "torqManager already setup for $draftTorqHandler")
            } else {
                draftTorqHandler?.let {
                    torqManager?.addHandlerAndSubscribe(torqLifecycleOwner, it)
                }
            }
        }

        scoreboardTorqHandler?.let { handler ->
            val breakToReinit = handler.topicsLiveData.value?.isNullOrEmpty() ?: true

            val hasHandlerAlready = torqManager?.hasHandler(handler) == true
            if (!breakToReinit && !hasHandlerAlready) {
                torqManager?.addHandlerAndSubscribe(torqLifecycleOwner, handler)
            } else {
                Diagnostics.i(tag, "torqManager already setup for $handler, or handler has no topics")
            }
        }

    }

    /**
     * Clearing the reference makes the next connectTorqAndSubscribeTopics build a fresh
     * TorqManager.
     */
    fun disconnectTorq() {
        torqManager?.disconnect()
        torqManager = null
    }

    /**
     * Same reset as disconnectTorq, but it calls cleanup instead of disconnect.
     */
    fun clearTorqConnectionState() {
        torqManager?.cleanup()
        torqManager = null
    }

    abstract fun onNorthStarClosed(model: NorthStarModel)


    /**
     * Uses the arenaId argument rather than the constructor property.
     */
    fun getActiveNorthStars(context: Context, arenaId: String): List<NorthStarModel> {
        return northStarManager.getNorthStarListForNewsWithDebugSupport(context, arenaId)
    }


    /**
     * Subclasses may override this to supply their own Redzone title spec builder.
     */
    open fun getRedzoneTitleSpecBuilder(): TitleSpecBuilder = DefaultTitleSpecBuilder()

    private val trackNewsAfterRedzoneMutableLiveData = MutableLiveData<Consumable<Boolean>>()

    /**
     * Each call posts a new Consumable(true) to the trackNewsAfterRedzoneLiveData stream.
     */
    fun triggerParentTracking() {
        trackNewsAfterRedzoneMutableLiveData.postValue(Consumable(true))
    }

    abstract val omnitureData: OmnitureData

    /**
     * Does nothing without an entry component. Otherwise it stores the flag and schedules or
     * cancels draft-start notifications for that league. It then reposts the current model with
     * the new reminder state and a fresh under-18 check.
     */
    fun toggleReminder(context: Context, isReminderOn: Boolean) {
        draftEntryComponent?.let {
            draftEntryComponent?.isReminderOn = isReminderOn

            if (isReminderOn) {
                draftEntryComponent?.let {
                    DraftStartNotificationWorker.scheduleDraftStartNotifications(
                        context,
                        it.draftLeagueId
                    )
                }
            } else {
                draftEntryComponent?.let {
                    DraftStartNotificationWorker.cancelDraftStartNotifications(
                        context,
                        it.draftLeagueId
                    )
                }
            }
            val currentModel = draftComponentMediator.value
            // Only PreDraftModel and DayEndDraftModel are rebuilt with the reminder state. Any
            // other model, or none, gives null and nothing is posted.
            val newModel = if (currentModel is PreDraftModel) {
                PreDraftModel(
                    currentModel.leagueLogoUrl,
                    currentModel.leagueColor,
                    currentModel.draftWithYear,
                    currentModel.isSuppressLiveVideo,
                    currentModel.primpyLeague,
                    currentModel.draftStartTime,
                    currentModel.firstPickingTeam,
                    currentModel.backgroundText,
                    currentModel.leagueDisplayName,
                    isReminderOn,
                    currentModel.preDraftTitle,
                    UserManager.isUserUnder18()
                )
            } else if (currentModel is DayEndDraftModel) {
                DayEndDraftModel(
                    currentModel.leagueLogoUrl,
                    currentModel.leagueColor,
                    currentModel.draftWithYear,
                    currentModel.isSuppressLiveVideo,
                    currentModel.backgroundText,
                    currentModel.primpyLeague,
                    currentModel.topPicksText,
                    currentModel.nextRoundStartText,
                    currentModel.leagueInt,
                    currentModel.pickedPlayers,
                    currentModel.leagueDisplayName,
                    isReminderOn,
                    UserManager.isUserUnder18()
                )
            } else null
            newModel?.let {
                draftComponentMediator.postValue(it)
            }
        }
    }

    /**
     * Only the first call tracks. Later calls return early even if the state or league differ.
     */
    fun trackDraftComponentImpression(state: DraftUiState, league: String) {
        if (draftTrackerImpressionTracked) {
            return
        }

        trackComponentImpression(omnitureData, state, league)
        draftTrackerImpressionTracked = true
    }

    /**
     * Scoreboards in news are turned off on tablets and on for all other devices.
     */
    fun areNewsScoreboardsEnabled(): Boolean {
        return !Configuration.isTabletDevice()
    }
}
