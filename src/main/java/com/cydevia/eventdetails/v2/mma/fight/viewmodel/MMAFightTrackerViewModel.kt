/*
 * Holds the state behind an MMA fight tracker screen and exposes it to observers as LiveData.
 * setInitialInfo stores the startup info and posts a provisional title. refreshFightInfo then uses
 * that info's fight id to collect responses from UfcRequestManager, posting either a built
 * FightTrackerPayload or an error message. Several getters read the latest payload and fall back
 * to the startup info or to debug overrides. Only one fightWatchJob is kept at a time: a refresh
 * cancels the previous one, and stopLiveUpdates (also run from onCleared) cancels it and drops the
 * subscription reference.
 */
package com.cydevia.eventdetails.v2.mma.fight.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo.ApolloCall
import com.cydevia.adlib.AdsConfig
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.events.ufc.toMmaEventPageTitle
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.mma.fight.ui.FightTrackerStartupInfo
import com.cydevia.helios.MMAFightByIdQuery
import com.cydevia.leaguesections.scores.server.FightSubscription
import com.cydevia.leaguesections.scores.server.UfcRequestManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MMAFightTrackerViewModel : ViewModel() {

    /**
     * Only held here: shouldStartSubscription requires it to be null, and refreshFightInfo,
     * onSubscriptionEnded and stopLiveUpdates reset it to null.
     */
    var fightStatusSubscription: FightSubscription? = null
    var isConfigChange = false
    private var fightWatchJob: Job? = null
    /**
     * Set only by setInitialInfo; until then refreshFightInfo does nothing and fightId is null.
     */
    private var initialData: FightTrackerStartupInfo? = null
    private var omnitureDataOrNull: OmnitureData? = null
    private val mutableTitleLiveData = MutableLiveData<String>()
    val titleLiveData: LiveData<String>
        get() = mutableTitleLiveData

    private val mutableFightTrackerPayloadLiveData = MutableLiveData<FightTrackerPayload>()
    val fightTrackerPayloadLiveData: LiveData<FightTrackerPayload>
        get() = mutableFightTrackerPayloadLiveData

    private val mutableRequestErrorLiveData = MutableLiveData<String?>()
    val errorLiveData: LiveData<String?>
        get() = mutableRequestErrorLiveData

    /**
     * Starts false, becomes true when a fetch launches and false again on every collected
     * response, success or failure.
     */
    private val mutableRequestInProgressLiveData = MutableLiveData(false)
    val requestInProgressLiveData: LiveData<Boolean>
        get() = mutableRequestInProgressLiveData
    private val mutableFightCardHeightLiveData = MutableLiveData<Int>()
    val fightCardHeightLiveData: LiveData<Int>
        get() = mutableFightCardHeightLiveData

    private val ufcRequestManager: UfcRequestManager = UfcRequestManager()
    private val mutableSelectedJudgeIdLiveData = MutableLiveData<String?>()
    val selectedJudgeIdLiveData: LiveData<String?>
        get() = mutableSelectedJudgeIdLiveData

    var lastSelectedTabName: String? = null

    override fun onCleared() {
        super.onCleared()
        stopLiveUpdates()
    }

    // Public vars
    var omnitureData: OmnitureData
        get() = omnitureDataOrNull ?: run {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("OmnitureData not set!")
            } else {
                OmnitureData.newInstance()
            }
        }
        set(omnitureData) {
            omnitureDataOrNull = omnitureData
        }
    val trackedStateOnce = MutableLiveData(false)

    // Helper methods area
    fun setHasTrackedOnce()
    {
        trackedStateOnce.postValue(true)
    }

    val commentsSheetTitle: String? get() {
        return mutableFightTrackerPayloadLiveData.value?.event?.name?.toMmaEventPageTitle()
    }

    val commentBoardId: String? get() {
        // A debug override, when present, wins over the board id from the loaded payload.
        return DebugSettingsRepository.getMelmeTixBoardIdOverride() ?: run {
            mutableFightTrackerPayloadLiveData.value?.event?.commentBoardId
        }
    }

    fun getCommentCount(): Int? {
        return DebugSettingsRepository.getForcedNumberOfComments() ?: run {
            mutableFightTrackerPayloadLiveData.value?.event?.commentCount
        }
    }

    fun setInitialInfo(startupInfo: FightTrackerStartupInfo) {
        initialData = startupInfo
        // startupInfo and initialData are the same object here; setTitleLiveData posts a title
        // only if both last names are non-null.
        setTitleLiveData(startupInfo.redCornerFighterLastName, initialData?.blueCornerFighterLastName)
    }

    val fightId: String? get() {
        return initialData?.fightId
    }

    val trackingTitle: String? get() {
        // With a payload the title uses full names, such as "first last vs first last"; without
        // one it falls back to the startup last names only.
        mutableFightTrackerPayloadLiveData.value?.fight?.let { fight ->
            return "${PlayerUtils.buildFullName(fight.redCornerFighter?.firstName, fight.redCornerFighter?.lastName)} vs ${
                PlayerUtils.buildFullName(
                    fight.blueCornerFighter?.firstName,
                    fight.blueCornerFighter?.lastName
                )
            }"
        } ?: run {
            return "${initialData?.redCornerFighterLastName} vs ${initialData?.blueCornerFighterLastName}"
        }
    }

    fun refreshFightInfo() {
        initialData?.fightId?.let { fightId ->
            mutableRequestErrorLiveData.postValue(null)
            // Cancelling the previous collector keeps two fetches from posting interleaved
            // results.
            fightWatchJob?.cancel()
            fightStatusSubscription = null
            fightWatchJob = viewModelScope.launch {
                mutableRequestInProgressLiveData.postValue(true)
                // Each emitted response is handled in turn, so the payload can be replaced several
                // times by one collection.
                ufcRequestManager.requestUfcFight(fightId).collect { response ->
                    mutableRequestInProgressLiveData.postValue(false)

                    if (response.data?.sportsMatch != null)
                    {
                        response.data?.sportsMatch?.let { sportEvent ->
                            // Dont attempt to build payload if sportEvent is null
                            val eventPayload = FightTrackerPayload.build(sportEvent)
                            eventPayload?.let { mutableFightTrackerPayloadLiveData.postValue(it) }
                            // The payload's last names are used only when no title has been set
                            // yet, for example when the startup info lacked one of the names.
                            if (mutableTitleLiveData.value == null) {
                                setTitleLiveData(eventPayload?.fight?.redCornerFighter?.lastName, eventPayload?.fight?.blueCornerFighter?.lastName)
                            }
                        }
                    } else {
                        val message = response.exception?.message
                        Diagnostics.d(TAG) {
                            "Fight request failed with message: $message"
                        }

                        // The error is shown only while no payload is displayed, so a failed fetch
                        // after a success leaves the earlier data on screen.
                        if (mutableFightTrackerPayloadLiveData.value == null) {
                            mutableRequestErrorLiveData.postValue(message ?: "Request for event info failed")
                        }
                    }
                }
            }
        }
    }

    /**
     * All four conditions must hold: subscriptions not disabled by debug settings, none already
     * active, an event present, and that event live or about to be.
     */
    fun shouldStartSubscription(payload: FightTrackerPayload): Boolean {
        return !DebugSettingsRepository.isHeliosSubscriptionsDisabled &&
               this.fightStatusSubscription == null &&
               payload.event != null &&
               FightSubscription.isEventLiveOrSoonToBeLive(payload.event)
    }

    fun onSubscriptionEnded() {
        this.fightStatusSubscription = null
    }

    fun stopLiveUpdates() {
        fightWatchJob?.cancel()
        fightWatchJob = null
        fightStatusSubscription = null
    }

    /**
     * Null when no payload or fight has been loaded yet.
     */
    val fightStatus: Int? get() {
        mutableFightTrackerPayloadLiveData.value?.fight?.let { fight ->
            return fight.eventStatus
        }
        return null
    }

    fun setTitleLiveData(redCornerFighterLastName: String?, blueCornerFighterLastName: String?) {
        // If either name is null, nothing is posted and any earlier title stays.
        SafeLet.safeLet(redCornerFighterLastName, blueCornerFighterLastName) { redLastName, blueLastName ->
            val title = SportCaster.getInstance().getString(R.string.mma_fight_tracker_title, redLastName, blueLastName)
            mutableTitleLiveData.postValue(title)
        }
    }

    fun setFightCardHeight(height: Int) {
        mutableFightCardHeightLiveData.postValue(height)
    }

    val adSiteId: String get() {
        val league: String = AdsConfig.getLeagueForAdRequest(2093367)
        // The result is the configured prefix, then the league string, then "/gametracker".
        return AppConfigManager.getDisplayAdSiteIdPrefix() + league + "/gametracker"
    }

    fun setSelectedJudgeBySegmentName(segment: String) {
        // Matches on the judge's displayed name text; with no match, or no scorecards loaded, the
        // current selection is left unchanged.
        val judge = mutableFightTrackerPayloadLiveData.value?.judgesScorecards?.judges?.find {
            it.firstInitialAndLastName == segment
        }
        judge?.let {
            mutableSelectedJudgeIdLiveData.postValue(it.id)
        }
    }

    val refetchCall: ApolloCall<MMAFightByIdQuery.Data>? get() {
        // Prefers the startup fight id, then the loaded fight's id; with neither available no call
        // is built.
        val fightId = initialData?.fightId
                ?: mutableFightTrackerPayloadLiveData.value?.fight?.id
                ?: return null

        return ufcRequestManager.getRefetchUfcFightByIdCall(fightId)
    }

    companion object {
        private const val TAG = "MMAFightTrackerViewModel"
    }
}
