/*
 * Picks which league's draft entry component to show, builds its UI model from a
 * DraftTorqHandler's model, and exposes that model and the handler's topics through two
 * MediatorLiveData. setDraftComponentIfNeeded checks debug settings and app config, preferring NFL
 * over NBA, then either sets a component or clears it. setDraftComponent creates a handler for the
 * chosen league and posts a first model. It then attaches the handler's pick-items and draft-view
 * LiveData as sources, so each emission rebuilds the model through updateDraftUiModel. The
 * draftEntryComponent and draftTorqHandler fields are shared by every method, and
 * subscribeDraftHandlerIfNeeded only registers a handler that setDraftComponent has already
 * created.
 */
package com.cydevia.leaguesections.home.common.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.draft.EntryComponent
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.torq.ITorqLifecycleOwner
import com.cydevia.common.torq.TorqManager
import com.cydevia.common.torq.handlers.DraftTorqHandler
import com.cydevia.data.sports.TorqHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.drafttracker.entrycomponent.trackComponentImpression
import com.cydevia.drafttracker.entrycomponent.ui.model.BaseDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DayEndDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftUiState
import com.cydevia.drafttracker.entrycomponent.ui.model.PreDraftModel
import com.cydevia.leaguesections.scores.viewmodels.DraftEntryComponentForLeague
import com.cydevia.leaguesections.scores.work.DraftStartNotificationWorker
import com.cydevia.login.repository.UserManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.draft.DraftDebugState
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R

import kotlinx.coroutines.CoroutineScope

/**
 * Translates Draft Torq state into useful models.
 */
class DraftEntryFeedDelegate(private val viewModelScope: CoroutineScope, private val omnitureData: OmnitureData) {
    companion object {
        private const val TAG = "DraftEntryFeedDelegate"
    }

    // Mediator tracking the draft model, including whether reminder is set
    private val draftComponentMediator: MediatorLiveData<BaseDraftModel?> = MediatorLiveData()
    /**
     * Read-only view of the mediator; it holds null after clearDraftComponent, and
     * MediatorLiveData only observes its sources while this has active observers.
     */
    val draftComponentLiveData: LiveData<BaseDraftModel?> = draftComponentMediator

    /**
     * Non-null once a league has been chosen; setDraftComponentIfNeeded returns early while it
     * stays set, so only clearDraftComponent lets a new choice happen.
     */
    var draftEntryComponent: DraftEntryComponentForLeague? = null
        private set

    /**
     * Handler whose LiveData are currently added as mediator sources; changed only through
     * setDraftTorqHandler.
     */
    private var draftTorqHandler: DraftTorqHandler? = null

    // Mediator tracking the draft topics of the current handler
    private val draftTopicsMediator = MediatorLiveData<List<String>>().apply {
        // Starts as an empty list so observers get a list rather than null before any handler is
        // attached.
        value = listOf()
    }
    val draftTopicsLiveData: LiveData<List<String>> = draftTopicsMediator

    /**
     * A non-null handler is stored, its three LiveData become mediator sources, and its
     * pre-connection work runs in viewModelScope; null detaches the stored handler's sources and
     * posts an empty topic list.
     */
    private fun setDraftTorqHandler(draftTorqHandler: DraftTorqHandler?) {
        if (draftTorqHandler != null) {
            this.draftTorqHandler = draftTorqHandler
            // The emitted values are ignored; both sources just trigger a full rebuild from the
            // handler's model.
            draftComponentMediator.addSource(draftTorqHandler.draftTorqModel.pickItemsLiveData) {
                updateDraftUiModel()
            }
            draftComponentMediator.addSource(draftTorqHandler.draftTorqModel.getDraftViewLiveData()) {
                updateDraftUiModel()
            }
            // Null topics are posted as an empty list, keeping the non-null list type for
            // observers.
            draftTopicsMediator.addSource(draftTorqHandler.topicsLiveData) { topics ->
                draftTopicsMediator.postValue(topics ?: listOf())
            }
            draftTorqHandler.doPreConnectionWork(viewModelScope)
        } else {
            // Remove prev torq handler sources
            this.draftTorqHandler?.apply {
                draftComponentMediator.removeSource(draftTorqModel.getDraftViewLiveData())
                draftComponentMediator.removeSource(draftTorqModel.pickItemsLiveData)
                draftTopicsMediator.removeSource(topicsLiveData)
            }
            // Cleared only after the removals above, since the apply block reads the stored
            // handler to find the sources.
            this.draftTorqHandler = null
            draftTopicsMediator.postValue(listOf())
        }
    }

