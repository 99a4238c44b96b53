/*
 * Adds highlight videos, the draft tracker component, college conferences and north stars to the
 * scores state kept by LeagueScoresBaseViewModel. Highlights come in through
 * highlightsRequestManager, are attached to games in the current scores payload under
 * scoresContainerLock, and a clone of that payload is set on liveScoreboardEvents so observers get
 * a new value. Draft UI models are rebuilt by BaseDraftModel.buildFromDraftModel each time the
 * assigned DraftTorqModel's LiveData emits, or when the entry component or reminder changes, and
 * every result goes out through draftComponentLiveData. Two private flags make impression tracking
 * fire once until resetSessionTrackingVariables clears them.
 */
package com.cydevia.leaguesections.scores.viewmodels

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.Consumable
import com.cydevia.common.appconfig.builders.video.ScoreBoardPromoRow
import com.cydevia.common.appconfig.server.model.configurations.draft.EntryComponent
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.northstar.NorthStarManager
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.video.model.HighlightModel
import com.cydevia.data.Constants
import com.cydevia.data.sports.TorqHelper
import com.cydevia.data.video.model.EventData
import com.cydevia.database.conferences.ConferenceRepository
import com.cydevia.debug.Diagnostics
import com.cydevia.drafttracker.entrycomponent.trackComponentImpression
import com.cydevia.drafttracker.entrycomponent.ui.model.BaseDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DayEndDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftUiState
import com.cydevia.drafttracker.entrycomponent.ui.model.PreDraftModel
import com.cydevia.drafttracker.model.torq.DraftAggregateBody
import com.cydevia.drafttracker.viewmodels.DraftTorqModel
import com.cydevia.eventdetails.redzone.viewmodel.LeagueScoresRedZoneProviderImpl
import com.cydevia.leaguesections.common.conferences.model.ConferenceUiModel
import com.cydevia.leaguesections.common.conferences.model.ConferencesPayload
import com.cydevia.leaguesections.scores.server.models.HomeScores
import com.cydevia.leaguesections.scores.server.models.LeagueScores
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.work.DraftStartNotificationWorker
import com.cydevia.login.repository.UserManager
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R

class LeagueScoresViewModel : LeagueScoresBaseViewModel() {

    var dateTabsAnchor: Long? = null
    var scoresWasLaunchedWithPreSelectedDate = false
    var currentSelectedDaily: Long? = null
    var currentSelectedDailyFormatted: String? = null
    var currentSelectedWeeklyIndex: Long? = null
    var hasReconnectedWithNewManager: Boolean = false
    var userForcedFavoritesHeaderState: Boolean = false
    /**
     * Built with this view model during property initialisation, which runs before the init block
     * below.
     */
    internal val redZoneScoresDataAdapter = LeagueScoresRedZoneProviderImpl(this)
    val northStarManager = NorthStarManager()
    var favoritesCountOnLastViewCreate: Int? = null
    var liveVideoScoreboardItem: EventData? = null
    var scoreboardPromoRow: ScoreBoardPromoRow? = null
    /**
     * Set after the first draft impression that is not LOADING is tracked, so later calls skip
     * tracking until resetSessionTrackingVariables runs.
     */
    private var draftTrackerImpressionTracked = false
    private var hasTrackedEmptyFavoritesImpression = false

    /**
     * Set to true after every highlights delivery, even when nothing was attached to a game, and
     * posted as false by clearAllHighlightsData.
     */
    private val _highlightsUpdatedLiveData = MutableLiveData<Boolean>()
    val highlightsUpdatedLiveData: LiveData<Boolean> = _highlightsUpdatedLiveData

    private val _conferencesLiveData = MediatorLiveData<ConferencesPayload>()
    val conferencesLiveData: LiveData<ConferencesPayload> = _conferencesLiveData

    /**
     * Wrapped in Consumable so that one resume request can be handled once by whoever observes it.
     */
    private val _resumeScoresAfterRedzoneLiveData = MutableLiveData<Consumable<Boolean>>()
    val resumeScoresAfterRedzoneLiveData: LiveData<Consumable<Boolean>> =
        _resumeScoresAfterRedzoneLiveData

