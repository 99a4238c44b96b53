package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.common.Consumable
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.expertpicks.data.ExpertPick
import com.cydevia.eventdetails.v2.game.expertpicks.server.ExpertPicksRequestManager
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.utils.PrimpyConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for the overall Expert Picks tab.
 */
class ExpertPicksViewModel(private val leagueInt: Int, val gameId: String) : ViewModel() {
    private val requestManager: ExpertPicksRequestManager = ExpertPicksRequestManager()
    // Live data objects: data objects the view should observe

    val expertPicksPayloadLiveData: LiveData<ExpertPicksPayload> get() = mutableExpertPicksPayload
    private val mutableExpertPicksPayload = MutableLiveData<ExpertPicksPayload>()

    val expertPicksErrorLiveData: LiveData<String?> get() = mutableExpertPicksError
    private val mutableExpertPicksError = MutableLiveData<String?>()

    val filteredMarketTypeLiveData: LiveData<String?> get() = mutableFilteredMarketType
    private val mutableFilteredMarketType = MutableLiveData<String?>()

    val expandedCardsPickIdsLiveData: LiveData<List<String>> get() = mutableExpandedCardPickIds
    private val mutableExpandedCardPickIds = MutableLiveData<List<String>>()

    val autoScrollPickIdLiveData: LiveData<Consumable<String>> get() = mutableAutoScrollPickId
    private val mutableAutoScrollPickId = MutableLiveData<Consumable<String>>()

    val launchSportsLineMarketingPageConsumableLiveData: LiveData<Consumable<Boolean>>
        get() = mutableLaunchSportsLineMarketingPageConsumable
    // If the Fragment needs to handle a "non-subscriber, so launch the SportsLine marketing page" UX as a result
    // of a re-requested payload. See fun requestExpertPicks for more details.
    var launchSportsLineMarketingPageOnRequestPayloadUpdate: Boolean = false
    // This is private as the UI actually observes launchSportsLineMarketingPageConsumableLiveData
    private val mutableLaunchSportsLineMarketingPageConsumable = MutableLiveData<Consumable<Boolean>>()

    // Other private member vars

    private var requestExpertPicksJob: Job? = null

    fun requestExpertPicks(forceReRequest: Boolean = false) {
        // If the payload has already been received and it's not forcing a re-request, we don't need to do anything
        if (mutableExpertPicksPayload.value != null && !forceReRequest) return

        // A non-numeric gameId ends here without a request and without posting an error.
        val gameIdInt = gameId.toIntOrNull() ?: return

        // Only one request runs at a time. A call made while a job is still active is dropped,
        // even with forceReRequest, so that job's result is the one that lands.
        if (requestExpertPicksJob == null || requestExpertPicksJob?.isActive == false) {
            requestExpertPicksJob = viewModelScope.launch {
                // Clears any earlier error before the new request starts.
                mutableExpertPicksError.postValue(null)
                val league = PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueInt)
                val requestResult = requestManager.requestExpertPicks(gameIdInt, league)
                // A failed call and a successful call with no body are both shown as an error. Any
                // payload already posted stays as it was.
                if (requestResult.isFailure || requestResult.getOrNull() == null) {
                    mutableExpertPicksError.postValue("Error requesting Expert Picks")
                } else {
                    val expertPicksPayload = requestResult.getOrNull() ?: return@launch
                    // The payload and the marketing-page consumable are set on Main with setValue,
                    // so observers get them in the same step and in that order.
                    withContext(Dispatchers.Main) {
                        // Set the payload so the UX shows the expert picks
                        mutableExpertPicksPayload.value = ExpertPicksPayload.build(expertPicksPayload, leagueInt)
                        // If a launch of the SportsLine marketing page was flagged for this payload update,
                        // launch it for a viewer who is not a SportsLine subscriber.
                        if (launchSportsLineMarketingPageOnRequestPayloadUpdate) {
                            // The flag is cleared on the first payload update after it is set,
                            // whether or not the page launches. It never carries over to later
                            // requests.
                            launchSportsLineMarketingPageOnRequestPayloadUpdate = false
                            // A missing viewer does not launch the page. Only an explicit
                            // non-subscriber does.
                            if (expertPicksPayload.viewer != null
                                && expertPicksPayload.viewer?.isSportslineSubscriber == false
                            ) {
                                mutableLaunchSportsLineMarketingPageConsumable.value = Consumable(true)
                            }
                        }
                    }
                }
            }
        }
    }

    fun setFilteredMarketType(marketType: String) {
        mutableFilteredMarketType.postValue(marketType)
    }

    fun clearCardFilter() {
        // Posting null means no market type filter is applied.
        mutableFilteredMarketType.postValue(null)
    }

    fun expertPickExpanded(expertPickId: String) {
        val currentExpandedCardIds = mutableExpandedCardPickIds.value
        val newExpandedCardIds = currentExpandedCardIds?.toMutableList() ?: mutableListOf()
        // The same id can be added more than once.
        newExpandedCardIds.add(expertPickId)
        mutableExpandedCardPickIds.postValue(newExpandedCardIds)
    }

    fun expertPickCollapsed(expertPickId: String) {
        val currentExpandedCardIds = mutableExpandedCardPickIds.value
        val newExpandedCardIds = currentExpandedCardIds?.toMutableList()
        // Removes every copy of the id, including duplicates.
        newExpandedCardIds?.removeIf { it == expertPickId }
        // If nothing has been expanded yet, nothing is posted.
        newExpandedCardIds?.let { mutableExpandedCardPickIds.postValue(it) }
    }

    /**
     * Set before switching to the expert picks tab, so that tab can scroll to the pick. A null id
     * posts nothing.
     */
    var expertPicksTabAutoScrollId: String? = null
        set(pickId) {
            field = pickId
            // This uses setValue, so it must be set on the main thread.
            pickId?.let { mutableAutoScrollPickId.value = Consumable(it) }
        }

    fun getExpertPickById(pickId: String?): ExpertPick? {
        // Returns null before the payload arrives or when no pick matches.
        return mutableExpertPicksPayload.value?.expertPicks?.firstOrNull { it.expertPickId == pickId }
    }

    // ----------------------------------------------------------
    // Supporting objects
    // ----------------------------------------------------------

    companion object {
        // Determine if the league is configured to support the Expert Picks UX
        fun areExpertPicksEnabledForLeague(primpyLeague: String): Boolean {
            // The SportsLine feature gate is checked before the league config.
            if (!ViewHolderHelper.areSportsLineFeaturesActive) return false
            val league = PrimpyConst.getPrimpyLeagueFromInternalLeague(primpyLeague)
            return AppConfigManager.isExpertPicksLeague(league)
        }

        class ExpertPicksViewModelFactory(
            private val leagueInt: Int,
            private val gameId: String
        ) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ExpertPicksViewModel(leagueInt, gameId) as T
            }
        }
    }
}