    /**
     * Debug force-disable always wins; an existing component is kept unless its league is enabled
     * but no longer shown; otherwise a component is picked from app config or cleared.
     */
    fun setDraftComponentIfNeeded() {
        // apply debug settings, can toggle this on and off anytime
        // This controls the overall global state of draft feeds
        if (DebugSettingsRepository.getDraftDebugState() == DraftDebugState.ForceDisableDraftComponent) {
            clearDraftComponent()
            return
        }

        // An existing component is never re-read from app config here; only the league-visibility
        // check can remove it.
        draftEntryComponent?.let {
            // Remove existing draft view if needed
            if (draftEntryComponent?.draftComponent?.isLeagueEnabled == true &&
                !NavigationManager.isLeagueUserShown(it.draftLeagueId)) {
                clearDraftComponent()
            }
            return
        }

        val nflDraftInfo = AppConfigManager.getNflDraftEntryComponent(97, NavigationManager.isLeagueUserShown("nfl"))
        val nbaDraftInfo = AppConfigManager.getNbaDraftEntryComponent(97, NavigationManager.isLeagueUserShown("nba"))
        // NFL wins when both exist; e.g. NFL info null and NBA info non-null gives draftInfo from
        // NBA and draftEntryLeague "nba".
        val draftInfo = nflDraftInfo ?: nbaDraftInfo
        if (draftInfo != null) {
            val draftEntryLeague = if(nflDraftInfo != null) "nfl" else "nba"
            setDraftComponent(draftEntryLeague, draftInfo)
        } else {
            clearDraftComponent()
        }
    }

    /**
     * If NavigationManager doesn't know the league, or buildFromDraftModel returns null, no first
     * model is posted and the mediator keeps its previous value until a source emits.
     */
    private fun setDraftComponent(primpyDraftLeague: String, entryComponent: EntryComponent) {
        val draftTorqHandler = DraftTorqHandler(primpyDraftLeague)
        val draftTorqModel = draftTorqHandler.draftTorqModel
        draftEntryComponent = DraftEntryComponentForLeague(primpyDraftLeague, entryComponent)

        NavigationManager.getLeagueById(primpyDraftLeague)?.let { _ ->
            val isReminderOn = draftEntryComponent?.isReminderOn ?: false
            val suppressLiveVideo = entryComponent.isSuppressLivePromo()
            // The live-video flag passed on is the inverse of whether a Torq connection is
            // allowed.
            val isLiveVideoEnabled = !TorqHelper.isTorqConnectionAllowed()
            val preDraftText = draftEntryComponent?.draftComponent?.getPreDraftText()
            BaseDraftModel.buildFromDraftModel(primpyDraftLeague, draftTorqModel,
                suppressLiveVideo, isReminderOn, isLiveVideoEnabled, preDraftText, UserManager.isUserUnder18())?.let {
                draftComponentMediator.postValue(it)
            }
        }
        // Attached after the first post, so source emissions rebuild from the entry component
        // stored above.
        setDraftTorqHandler(draftTorqHandler)
    }

    /**
     * Handler sources are detached first, so no late emission rebuilds a model after the null post
     * below.
     */
    private fun clearDraftComponent() {
        setDraftTorqHandler(null)
        draftEntryComponent = null
        draftComponentMediator.postValue(null)
    }

    // Rebuilds the current draft component for a torq connection error.
    fun setDraftComponentError() {
        // No-op without a handler; uses the same inputs as updateDraftUiModel, except the
        // live-video flag is fixed to true.
        draftTorqHandler?.let { draftHandler ->
            draftHandler.draftTorqModel?.let { draftTorqModel ->
                val draftLeague = draftTorqModel.draftPrimpyLeague
                val isReminder = draftEntryComponent?.isReminderOn ?: false
                val suppressLiveVideo = draftEntryComponent?.draftComponent?.isSuppressLivePromo()
                    ?: SportCaster.getInstance().resources.getBoolean(R.bool.is_draft_promo_suppress_live)
                val preDraftText = draftEntryComponent?.draftComponent?.getPreDraftText()
                // Treat the torq connection as unavailable
                BaseDraftModel.buildFromDraftModel(draftLeague, draftTorqModel, suppressLiveVideo, isReminder, true, preDraftText, UserManager.isUserUnder18())?.let {
                    draftComponentMediator.postValue(it)
                }
            }
        }
    }

