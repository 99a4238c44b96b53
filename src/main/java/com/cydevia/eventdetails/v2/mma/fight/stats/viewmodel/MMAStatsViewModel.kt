/*
 * Combines fight tracker payloads with the chosen round into the stats payload the screen
 * observes, and sends analytics for the stats screen. Each new fight tracker value rebuilds the
 * payload using whatever round is currently selected. A round change re-applies the round to the
 * existing payload only. A round chosen before any tracker value arrives is skipped by the round
 * source, but the next build still picks it up from statsSelectedRound.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydevia.data.Constants
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.mma.trackActionLiveVideo
import com.cydevia.eventdetails.v2.mma.fight.viewmodel.FightTrackerPayload
import com.cydevia.eventdetails.v2.mma.fight.viewmodel.MMAFightRoundDetails
import com.cydevia.utils.OmnitureData

private const val MODULE_LOCATION_ROUND_FILTERS = "stats - round filters"
private const val MODULE_NAME_ROUND_FILTERS = "round filters"

class MMAStatsViewModel: ViewModel() {
    private val statsPayloadMediator: MediatorLiveData<MMAStatsPayload> = MediatorLiveData()
    val statsPayloadLiveData: LiveData<MMAStatsPayload>
        get() = statsPayloadMediator

    private val statsSelectedRound: MutableLiveData<MMAFightRoundDetails> = MutableLiveData()
    val selectedRoundLiveData: LiveData<MMAFightRoundDetails>
        get() = statsSelectedRound

    fun setFightTrackerPayloadLiveData(fightTrackerLiveData: LiveData<FightTrackerPayload>) {
        // Removing both sources first lets this be called again, because adding an already added
        // source with a new observer throws.
        statsPayloadMediator.removeSource(fightTrackerLiveData)
        statsPayloadMediator.removeSource(statsSelectedRound)
        statsPayloadMediator.addSource(fightTrackerLiveData) { ftPayload ->
            statsPayloadMediator.value = MMAStatsPayload.build(ftPayload, statsSelectedRound.value)
        }
        statsPayloadMediator.addSource(statsSelectedRound) {
            // Round changes are dropped until a payload exists, and a null round counts as the
            // total.
            statsPayloadMediator.value?.let { statsPayload ->
                statsPayloadMediator.value = statsPayload.setRound(it?.roundNumber, it?.isTotal ?: true)
            }
        }
    }

    /**
     * postValue lets this run on any thread, but the value lands later on the main thread, and
     * only the last of several quick posts is delivered.
     */
    fun setSelectedRound(roundNumber: Int?, isTotal: Boolean) =
        statsSelectedRound.postValue(MMAFightRoundDetails(roundNumber, isTotal))

    val omnitureData: OmnitureData = OmnitureData.newInstance("fighttracker stats", "ufc")
    /**
     * The game code and title are set on the shared omnitureData before the state is tracked.
     */
    fun trackState(fightId: String?, fightTitle: String?) {
        omnitureData.setGameCode(fightId)
        omnitureData.setGameTitle(fightTitle)
        omnitureData.trackState(MMAStatsViewModel::class.java.simpleName)
    }
    fun trackWatchButtonAction(eventData: EventData) {
        omnitureData.trackActionLiveVideo(
            "${Constants.omnitureChannelFromLeague("ufc")}|gametracker|stats",
            eventData
        )
    }
    fun trackRoundFilterAction(filterText: String) =
        omnitureData.trackAction("${Constants.omnitureChannelFromLeague("ufc")}/gametracker/stats") {
            omnitureData.setModuleName(MODULE_NAME_ROUND_FILTERS)
            omnitureData.setModuleLocation(MODULE_LOCATION_ROUND_FILTERS)
            omnitureData.setModuleAction("click")
            omnitureData.setClickText(filterText)
        }
}
