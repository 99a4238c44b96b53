/*
 * Loads a league's pending invites and runs join and decline actions on them for the invites
 * screen. The request manager's query, error, accept and decline LiveData are merged here into
 * list, error, count, progress and action-result streams. One invite at a time is held in
 * joinDeclineInviteRequestInProgress. The caller marks its row as loading, the manager's result
 * posts an InvitationActionResponse, and the screen must then call onJoinDeclineRequestCompleted
 * to drop actioned rows, reset buttons and release the invite. Every write uses postValue, so
 * updates reach observers asynchronously.
 */
package com.cydevia.brackets.invites.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.brackets.invites.server.ApolloPendingInvitesRequestManager
import com.cydevia.brackets.invites.ui.adapter.PendingInvitesDataList
import com.cydevia.brackets.invites.ui.model.PendingInviteModel
import com.cydevia.brackets.notifications.server.getBpmGameInstanceForLeague
import com.cydevia.picks.PendingInviteQuery

class PendingInvitesViewModel(val leagueInt: Int): ViewModel()  {
    /**
     * Set by callers; together with hasTrackedPendingInviteCount it decides
     * shouldTrackPendingInvites.
     */
    var trackingPoolInfoWasLaunched = false
    var hasTrackedPendingInviteCount = false
    var inConfigChange = false

    private var pendingInvitesRequestManager: ApolloPendingInvitesRequestManager = ApolloPendingInvitesRequestManager()
    val pendingInvitesDataListLiveData = MediatorLiveData<PendingInvitesDataList>()
    val pendingInvitesErrorLiveData = MediatorLiveData<String?>()
    /**
     * Ids of invites whose accept or decline succeeded; onJoinDeclineRequestCompleted filters them
     * out of the list. Nothing removes them, so an id stays excluded for this ViewModel's
     * lifetime.
     */
    private val actionedInviteIds: ArrayList<String> = arrayListOf()

    private val pendingInviteJoinDeclineResponseLiveData: MediatorLiveData<InvitationActionResponse> = MediatorLiveData()
    private val showLoadingPendingInvitesLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val pendingInvitesResponse: LiveData<PendingInviteQuery.Data>
    /**
     * The invite awaiting an accept or decline result; all four action sources ignore results
     * while this is null.
     */
    private var joinDeclineInviteRequestInProgress: PendingInviteModel? = null
    val pendingInviteCountLiveData: LiveData<Int>

    val showProgressLiveData: LiveData<Boolean>
        get() = showLoadingPendingInvitesLiveData

    val pendingInviteAcceptDeclineResponseLiveData: LiveData<InvitationActionResponse>
        get() = pendingInviteJoinDeclineResponseLiveData

    init {
        pendingInvitesResponse = pendingInvitesRequestManager.queryPendingInviteResponseLiveData
        // Counts entries in the query result, including null ones, and gives 0 when the list
        // itself is null.
        pendingInviteCountLiveData = pendingInvitesRequestManager.queryPendingInviteResponseLiveData
            .map { it.pendingInvitations?.size ?: 0 }

        // Every query result hides the progress indicator and rebuilds the whole list, which also
        // replaces any loading states set on rows.
        pendingInvitesDataListLiveData.addSource(pendingInvitesResponse, {
            showLoadingPendingInvitesLiveData.postValue(false)
            pendingInvitesDataListLiveData.postValue(PendingInvitesDataList.build(it))
        })

        pendingInvitesErrorLiveData.addSource(pendingInvitesRequestManager.queryPendingInviteErrorLiveData, {
            // Null errors leave the progress flag alone but are still forwarded, so observers can
            // clear a shown message.
            if (it != null) {
                showLoadingPendingInvitesLiveData.postValue(false)
            }
            pendingInvitesErrorLiveData.postValue(it)
        })

        pendingInviteJoinDeclineResponseLiveData.addSource(pendingInvitesRequestManager.declineInviteResponseLiveData, { response ->
            joinDeclineInviteRequestInProgress?.let { invite ->
                val success = response.declineInvitation
                // Decline success is the mutation's boolean, while accept success below means a
                // non-null upsertEntry; only successes are queued for removal.
                if (success) {
                    actionedInviteIds.add(invite.invitationId)
                }
                // The in-progress invite is not released here; that waits for
                // onJoinDeclineRequestCompleted.
                pendingInviteJoinDeclineResponseLiveData.postValue(InvitationActionResponse(success, invite.invitedBy, false))

            }
        })

        // A non-null error posts a failed response with the matching isAccept flag; null errors
        // are ignored.
        pendingInviteJoinDeclineResponseLiveData.addSource(pendingInvitesRequestManager.declineInviteErrorLiveData, {error ->
            if (error != null) {
                joinDeclineInviteRequestInProgress?.let { invite ->
                    pendingInviteJoinDeclineResponseLiveData.postValue(InvitationActionResponse(false, invite.invitedBy, false))
                }
            }
        })

        pendingInviteJoinDeclineResponseLiveData.addSource(pendingInvitesRequestManager.acceptInviteResponseLiveData, { response ->
            joinDeclineInviteRequestInProgress?.let { invite ->
                val success = response.upsertEntry != null
                if (success) {
                    actionedInviteIds.add(invite.invitationId)
                }
                pendingInviteJoinDeclineResponseLiveData.postValue(InvitationActionResponse(success, invite.invitedBy, true))
            }

        })

        pendingInviteJoinDeclineResponseLiveData.addSource(pendingInvitesRequestManager.acceptInviteErrorLiveData, {error ->
            if (error != null) {
                joinDeclineInviteRequestInProgress?.let { invite ->
                    pendingInviteJoinDeclineResponseLiveData.postValue(InvitationActionResponse(false, invite.invitedBy, true))
                }
            }
        })
    }