    /**
     * A mediator so it can listen to the pick-items and draft-view LiveData of whichever
     * DraftTorqModel is assigned.
     */
    private val _draftComponentLiveData = MediatorLiveData<BaseDraftModel?>()
    val draftComponentLiveData: LiveData<BaseDraftModel?> = _draftComponentLiveData

    var draftTorqModel: DraftTorqModel? = null
        set(value) {
            // A non-null model registers both of its LiveData as sources, and each emission
            // rebuilds the UI model. Null removes the sources of the model held before.
            if (value != null) {
                _draftComponentLiveData.addSource(value.pickItemsLiveData) { updateDraftUiModel() }
                _draftComponentLiveData.addSource(value.getDraftViewLiveData()) { update ->
                    if (Diagnostics.getInstance().isEnabled) {
                        Diagnostics.v(TAG, "draftViewUpdate")
                    }
                    updateDraftUiModel()

                }
            } else {
                // Here field is still the old model, because the new value is stored only at the
                // end of the setter.
                field?.let {
                    _draftComponentLiveData.removeSource(it.pickItemsLiveData)
                    _draftComponentLiveData.removeSource(it.getDraftViewLiveData())
                }
            }
            field = value
        }

    /**
     * Assigned only by setDraftComponent and clearDraftComponent. It holds the reminder flag and
     * the server component read by every draft builder below.
     */
    var draftEntryComponent: DraftEntryComponentForLeague? = null
        private set

    fun setHasTrackedEmptyFavoritesImpression() {
        hasTrackedEmptyFavoritesImpression = true
    }

    fun hasTrackedEmptyFavoritesImpression() = hasTrackedEmptyFavoritesImpression

    init {
        // Marks this view model's scores as able to take highlight updates.
        isHighlightsUpdatable = true
        // Every highlights emission is stored in highlightsVideoModel, even when there is no
        // payload yet to attach it to.
        liveScoreboardEvents.addSource(highlightsRequestManager.highlightsLiveData) { highlights ->
            synchronized(scoresContainerLock) {
                highlightsVideoModel = highlights
                // With no payload, nothing is attached and only the stored model and the updated
                // flag change.
                scoresViewModelPayload?.let { payload ->
                    var highlightsAdded = false
                    // Search the payload of Scores for Highlights if the given Highlights are not empty.
                    if (primpyScoresContainer is LeagueScores &&
                        highlights != null && !highlights.isEmpty()
                    ) {
                        // A single league's scores are searched in one call, with false as the
                        // fourth argument.
                        highlightsAdded = HighlightsHelper.addHighlightsToScoresInPayload(
                            (primpyScoresContainer as LeagueScores).getScores(),
                            highlights,
                            payload,
                            false,
                            expertPicksScoresModelLiveData.value as ExpertPicksScoresModel?
                        )
                    } else if (primpyScoresContainer is HomeScores) {
                        // Home scores are searched twice: favourite games first, with true as the
                        // fourth argument, then each league's events with false.
                        val homeScores = primpyScoresContainer as HomeScores
                        // We need to search all Favorites and Leagues for Highlights.
                        homeScores.homeScoresList?.let { homeScoresList ->
                            homeScoresList.favorites?.games?.let {
                                highlightsAdded = HighlightsHelper.addHighlightsToScoresInPayload(
                                    it,
                                    highlights,
                                    payload,
                                    true,
                                    expertPicksScoresModelLiveData.value as ExpertPicksScoresModel?
                                )
                            }
                        }
                        homeScores.homeScoresList?.let {
                            it.leagues?.let { leagues ->
                                for (league in leagues) {
                                    // Kotlin's infix or evaluates both operands, so every league
                                    // is searched even after an earlier one attached highlights.
                                    // The flag stays true once any call returns true.
                                    highlightsAdded = highlightsAdded or HighlightsHelper.addHighlightsToScoresInPayload(
                                        league.events,
                                        highlights,
                                        payload,
                                        false,
                                        expertPicksScoresModelLiveData.value as ExpertPicksScoresModel?
                                    )
                                }
                            }
                        }
                    }
                    // Observers are notified only if at least one game actually got a highlight.
                    if (highlightsAdded) {
                        // Clone the payload so that live data gets triggered.
                        liveScoreboardEvents.value = payload.clone()
                    }
                }
                _highlightsUpdatedLiveData.value = true
            }
        }
    }

