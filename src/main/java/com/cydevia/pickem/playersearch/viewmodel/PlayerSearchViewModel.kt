/*
 * Keeps the player search state for one entry and exposes it as LiveData. requestPoolPlayers
 * fetches a pool's full player list through the request manager. It stores the result as the
 * payload, or posts the failure message, and switches the progress flag on and off around the
 * request. updateSearchQuery debounces typing, then filters that stored payload by name on a
 * background dispatcher and posts a fresh data list. Filtering reads the payload only when it
 * runs, so queries made before a successful fetch produce an empty list.
 */
package com.cydevia.pickem.playersearch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.pickem.playersearch.model.PlayerSearchDataList
import com.cydevia.pickem.playersearch.model.PlayerSearchPayload
import com.cydevia.pickem.playersearch.model.PlayerSearchPlayer
import com.cydevia.pickem.playersearch.server.ApolloPoolPlayerRequestManager
import com.cydevia.utils.OmnitureData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Milliseconds to wait after the latest query before filtering.
 */
private const val DEBOUNCE_PERIOD = 200L

private val tag = "PlayerSearchViewModel"

class PlayerSearchViewModel(private val entryId: String?) : ViewModel() {

    companion object {
        class PlayerSearchViewModelFactory(private val entryId: String?) : ViewModelProvider.Factory {

            /**
             * Returns a PlayerSearchViewModel for whatever modelClass is requested, using an
             * unchecked cast.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PlayerSearchViewModel(entryId) as T
        }
    }

    private val omnitureData = OmnitureData.newInstance("opm player search", null)
    private val playerSearchPayloadLiveData: MediatorLiveData<PlayerSearchPayload> = MediatorLiveData()
    private val requestManager = ApolloPoolPlayerRequestManager()
    private val requestProgressLiveData = MutableLiveData<Boolean>()
    private val playerRequestErrorLiveData = MutableLiveData<String?>()
    private var playerSearchDataListMutableLiveData = MutableLiveData<PlayerSearchDataList>()

    private var searchJob: Job? = null
    var isConfigChange: Boolean = false

    /**
     * Exposes the mediator as MutableLiveData, so callers can set the payload directly as well as
     * receive it.
     */
    val searchPayloadLiveData: MutableLiveData<PlayerSearchPayload>
        get() = playerSearchPayloadLiveData

    val progressLiveData: LiveData<Boolean>
        get() = requestProgressLiveData

    val playerSearchRequestErrorLiveData: LiveData<String?>
        get() = playerRequestErrorLiveData

    val playerSearchDataListLiveData: LiveData<PlayerSearchDataList>
        get() = playerSearchDataListMutableLiveData

    fun requestPoolPlayers(poolId: String) {
        viewModelScope.launch {
            requestProgressLiveData.postValue(true)
            val searchPayloadResult = requestManager.requestPlayers(poolId)

            // let yields Unit after posting, so the elvis branch runs only when getOrNull is null.
            // In that case the exception message is posted, and that message may itself be null.
            searchPayloadResult.getOrNull()?.let { playerList ->
                val payload = PlayerSearchPayload.buildWithPlayerList(playerList)
                playerSearchPayloadLiveData.postValue(payload)
            } ?: playerRequestErrorLiveData.postValue(searchPayloadResult.exceptionOrNull()?.message)
            requestProgressLiveData.postValue(false)
        }
    }

    fun updateSearchQuery(query: String?) {
        // Each call cancels the pending job, and delay stops at cancellation. If "a" and then "ab"
        // are typed within 200 ms, only "ab" is filtered.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(DEBOUNCE_PERIOD)
            updateListItems(query)
        }
    }

    private suspend fun updateListItems(query: String?) {
        withContext(Dispatchers.Default) {
            val playerList: MutableList<PlayerSearchPlayer> = mutableListOf()
            // Uses whatever payload is stored at this moment. When none is stored, the result is
            // empty.
            val playerPayload: List<PlayerSearchPlayer>? = playerSearchPayloadLiveData.value?.playerPayload

            // A null or empty query shows the full payload, including players whose name is null.
            if (!query.isNullOrEmpty()) {
                val filteredByQuery = mutableListOf<PlayerSearchPlayer>()
                playerPayload?.forEach { playerSearchPlayer ->
                    playerSearchPlayer.name?.let { playerName ->
                        if (playerName.contains(query, true)) {
                            filteredByQuery.add(playerSearchPlayer)
                        }
                    }
                }

                playerList.addAll(filteredByQuery)
            } else {
                playerList.addAll(playerPayload ?: mutableListOf())
            }

            // Filtered lists are always built with the error flag false.
            playerSearchDataListMutableLiveData.postValue(PlayerSearchDataList.build(playerList, entryId, false))
        }
    }

    /**
     * Rebuilds the list from the full stored payload rather than the last filtered result. The
     * entryId parameter shadows the constructor property.
     */
    fun buildDataList(entryId: String?, isError: Boolean) {
        playerSearchDataListMutableLiveData.postValue(
            PlayerSearchDataList.build(playerSearchPayloadLiveData.value?.playerPayload, entryId, isError)
        )
    }

    fun trackPageView() {
        // The file-level tag string is passed as the tracked state name.
        omnitureData.trackState(tag)
    }
}