    /**
     * Runs on every pick or view emission and re-reads reminder, suppress flag and pre-draft text
     * from the current entry component, so changes to it show on the next emission.
     */
    private fun updateDraftUiModel() {
        //  update draft view model with new draft view
        draftTorqHandler?.let { draftTorqHandler ->
            draftTorqHandler.draftTorqModel?.let { draftTorqModel ->
                val draftLeague = draftTorqModel.draftPrimpyLeague
                val isReminder = draftEntryComponent?.isReminderOn ?: false
                // The suppress flag comes from the entry component, so it matches the one chosen
                // at setup. The resource default applies only when there is no entry component.
                val suppressLiveVideo = draftEntryComponent?.draftComponent?.isSuppressLivePromo()
                    ?: SportCaster.getInstance().resources.getBoolean(R.bool.is_draft_promo_suppress_live)
                val isLiveVideoEnabled = !TorqHelper.isTorqConnectionAllowed()
                val preDraftText = draftEntryComponent?.draftComponent?.getPreDraftText()
                BaseDraftModel.buildFromDraftModel(draftLeague, draftTorqModel, suppressLiveVideo, isReminder, isLiveVideoEnabled, preDraftText, UserManager.isUserUnder18())?.let {
                    draftComponentMediator.postValue(it)
                }
            }
        }
    }

    /**
     * No-op without an entry component; otherwise it stores the reminder flag, schedules or
     * cancels start notifications for that league, and reposts a copy of the current model.
     */
    fun toggleReminder(context: Context, isReminderCheckOn: Boolean) {
        draftEntryComponent?.apply {
            isReminderOn = isReminderCheckOn
            when (isReminderCheckOn) {
                true -> DraftStartNotificationWorker.scheduleDraftStartNotifications(context, draftLeagueId)
                false -> DraftStartNotificationWorker.cancelDraftStartNotifications(context, draftLeagueId)
            }
            // Copy the current model with the new reminder state
            val draftUiModel = draftComponentMediator.value
            // Only PreDraftModel and DayEndDraftModel are copied; any other model, or null, yields
            // null and nothing is reposted.
            val draftUiModelWithReminderToggled = when (draftUiModel) {
                is PreDraftModel -> {
                    draftUiModel.run {
                        // Every field is copied from the old model except the reminder flag, which
                        // is taken from the argument, and the under-18 flag, which is read again.
                        PreDraftModel(leagueLogoUrl, leagueColor, draftWithYear, isSuppressLiveVideo,
                            primpyLeague, draftStartTime, firstPickingTeam, backgroundText,
                            leagueDisplayName, isReminderCheckOn, preDraftTitle, UserManager.isUserUnder18())
                    }
                }
                is DayEndDraftModel -> {
                    draftUiModel.run {
                        DayEndDraftModel(leagueLogoUrl, leagueColor, draftWithYear, isSuppressLiveVideo,
                            backgroundText, primpyLeague, topPicksText, nextRoundStartText, leagueInt,
                            pickedPlayers, leagueDisplayName, isReminderCheckOn, UserManager.isUserUnder18())
                    }
                }
                else -> null
            }
            if (draftUiModelWithReminderToggled != null) {
                draftComponentMediator.postValue(draftUiModelWithReminderToggled)
            }
        }
    }

    /* MISC STUFF BELOW */

    private var draftTrackerImpressionTracked = false
    /**
     * Reports at most one impression per delegate; LOADING is skipped, so e.g. LOADING then a
     * loaded state tracks only the loaded one, and later states are ignored.
     */
    fun trackDraftComponentImpression(state: DraftUiState, league: String) {
        if (!draftTrackerImpressionTracked && (state != DraftUiState.LOADING)) {
            trackComponentImpression(omnitureData, state, league)
            draftTrackerImpressionTracked = true
        }
    }

    /**
     * Does nothing without an entry component or a torqManager; skips re-adding when the handler
     * matches the active league and the manager already has it.
     */
    fun subscribeDraftHandlerIfNeeded(torqManager: TorqManager?, lifecycleOwner: ITorqLifecycleOwner) {
        val draftEntryLeague = draftEntryComponent?.draftLeagueId
        val torqHandler = draftTorqHandler
        if (draftEntryComponent != null) {
            // Already subscribed for the active league
            if (torqHandler != null && torqHandler.draftTorqModel.draftPrimpyLeague == draftEntryLeague &&
                torqManager?.hasHandler(torqHandler) == true) {
                Diagnostics.i(TAG) { "torqManager already setup for $torqHandler" }
                return
            }

            torqHandler?.let {
                torqManager?.addHandlerAndSubscribe(lifecycleOwner, it)
            }
        }
    }
}