    /**
     * Rebuilds the draft model with true as the fifth builder argument. The suppress-live flag is
     * taken from the entry component when there is one, and otherwise from the
     * is_draft_promo_suppress_live resource. Nothing happens without a draftTorqModel, or if the
     * builder returns null.
     */
    fun setDraftComponentError() {
        draftTorqModel?.let { draftTorqModel ->
            val league = draftTorqModel.draftPrimpyLeague
            val isReminderOn = draftEntryComponent?.isReminderOn ?: false
            val suppressLiveVideo = draftEntryComponent?.draftComponent?.isSuppressLivePromo() ?: SportCaster
                .getInstance()
                .resources
                .getBoolean(R.bool.is_draft_promo_suppress_live)

            BaseDraftModel.buildFromDraftModel(
                league,
                draftTorqModel,
                suppressLiveVideo,
                isReminderOn,
                true,
                draftEntryComponent?.draftComponent?.getPreDraftText(),
                UserManager.isUserUnder18()
            )?.let { uiModel ->
                if (Diagnostics.getInstance().isEnabled) {
                    Diagnostics.v(TAG, "draft error created $uiModel")
                }
                // postValue delivers on the main thread, so this can be called from any thread.
                _draftComponentLiveData.postValue(uiModel)
            }
        }
    }

    fun toggleReminder(
        context: Context,
        isReminderOn: Boolean
    ) {
        // With no entry component set, the reminder is neither stored nor scheduled, and the shown
        // model stays as it is.
        draftEntryComponent?.let {draftEntryComponent ->
            draftEntryComponent.isReminderOn = isReminderOn
            when (isReminderOn) {
                true -> {
                    this.draftEntryComponent?.let {
                        // Notifications are keyed by the component's draftLeagueId, so cancelling
                        // with the same id undoes this schedule.
                        DraftStartNotificationWorker.scheduleDraftStartNotifications(context, it.draftLeagueId)
                    }
                }
                false -> {
                    this.draftEntryComponent?.let {
                        DraftStartNotificationWorker.cancelDraftStartNotifications(context, it.draftLeagueId)
                    }
                }
            }

            // Only PreDraftModel and DayEndDraftModel are copied with the new reminder flag. Every
            // other field is copied from the model currently shown, and under-18 status is read
            // again. Any other model type is left unchanged.
            _draftComponentLiveData.value?.let {
                val newDraftModel: BaseDraftModel? = when (it) {
                    is PreDraftModel -> {
                        PreDraftModel(
                            leagueLogoUrl = it.leagueLogoUrl,
                            leagueColorInt = it.leagueColor,
                            draftWithYear = it.draftWithYear,
                            isSuppressLiveVideo = it.isSuppressLiveVideo,
                            primpyLeague = it.primpyLeague,
                            draftStartTime = it.draftStartTime,
                            firstPickingTeam = it.firstPickingTeam,
                            backgroundText = it.backgroundText,
                            leagueDisplayName = it.leagueDisplayName,
                            isReminderOn = isReminderOn,
                            preDraftTitle = it.preDraftTitle,
                            isUserUnder18 = UserManager.isUserUnder18()
                        )
                    }
                    is DayEndDraftModel -> {
                        DayEndDraftModel(
                            leagueLogoUrl = it.leagueLogoUrl,
                            leagueColorInt = it.leagueColor,
                            draftWithYear = it.draftWithYear,
                            isSuppressLiveVideo = it.isSuppressLiveVideo,
                            backgroundText = it.backgroundText,
                            primpyLeague = it.primpyLeague,
                            topPicksText = it.topPicksText,
                            nextRoundStartText = it.nextRoundStartText,
                            leagueInt = it.leagueInt,
                            pickedPlayers = it.pickedPlayers,
                            leagueDisplayName = it.leagueDisplayName,
                            isReminderOn = isReminderOn,
                            isUserUnder18 = UserManager.isUserUnder18()
                        )
                    }
                    else -> null
                }

                newDraftModel?.let {uiModel ->
                    _draftComponentLiveData.postValue(uiModel)
                }
            }
        }
    }