    fun requestPendingInvites() {
        showLoadingPendingInvitesLiveData.postValue(true)
        // No request is sent when the league has no game instance.
        val bpmGame = getBpmGameInstanceForLeague(leagueInt)
        bpmGame?.let {
            pendingInvitesRequestManager.requestPendingInvites(it)
        }
    }

    fun requestDeclineInvitation(pendingInviteModel: PendingInviteModel) {
        setInviteItemLoadingState(pendingInviteModel.invitationId, PendingInviteModel.PendingInviteButtonState.DECLINE_PROGRESS)
        // Recorded before the request goes out so the result sources can attribute the response to
        // this invite.
        joinDeclineInviteRequestInProgress = pendingInviteModel
        pendingInvitesRequestManager.declinePendingInvite(pendingInviteModel.invitationId)
    }

    fun acceptInvite(pendingInviteModel: PendingInviteModel ) {
        setInviteItemLoadingState(pendingInviteModel.invitationId, PendingInviteModel.PendingInviteButtonState.JOIN_PROGRESS)
        joinDeclineInviteRequestInProgress = pendingInviteModel
        pendingInvitesRequestManager.acceptInvite(pendingInviteModel.poolId, pendingInviteModel.invitationId, pendingInviteModel.poolPassword)
    }

    fun isJoinDeclineRequestPending(): Boolean {
        return joinDeclineInviteRequestInProgress != null
    }

    /**
     * Replaces only the matching PendingInviteModel with a copy in the new state; other items pass
     * through, and nothing happens before a list has loaded.
     */
    private fun setInviteItemLoadingState(invitationId: String, buttonState:  PendingInviteModel.PendingInviteButtonState) {
        pendingInvitesDataListLiveData.value?.let { pendingInvitesDataList ->
            val updatedInviteList = pendingInvitesDataList.items.map { item ->
                if (item is PendingInviteModel && item.invitationId.equals(invitationId)) {
                    PendingInviteModel.buildWithNewState(item, buttonState)
                } else {
                    item
                }
            }
            pendingInvitesDataListLiveData.postValue(PendingInvitesDataList(updatedInviteList))
        }
    }

    /**
     * Example: with rows A and B and a successful decline of A, the posted list keeps only B, in
     * DEFAULT state. A failed action leaves its row in place and only resets its buttons;
     * non-invite items pass through unchanged.
     */
    fun onJoinDeclineRequestCompleted() {
        pendingInvitesDataListLiveData.value?.let { pendingInvitesDataList ->
            val updatedInviteList = pendingInvitesDataList.items
                    .filter { item -> !(item is PendingInviteModel && actionedInviteIds.contains(item.invitationId)) }
                    .map { item ->
                if (item is PendingInviteModel) {
                    PendingInviteModel.buildWithNewState(item, PendingInviteModel.PendingInviteButtonState.DEFAULT)
                } else {
                    item
                }
            }
            pendingInvitesDataListLiveData.postValue(PendingInvitesDataList(updatedInviteList))
        }

        // Cleared last, so isJoinDeclineRequestPending stays true until the list update has been
        // posted.
        joinDeclineInviteRequestInProgress = null
    }

    fun clearPendingInviteError() {
        pendingInvitesErrorLiveData.postValue(null)
    }

    /**
     * Looks up the raw query entry, not the UI model; returns null when no result has loaded or no
     * id matches, and null entries never match.
     */
    fun getPayloadForInvitation(invitationId: String): PendingInviteQuery.PendingInvitation? {
        var match: PendingInviteQuery.PendingInvitation? = null
        match = pendingInvitesResponse.value?.pendingInvitations?.find {
            it?.pendingInvitationId == invitationId
        }
        return match
    }

    fun shouldTrackPendingInvites(): Boolean {
        // True only while neither tracking flag has been set.
        return !hasTrackedPendingInviteCount && !trackingPoolInfoWasLaunched
    }

    companion object {
        /**
         * Lets ViewModelProvider build this ViewModel with its league id; it returns this class
         * whatever modelClass is asked for.
         */
        class PendingInviteViewModelFactory(private val leagueInt: Int): ViewModelProvider.Factory {
            override fun <T: ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return PendingInvitesViewModel(leagueInt) as T
            }
        }
    }
}
