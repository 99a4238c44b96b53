/*
 * Drives a pick'em pool standings screen that switches between weekly and overall standings.
 * Requests go to a standings request manager inside viewModelScope, and its response LiveData are
 * mapped into UI payloads; its error and progress LiveData are exposed unchanged. The selected
 * standings type, pool period id and week label are held in MutableLiveData that the request,
 * segment and analytics methods read and write. Analytics picks one of three OmnitureData objects,
 * based on the standings type and on whether the shown week differs from the first week label a
 * weekly payload reported.
 */
package com.cydevia.pickem.standings.pickem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.builders.opm.OpmGlobalMessage
import com.cydevia.pickem.makepicks.ui.model.PicksGlobalMessageType
import com.cydevia.pickem.standings.pickem.ui.model.PickemOverallStandingsPayload
import com.cydevia.pickem.standings.pickem.ui.model.PicksWeeklyStandingsPayload
import com.cydevia.pickem.standings.server.ApolloPicksStandingsRequestManager
import com.cydevia.picks.FootballPickemOverallStandingsQuery
import com.cydevia.picks.FootballPickemWeeklyStandingsQuery
import com.cydevia.utils.OmnitureData

import kotlinx.coroutines.launch

/**
 * poolHasEnded is read only once, to choose the initial standings type; poolId is sent with every
 * standings request.
 */