    fun setDraftComponent(primpyDraftLeague: String, entryComponent: EntryComponent) {
        // The entry component is stored before the league check below. If NavigationManager does
        // not know the league, the component is kept but no draft model is posted.
        draftEntryComponent = DraftEntryComponentForLeague(primpyDraftLeague, entryComponent)

        // Ensure this entryComponent has a valid league
        NavigationManager.getLeagueById(primpyDraftLeague) ?: return

        val isReminderOn = draftEntryComponent?.isReminderOn ?: false
        // May be null here. The builder then gets no torq model, and a null result means nothing
        // is posted.
        val draftTorqModel: DraftTorqModel? = draftTorqModel
        val suppressLiveVideo = entryComponent.isSuppressLivePromo()
        // True whenever TorqHelper does not allow a torq connection.
        val isUsingLiveData = !TorqHelper.isTorqConnectionAllowed()

        BaseDraftModel.buildFromDraftModel(
            primpyDraftLeague,
            draftTorqModel,
            suppressLiveVideo,
            isReminderOn,
            isUsingLiveData,
            draftEntryComponent?.draftComponent?.getPreDraftText(),
            UserManager.isUserUnder18()
        )?.let {
            _draftComponentLiveData.postValue(it)
        }
    }

    fun clearDraftComponent() {
        // Going through the setter removes the old model's sources, so its later emissions no
        // longer rebuild the component.
        draftTorqModel = null
        draftEntryComponent = null
        // Null tells observers to hide the draft component.
        _draftComponentLiveData.postValue(null)
    }

    /**
     * Called on each emission of the torq model's two sources.
     */
    private fun updateDraftUiModel() {
        draftTorqModel?.let { draftTorqModel ->
            val isReminderOn = draftEntryComponent?.isReminderOn ?: false
            // Keeps the suppress-live flag of the model already shown, and reads the resource only
            // when nothing has been shown yet. setDraftComponentError prefers the entry component
            // instead.
            val suppressLiveVideo = _draftComponentLiveData.value?.isSuppressLiveVideo ?: let {
                SportCaster.getInstance().resources.getBoolean(R.bool.is_draft_promo_suppress_live)
            }
            val isUsingLiveData = !TorqHelper.isTorqConnectionAllowed()
            val uiModel = BaseDraftModel.buildFromDraftModel(
                draftTorqModel.draftPrimpyLeague,
                draftTorqModel,
                suppressLiveVideo,
                isReminderOn,
                isUsingLiveData,
                draftEntryComponent?.draftComponent?.getPreDraftText(),
                UserManager.isUserUnder18()
            )
            if (Diagnostics.getInstance().isEnabled) {
                Diagnostics.v(TAG, "update created $uiModel")
            }
            uiModel?.let {
                _draftComponentLiveData.postValue(it)
            }
        }
    }

    fun setUpConferences(leagueId: Int) {
        // Only college leagues get conferences. For any other league, conferencesLiveData never
        // gets a value.
        if (Constants.isCollegeLeague(leagueId)) {
            val liveData = ConferenceRepository.getAllConferencesForLeagueLiveData(leagueId)
            _conferencesLiveData.addSource(liveData) { conferences ->
                val list = mutableListOf<ConferenceUiModel>()
                // Only conferences flagged isScoresPlacement are kept, in repository order. An
                // empty repository result still posts an empty payload.
                conferences.forEach { conference ->
                    if (conference.isScoresPlacement) {
                        val uiModel = ConferenceUiModel.build(conference)
                        list.add(uiModel)
                    }
                }
                _conferencesLiveData.postValue(ConferencesPayload(list))
            }
        }
    }

    fun getConferencesPayload(): ConferencesPayload? {
        // Null until the repository LiveData from setUpConferences has emitted once.
        return _conferencesLiveData.value
    }

    /**
     * A blocking read with the same filtering as setUpConferences, but for any league id. It
     * returns an empty payload when nothing matches.
     */
    fun getConferencesPayload(leagueId: Int): ConferencesPayload {
        val conferences = ConferenceRepository.getConferencesForLeague(leagueId)
        val list = mutableListOf<ConferenceUiModel>()
        conferences.forEach { conference ->
            if (conference.isScoresPlacement) {
                val uiModel = ConferenceUiModel.build(conference)
                list.add(uiModel)
            }
        }
        return ConferencesPayload(list)
    }

