/*
 * Holds the state for a tennis tournament details screen. At construction it can post a header
 * built from passed-in metadata, then it launches one coroutine that fetches tournament info. On
 * success it posts a tabs payload and a fuller info payload; on failure it posts an error message.
 * Screens observe three read-only LiveData views, while the chosen segment lives in a property
 * that only changes through a display-name lookup. The nested factory turns a segment name string
 * into a CompetitionType before building the model.
 */
package com.cydevia.eventdetails.v2.tennis.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.adlib.AdsConfig
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.eventdetails.v2.tennis.ui.TournamentEventMetaInfo
import com.cydevia.helios.type.CompetitionType
import com.cydevia.leaguesections.scores.server.TennisScoresRequestManager
import com.cydevia.leaguesections.scores.server.models.tennis.getCompetitionTypeForDisplayName
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.PrimpyConst
import java.util.Date
import kotlinx.coroutines.launch

class TennisTournamentEventDetailsViewModel(
    val leagueInt: Int,
    val tournamentId: String,
    val seasonId: String,
    defaultDateLong: Long?,
    defaultSegment: CompetitionType?,
    tournamentMeta: TournamentEventMetaInfo?
) : ViewModel() {

    /**
     * Null when no epoch-millisecond value was given.
     */
    val defaultDate = defaultDateLong?.let { Date(it) }

    private val tennisRequestManager = TennisScoresRequestManager()

    /**
     * The info LiveData can receive two values: first the metadata header, then the network
     * result, which replaces it for observers.
     */
    private val mutableTennisTournamentTabsPayloadLiveData = MutableLiveData<TennisTournamentTabsPayload>()
    private val mutableTennisTournamentInfoPayloadLiveData = MutableLiveData<TennisTournamentInfoPayload>()

    /**
     * Carries the exception message, or fixed fallback text when the failure has no message.
     */
    private val tournamentInitialRequestErrorLiveData = MutableLiveData<String>()

    private val omnitureData: OmnitureData = OmnitureData.newInstance(
        "game tracker tennis",
        PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueInt))

    var selectedSegment: CompetitionType? = defaultSegment
        private set

    /**
     * A public mutable flag that nothing in this class reads.
     */
    var isChangingConfigurations: Boolean = false

    val adUnitId: String = AppConfigManager.getDisplayAdSiteIdPrefix() + AdsConfig.getLeagueForAdRequest(leagueInt) + "/eventpage"

    init {
        // Posting the metadata first lets the header show before the request returns.
        if (tournamentMeta != null) {
            mutableTennisTournamentInfoPayloadLiveData.postValue(
                TennisTournamentInfoPayload.buildWithInitialMetaData(tournamentMeta)
            )
        }

        // Runs once for each ViewModel instance and is cancelled along with viewModelScope when
        // the model is cleared.
        viewModelScope.launch {
            val requestResult = tennisRequestManager
                .requestTennisTournamentInfo(true, leagueInt, tournamentId, seasonId)

            // A success can still hold a null value; both builders accept null and then yield
            // empty or all-null payloads.
            if (requestResult.isSuccess) {
                mutableTennisTournamentTabsPayloadLiveData.postValue(
                    TennisTournamentTabsPayload.build(
                        requestResult.getOrNull()?.matchDates
                    )
                )

                mutableTennisTournamentInfoPayloadLiveData.postValue(
                    TennisTournamentInfoPayload.build(leagueInt, requestResult.getOrNull())
                )
            } else {
                tournamentInitialRequestErrorLiveData.postValue(
                    requestResult.exceptionOrNull()?.message ?: "tournamentInfo request failed!"
                )
            }
        }
    }

    /**
     * A name with no matching type, or one equal to the current segment, leaves the selection
     * unchanged, so this never clears it to null.
     */
    fun setSelectedSegment(segmentName: String) {
        val newSelectedSegment = getCompetitionTypeForDisplayName(segmentName)
        if (newSelectedSegment != null && newSelectedSegment != selectedSegment) {
            selectedSegment = newSelectedSegment
        }
    }

    fun trackState() {
        omnitureData.trackState("TennisTournamentEventDetailsViewModel")
    }

    val tennisTournamentInfoPayloadLiveData: LiveData<TennisTournamentInfoPayload>
        get() = mutableTennisTournamentInfoPayloadLiveData

    val tennisTournamentTabsPayloadLiveData: LiveData<TennisTournamentTabsPayload>
        get() = mutableTennisTournamentTabsPayloadLiveData

    val tournamentInfoErrorLiveData: LiveData<String>
        get() = tournamentInitialRequestErrorLiveData

    companion object {
        class TennisTournamentEventDetailsViewModelFactory(
            private val leagueInt: Int,
            private val tournamentId: String,
            private val seasonId: String,
            private val defaultDate: Long?,
            private val defaultSegment: String?,
            private val tournamentMeta: TournamentEventMetaInfo?
        ) : ViewModelProvider.Factory {

            /**
             * Always builds this ViewModel whatever modelClass asks for. defaultSegment must be an
             * enum constant name, because valueOf throws IllegalArgumentException on any other
             * string, unlike the display names that setSelectedSegment accepts.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                TennisTournamentEventDetailsViewModel(
                    leagueInt,
                    tournamentId,
                    seasonId,
                    defaultDate,
                    defaultSegment?.let { CompetitionType.valueOf(it) },
                    tournamentMeta
                ) as T
        }
    }
}