class PickemStandingsViewModel(
    private val poolId: String,
    poolHasEnded: Boolean
) : ViewModel() {

    companion object {
        class PicksStandingsViewModelFactory(
            private val poolId: String,
            private val poolHasEnded: Boolean?
        ) : ViewModelProvider.Factory {
            /**
             * A null poolHasEnded counts as false, so the screen then opens on weekly standings.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PickemStandingsViewModel(poolId, poolHasEnded == true) as T
        }
    }

    enum class PickemStandingsType { WEEKLY, OVERALL }

    private val requestManager = ApolloPicksStandingsRequestManager()
    /**
     * Pool period id of the latest weekly request. It stays null until requestStandings gets an
     * id, and the weekly payload build reads it when a response arrives.
     */
    private val _selectedPoolPeriodLiveData = MutableLiveData<String>()

    //Defaults to overall standings if pool has ended else, weekly
    private val _currentStandingsType = MutableLiveData(if (poolHasEnded) PickemStandingsType.OVERALL else PickemStandingsType.WEEKLY)

    /**
     * Dropdown week label, changed only when requestStandings receives a non-null dropDownValue.
     */
    private val _selectedWeekLiveData = MutableLiveData<String>()

    /**
     * LiveData.map runs this block only for emissions that arrive while the result has an active
     * observer, so the value can still be null after a response if nothing observed it.
     */
    val picksStandingsPayloadLiveData = requestManager.standingsResponseLiveData.map { query: FootballPickemWeeklyStandingsQuery.Data ->

        //Determine the global message type
        val globalMessageType = PicksGlobalMessageType.getGlobalMessageTypeWeeklyStandings(query)
        //Transform result to payload
        val payload = PicksWeeklyStandingsPayload.build(query, _selectedPoolPeriodLiveData.value, globalMessageType)
        // Only the first non-null week label is kept. getOmnitureData compares later dropdown
        // values against it to choose between the current-week and prior-week analytics states.
        if(defaultSelectedWeek==null){
            defaultSelectedWeek = payload.standingsSelectedInfo.selectedPoolPeriodLabel
        }

        payload
    }

    /**
     * Same pattern as the weekly mapping, but no pool period or default week is involved.
     */
    val picksOverallPayloadLiveData = requestManager.standingsOverallResponseLiveData.map { query: FootballPickemOverallStandingsQuery.Data ->

        //Determine the global message type
        val globalMessageType = PicksGlobalMessageType.getGlobalMessageTypeOverallStandings(query)
        //Transform result to payload
        PickemOverallStandingsPayload.build(query, globalMessageType)
    }


    val picksStandingsOverallErrorLiveData = requestManager.standingsOverallErrorLiveData
    val picksStandingsErrorLiveData = requestManager.standingsErrorLiveData

    val picksStandingsProgressLiveData = requestManager.requestProgressLiveData

    /**
     * Stays null until a weekly payload with a label is mapped. Until then, any non-null dropdown
     * value differs from it.
     */
    private var defaultSelectedWeek : String? = null

    //Analytics
    private var standingsPriorWeekStateOmniture: OmnitureData? = null
    private var standingsCurrentWeekStateOmniture: OmnitureData? = null
    val standingsOverallStateOmniture: OmnitureData = OmnitureData.newInstance("opm pickem standings overall")

    // used to determine if the ViewModel is being created as part of a configuration change
    var inConfigChange : Boolean = false

    private fun requestOverallStandings() {
        viewModelScope.launch {
            requestManager.requestPickemOverallStandings(poolId)
        }
    }
    val standingsTypeLiveData : LiveData<PickemStandingsType>
        get() = _currentStandingsType

    val selectedPoolPeriodLiveData : LiveData<String>
        get() = _selectedPoolPeriodLiveData

    val selectedWeekLabelLiveData: LiveData<String>
        get() = _selectedWeekLiveData

    /**
     * Always re-requests the active segment, even when a payload is already cached.
     */
    fun refreshCurrentSegment() {
        when (_currentStandingsType.value) {
            PickemStandingsType.WEEKLY -> requestStandings()
            PickemStandingsType.OVERALL -> requestOverallStandings()
            null -> Unit
        }
    }

    /**
     * postValue updates standingsTypeLiveData later on the main thread. The fetch is skipped only
     * when the mapped payload already holds a value.
     */
    fun setCurrentSegment(type : PickemStandingsType) {
        _currentStandingsType.postValue(type)

        when (type) {
            PickemStandingsType.WEEKLY -> {
                if (picksStandingsPayloadLiveData.value == null) {
                    requestStandings()
                }
            }
            PickemStandingsType.OVERALL -> {
                if (picksOverallPayloadLiveData.value == null) {
                    requestOverallStandings()
                }
            }
        }
    }

    /**
     * A null poolPeriodId reuses the selected period, which may itself be null; that value is
     * still passed to the request manager. postValue is asynchronous, so reading .value right
     * after this call can still return the previous id.
     */
    fun requestStandings(poolPeriodId : String? = null, dropDownValue : String? = null) {
        val id = poolPeriodId ?: _selectedPoolPeriodLiveData.value
        _selectedPoolPeriodLiveData.postValue(id)
        if (dropDownValue != null) {
            _selectedWeekLiveData.postValue(dropDownValue)
        }
        this.viewModelScope.launch {
            requestManager.requestPickemWeeklyStandings(poolId, id)
        }
    }

    /**
     * Tracks the Omniture state for the passed in standings type, or the current one if none is passed.
     *
     * previouslySelectedDropDownValue only needs to be sent if tracking the prior week state.
     */
    fun trackCurrentStandingsState(
        newStandingsType: PickemStandingsType? = null,
        requestPoolPeriodId : String? = null,
        dropDownValue : String? = null,
        previouslySelectedDropDownValue : String? = null)
    {
        // An explicit type takes precedence; with neither an explicit nor a current type, nothing
        // is tracked.
        val standingsType = newStandingsType ?: _currentStandingsType.value
        standingsType?.let { type ->
            val omnitureData = getOmnitureData(type, requestPoolPeriodId, dropDownValue, previouslySelectedDropDownValue)
            omnitureData?.trackState("PickemStandingsFragment")

        }
    }

    /**
     * Returns the Omniture data for the overall, prior week or current week standings state.
     */
    fun getOmnitureData(pickemStandingsType: PickemStandingsType,
                        requestPoolPeriodId : String?,
                        dropDownValue : String?,
                        previouslySelectedDropDownValue : String? = null) : OmnitureData? {

        // Example: the default week is "Week 3" and a period is selected. A dropdown value of
        // "Week 1" selects the prior-week state, while "Week 3" selects the current week. With no
        // requested or selected period, the current-week state is always used.
        val analyticsOmnitureData: OmnitureData? = when {
            pickemStandingsType == PickemStandingsType.OVERALL -> standingsOverallStateOmniture

            // If a pool period was requested or one is already selected, and dropDownValue, the currently selected week, does not equal the default week. Get Prior Week state.
            ((!requestPoolPeriodId.isNullOrEmpty() || _selectedPoolPeriodLiveData.value != null)
                    && dropDownValue != defaultSelectedWeek) ->
            {
                // Each week state is created on first use and then reused, so setOpmStandingsWeek
                // overwrites the week on the same shared instance.
                if (standingsPriorWeekStateOmniture == null) {
                    standingsPriorWeekStateOmniture = OmnitureData.newInstance("opm pickem standings prior week")
                }
                // A null dropDownValue differs from a non-null default week, so this branch can
                // run with null. In that case the stored dropdown label is reported instead.
                val currentlySelectedDropDownValue =
                    if(dropDownValue == null) _selectedWeekLiveData.value else dropDownValue
                standingsPriorWeekStateOmniture?.setOpmStandingsWeek(
                    week = currentlySelectedDropDownValue,
                    previousValue = previouslySelectedDropDownValue)
                standingsPriorWeekStateOmniture

            }

            //Else get current week omniture
            else -> {
                if (standingsCurrentWeekStateOmniture == null) {
                    standingsCurrentWeekStateOmniture = OmnitureData.newInstance("opm pickem standings current week")
                }
                standingsCurrentWeekStateOmniture
            }
        }

        return analyticsOmnitureData
    }



    fun trackIndividualGameSelected(gameCode: String, gameTitle : String?) {

        // Uses the stored period and week label, so the game click is attributed to the state
        // currently on screen.
        val standingsType = _currentStandingsType.value
        standingsType?.let {
            val analyticsData = getOmnitureData(
                standingsType,
                _selectedPoolPeriodLiveData.value,
                _selectedWeekLiveData.value)
            analyticsData?.let { data -> trackIndividualGameSelected(data, gameCode, gameTitle) }

        }
    }

    /**
     * Steps run in order: the action is initialised, the module and game fields are set, and then
     * the action is committed.
     */
    private fun trackIndividualGameSelected(omniture: OmnitureData, gameCode: String, gameTitle : String?) {
        omniture.apply {
            trackActionInit()
            setModuleCampaign("football pickem")
            setModuleAction("trackClick")
            setModuleName("opm standings")
            setModuleLocation("game selection")
            setGameCode(gameCode)
            setGameTitle(gameTitle)
            trackActionCommit("opm interaction","", false)
        }
    }

    /**
     * Any type other than WEEKLY, including null, reads the overall payload. When that payload has
     * no value, a null message type is passed to AppConfigManager.
     */
    fun getGlobalMessage(standingsType: PickemStandingsType?) : OpmGlobalMessage? {
        return if (standingsType == PickemStandingsType.WEEKLY) {
            val msgType = picksStandingsPayloadLiveData.value?.globalMessageType
            AppConfigManager.getOPMMakePicksGlobalMessage(msgType)
        } else {
            val msgType = picksOverallPayloadLiveData.value?.globalMessageType
            AppConfigManager.getOPMMakePicksGlobalMessage(msgType)
        }
    }


}
