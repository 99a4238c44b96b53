/*
 * Holds the state of a polls screen: it fetches the current polls for `eventId` once, keeps the
 * server response, and publishes a `PollsPayload`. Each payload is built from that response, the
 * user's recorded votes and the set of poll ids whose vote request is still pending. A vote click
 * first marks its poll as pending and then casts the vote. On success the selection is recorded
 * and the payload is rebuilt; on failure the error message is posted and the pending mark is
 * cleared. `eventId` must be set before `requestPolls`, and rebuilds do nothing until a response
 * is stored.
 */
package com.cydevia.polls.ui.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.CMSPollsQuery
import com.cydevia.polls.server.PollsRequestManager
import com.cydevia.polls.ui.model.PollUserSelection
import com.cydevia.polls.ui.model.PollsPayload
import com.cydevia.settings.debug.DebugSettingsRepository
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PollsFragmentViewModel : ViewModel() {
    var eventId: String? = null

    private val pollsRequestManager = PollsRequestManager()
    private val mutablePollsPayloadLiveData = MutableLiveData<PollsPayload>()
    val pollsPayloadLiveData: LiveData<PollsPayload>
        get() = mutablePollsPayloadLiveData
    private var mutablePollsVoteErrorLiveData = MutableLiveData<String>()
    val pollsVoteErrorLiveData: LiveData<String>
        get() = mutablePollsVoteErrorLiveData
    /**
     * Selections the user cast successfully in this ViewModel; these are merged into every rebuilt
     * payload.
     */
    private val userVotes: MutableSet<PollUserSelection> = mutableSetOf()
    /**
     * Ids of polls with a vote request in flight: an id is added on click and removed when the
     * vote result arrives.
     */
    private val updatedPollProgressList : MutableSet<String> = mutableSetOf()
    internal var pollsServerResponse: CMSPollsQuery.Data? = null

    fun requestPolls(context: Context) {

        // Fetches only while no payload has been set, so after one successful load later calls do
        // nothing.
        if (mutablePollsPayloadLiveData.value == null) {
            val eventId = eventId
            // With a null `eventId` nothing is launched and only a log line is written.
            eventId?.let { id ->
                try {
                    viewModelScope.launch(Dispatchers.IO) {
                        // A debug setting may replace the event id used for the request
                        val overriddenEventId = if (DebugSettingsRepository.useCustomPollsEventId()) {
                            DebugSettingsRepository.getCustomPollsEventId()
                        } else {
                            id
                        }
                        // `getOrNull` turns a failed request into null, which falls through to the
                        // log on the right of the Elvis operator.
                        pollsRequestManager.requestCurrentPolls(overriddenEventId).getOrNull()?.let {
                            val data = it.cmsPolls.nodes.filter { node -> node.cMSPollFields.maxVotes > 1 }
                            // The response is stored before posting, so `setSelectedPollAndAnswer`
                            // and `rebuildPollsPayload` can rebuild from it later.
                            pollsServerResponse = it
                            mutablePollsPayloadLiveData.postValue(
                                PollsPayload.build(context, it, this@PollsFragmentViewModel.userVotes, pollIdsShowingProgress = updatedPollProgressList)
                            )
                        } ?: Diagnostics.d(TAG) { "Could not retrieve polls, null response" }
                    }
                } catch (exception: IOException) {
                    Diagnostics.d(TAG) { "Could not retrieve polls" }
                }
            } ?: Diagnostics.d(TAG) { "Could not retrieve polls, eventId null" }
        }
    }

    fun shouldRequestPolls(): Boolean {
        // Mirrors the guard in `requestPolls`: true until a payload has been set.
        return mutablePollsPayloadLiveData.value == null
    }

    /**
     * The vote is always recorded. Without a stored response there is nothing to rebuild, so no
     * payload is posted.
     */
    private fun setSelectedPollAndAnswer(context: Context, pollId: String, answerId: String) {
        userVotes.add(PollUserSelection(pollId, answerId, true))
        pollsServerResponse?.let {
            updatedPollProgressList.remove(pollId)
            mutablePollsPayloadLiveData.postValue(
                PollsPayload.build(context, it, this@PollsFragmentViewModel.userVotes, pollId, updatedPollProgressList)
            )
        }

    }

    fun userVoteClicked(context: Context, answerId: String, pollId: String) {
        // Clicks before any payload exists are ignored.
        mutablePollsPayloadLiveData.value?.let { pollsPayload ->
            updatedPollProgressList.add(pollId)
            mutablePollsPayloadLiveData.postValue(pollsPayload.copy(pollIdsShowingProgress = updatedPollProgressList))
            viewModelScope.launch {
                pollsRequestManager.castUserVote(answerId, pollId).let {
                    if (it.isSuccess) {
                        setSelectedPollAndAnswer(context, pollId, answerId)
                    } else {
                        // The message may be null; it is posted as is.
                        val voteError = it.exceptionOrNull()?.message
                        mutablePollsVoteErrorLiveData.postValue(voteError)
                        updatedPollProgressList.remove(pollId)
                        // Reposts a copy of the payload captured at click time, now without the
                        // failed poll's pending mark.
                        mutablePollsPayloadLiveData.postValue(pollsPayload.copy(pollIdsShowingProgress = updatedPollProgressList))
                    }
                }
            }
        }
    }

    fun rebuildPollsPayload(context: Context) {
        pollsServerResponse?.let { pollsServerResponse ->
            mutablePollsPayloadLiveData.postValue(
                PollsPayload.build(context, pollsServerResponse, this@PollsFragmentViewModel.userVotes, null, updatedPollProgressList)
            )
        }
    }

    companion object {
        internal const val TAG = "PollsFragmentViewModel"
        const val USER_ALREADY_VOTED = "USER_ALREADY_VOTED_ERROR"
        const val VOTE_FORBIDDEN = "VOTE_FORBIDDEN_ERROR"
    }
}