    fun clearAllHighlightsData() {
        // Posted asynchronously, while the payload update below uses setValue. setValue must run
        // on the main thread, so this method must be called there.
        _highlightsUpdatedLiveData.postValue(false)
        highlightsVideoModel = null
        synchronized(scoresContainerLock) {
            scoresViewModelPayload?.let {
                var clearedHighlights = false
                // Every league's games are walked. Only BaseScoreboardTeamGame entries that hold a
                // highlight are cleared, and each one sets the flag.
                for (league in it.getLeagues()) {
                    it.getScores(league)?.let { scores ->
                        for (score in scores) {
                            (score as? BaseScoreboardTeamGame)?.let { scoreboardTeamGame ->
                                scoreboardTeamGame.highlightsVideo?.let {
                                    scoreboardTeamGame.clearHighlightsVideo()
                                    clearedHighlights = true
                                }
                            }
                        }
                    }
                }
                // If Highlights were cleared off a ScoreboardTeamGame, clone the Payload and fire it off.
                if (clearedHighlights) {
                    liveScoreboardEvents.value = it.clone()
                }
            }
        }

    }

    fun clearList() {
        synchronized(scoresContainerLock) {
            // Runs under the same lock as the highlight merging, so a highlights emission cannot
            // see a half-cleared container.
            clearGolfCupCache()
            primpyScoresContainer = null
            scoresViewModelPayload = null
            // Posted rather than set, so this can run off the main thread.
            liveScoreboardEvents.postValue(null)
        }
    }

    /**
     * The predicate decides which north stars count as active. With no payload, none do.
     */
    fun getActiveNorthStars(context: Context, scoresDate: Long, arenaId: String, isLargeNorthStarEnabled: Boolean?): List<NorthStarModel> {
        return northStarManager.getNorthStarListForScoresWithDebugSupport(
            context,
            arenaId,
            isLargeNorthStarEnabled
        ) { ns ->
            scoresViewModelPayload?.let {
                // Weekly scores are checked against the week of the first league in the payload,
                // for example leagues [A, B] gives isActiveForSelectedWeek(A, scoresDate). Daily
                // scores, or weekly scores with no leagues, use the date check instead.
                if (it.isWeeklyScores && it.getLeagues().isNotEmpty()) {
                    ns.isActiveForSelectedWeek(it.getLeagues()[0], scoresDate)
                } else {
                    ns.isActiveOnSelectedDate(scoresDate)
                }
            } ?: false
        }
    }

    fun resetSessionTrackingVariables() {
        hasTrackedEmptyFavoritesImpression = false
        draftTrackerImpressionTracked = false
    }

    fun onTorqSetState(body: DraftAggregateBody) {
        // elapsedRealtime is monotonic, so gaps measured from this stamp are not affected by
        // wall-clock changes. The stamp is updated even when no draft model is set to get the
        // message.
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()
        draftTorqModel?.onTorqSetState(body)
    }

    fun onTorqUpdate(body: DraftAggregateBody) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()
        draftTorqModel?.onTorqUpdate(body)
    }

    fun getDisplayedHighlights(): ArrayList<HighlightModel> {
        // Null entries are dropped and a new ArrayList is returned. With no payload the list is
        // empty.
        return ArrayList(scoresViewModelPayload?.getDisplayedHighlights()?.filterNotNull() ?: emptyList())
    }

    fun trackDraftComponentImpression(omnitureData: OmnitureData, state: DraftUiState, league: String) {
        // LOADING calls neither track nor use up the single impression, so the first non-loading
        // state is the one recorded.
        if (!draftTrackerImpressionTracked) {
            if (state != DraftUiState.LOADING) {
                trackComponentImpression(omnitureData, state, league)
                draftTrackerImpressionTracked = true
            }
        }
    }

    fun resumeLeagueScores() {
        // Each call wraps a new Consumable, so repeated resumes are delivered again even though
        // the value is always true.
        _resumeScoresAfterRedzoneLiveData.value = Consumable(true)
    }

    companion object {
        private const val TAG = "LeagueScoresViewModel"
    }
}
