/*
 * Holds one pool's player list for a manage-players screen, loading it page by page and removing
 * players. The first-page and next-page requests share one job, so a call made while it is still
 * active is ignored. Both go through requestPage, which adds the fetched page to the earlier pages
 * and posts the whole pool model, or posts an error. removePlayer asks the leave-pool manager to
 * drop a player, then reloads from that player's page onward and records a tracking action. Each
 * operation posts IN_PROGRESS and then FINISHED on its own LiveData.
 */
package com.cydevia.brackets.manageplayers.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.cydevia.brackets.manageplayers.server.ApolloBracketsPlayersManager
import com.cydevia.brackets.manageplayers.server.DebugApolloBracketsPlayersManager
import com.cydevia.brackets.manageplayers.ui.model.BracketsManagePlayersPageModel
import com.cydevia.brackets.manageplayers.ui.model.BracketsManagePlayersPlayerModel
import com.cydevia.brackets.manageplayers.ui.model.BracketsManagePlayersPoolModel
import com.cydevia.brackets.settings.server.ApolloBracketsLeavePoolManager
import com.cydevia.utils.OmnitureData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private const val OMNITUE_REMOVE_CLICK_TEXT = "remove"

private const val OMNITURE_MODULE_LOCATION = "settings"

private const val OMNITURE_MODULE_NAME = "manage players"

class BracketsManagePlayersViewModel(val poolId: String) :
    ViewModel() {

    companion object {
        /**
         * ViewModelProvider returns the instance already kept in the owner's store if there is
         * one, so the factory, and this poolId, are used only the first time.
         */
        fun getInstance(
            owner: ViewModelStoreOwner,
            poolId: String
        ): BracketsManagePlayersViewModel {
            val bracketsManagePlayersViewModelFactory =
                BracketsManagePlayersViewModelFactory(poolId)
            val viewModelProvider =
                ViewModelProvider(owner, bracketsManagePlayersViewModelFactory)
            return viewModelProvider.get(BracketsManagePlayersViewModel::class.java)
        }

        class BracketsManagePlayersViewModelFactory(val poolId: String) :
            ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast is unchecked because the factory builds this type whatever modelClass
                // is asked for.
                @Suppress("UNCHECKED_CAST")
                return BracketsManagePlayersViewModel(poolId) as T
            }
        }
    }

    private val manager: ApolloBracketsPlayersManager = ApolloBracketsPlayersManager()
    private val leavePoolManager: ApolloBracketsLeavePoolManager = ApolloBracketsLeavePoolManager()
    private val debugPlayersManager = DebugApolloBracketsPlayersManager()

    var inConfigChange = false
    val initialRequestStateLiveData = MutableLiveData<RequestState>()
    val nextPageRequestStateLiveData = MutableLiveData<RequestState>()
    val removePlayerRequestStateLiveData = MutableLiveData<RequestState>()
    val debugAddOfflinePlayersRequestStateLiveData = MutableLiveData<RequestState>()
    val removePlayerConfirmationLiveData = MutableLiveData<Boolean?>(null)
    val playersPoolModelLiveData = MutableLiveData<BracketsManagePlayersPoolModel>()
    val playersErrorLiveData = MutableLiveData<BracketsManagePlayersError?>()

    val omnitureData = OmnitureData.newInstance("bracket manage players")
    /**
     * Shared by both page requests; removePlayer's reload does not check or set it.
     */
    private var getPlayersJob: Job? = null

    fun requestFirstPage() {
        if (getPlayersJob?.isActive == true) return
        getPlayersJob = viewModelScope.launch {
            initialRequestStateLiveData.postValue(RequestState.IN_PROGRESS)
            requestPage(
                emptyList(),
                null,
                BracketsManagePlayersError.GET_FIRST_PAGE_PLAYERS_ERROR
            )
            initialRequestStateLiveData.postValue(RequestState.FINISHED)
        }
    }

    fun requestNextPage() {
        if (getPlayersJob?.isActive == true) return
        getPlayersJob = viewModelScope.launch {
            nextPageRequestStateLiveData.postValue(RequestState.IN_PROGRESS)
            // If nothing has loaded yet or the last page has no next page, no fetch is made, but
            // FINISHED is still posted.
            val oldPages = playersPoolModelLiveData.value?.pages
            val lastPage = oldPages?.lastOrNull()
            if (oldPages != null && lastPage != null && lastPage.hasNextPage) {
                requestPage(
                    oldPages,
                    lastPage.endCursor,
                    BracketsManagePlayersError.GET_NEXT_PAGE_PLAYERS_ERROR
                )
            }
            nextPageRequestStateLiveData.postValue(RequestState.FINISHED)
        }
    }

    fun removePlayer(player: BracketsManagePlayersPlayerModel) {
        viewModelScope.launch {
            removePlayerRequestStateLiveData.postValue(RequestState.IN_PROGRESS)
            val result = leavePoolManager.removePlayer(player.id, poolId)
            if (result.isFailure) {
                playersErrorLiveData.postValue(BracketsManagePlayersError.REMOVE_PLAYER_ERROR)
            } else {
                removePlayerConfirmationLiveData.postValue(true)
                // With no loaded model there is nothing to reload, although the confirmation was
                // already posted.
                playersPoolModelLiveData.value?.let { oldModel ->
                    // Keep the pages before the removed player's page and reload from there
                    val pagesWithoutNewLastPage =
                        oldModel.pages.takeWhile { it.endCursor != player.pageEndCursor }
                    val newLastPage =
                        pagesWithoutNewLastPage.lastOrNull()
                    requestPage(
                        pagesWithoutNewLastPage,
                        newLastPage?.endCursor,
                        BracketsManagePlayersError.GET_PAGE_AFTER_PLAYER_REMOVED_ERROR
                    )
                }
            }
            // This is reached on success and on failure, so tracking also runs when the removal
            // fails.
            removePlayerRequestStateLiveData.postValue(RequestState.FINISHED)
            trackRemovePlayer()
        }
    }

    fun addOfflinePlayers(amount: Int) {
    }

    /**
     * A null endCursor fetches the first page. Counts always come from the latest response, while
     * pages are currentPages plus the new one. A failed result or a response with no pool posts
     * errorToBeReturned and leaves the current model as it is.
     */
    private suspend fun requestPage(
        currentPages: List<BracketsManagePlayersPageModel>,
        endCursor: String?,
        errorToBeReturned: BracketsManagePlayersError
    ) {
        val result = manager.fetchPlayersPage(poolId, pageAfter = endCursor)
        result.getOrNull()?.commonPool?.onNcaaBasketballBracketManagerPool?.let {
            val playersPoolModel = BracketsManagePlayersPoolModel(
                poolId,
                it.membersCount,
                it.entriesCount,
                it.entriesWithPicksCount,
                currentPages + BracketsManagePlayersPageModel.build(it)
            )
            playersPoolModelLiveData.postValue(
                playersPoolModel
            )
        } ?: playersErrorLiveData.postValue(errorToBeReturned)
    }

    private fun trackRemovePlayer() {
        // The module fields are set inside the block passed to trackAction.
        omnitureData.trackAction("brackets interaction") {
            omnitureData.setModuleAction("click")
            omnitureData.setModuleLocation(OMNITURE_MODULE_LOCATION)
            omnitureData.setModuleName(OMNITURE_MODULE_NAME)
            omnitureData.setClickText(OMNITUE_REMOVE_CLICK_TEXT)
            omnitureData.setModuleCampaign("brackets")
        }
    }
}
