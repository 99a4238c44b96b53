/*
 * Runs three GraphQL operations for pending invites: a query that lists them and mutations that
 * accept or decline one. Each operation reports through its own pair of LiveData, one for response
 * data and one for an error message. Every request first posts null to its error LiveData, so a
 * later non-null value marks a failure. The query uses the callback client with cache-first
 * fetching, while both mutations run as coroutines on the IO dispatcher.
 */
package com.cydevia.brackets.invites.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo2.ApolloCall
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException as ApolloException4
import com.apollographql.apollo.api.Response
import com.apollographql.apollo2.exception.ApolloException
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.AcceptInviteMutation
import com.cydevia.picks.DeclineInviteMutation
import com.cydevia.picks.PendingInviteQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ApolloPendingInvitesRequestManager {
    /**
     * Response LiveData keep their last posted value and are never cleared, so an observer that
     * attaches later still receives data from an earlier request.
     */
    private val _queryPendingInviteResponse = MutableLiveData<PendingInviteQuery.Data>()
    val queryPendingInviteResponseLiveData : LiveData<PendingInviteQuery.Data> = _queryPendingInviteResponse

    private val _queryPendingInviteError = MutableLiveData<String?>()
    val queryPendingInviteErrorLiveData : LiveData<String?> = _queryPendingInviteError

    private val _declinePendingInviteResponse = MutableLiveData<DeclineInviteMutation.Data>()
    val declineInviteResponseLiveData : LiveData<DeclineInviteMutation.Data> = _declinePendingInviteResponse

    private val _declinePendingInviteError = MutableLiveData<String?>()
    val declineInviteErrorLiveData : LiveData<String?> = _declinePendingInviteError

    private val _acceptPendingInviteResponse = MutableLiveData<AcceptInviteMutation.Data>()
    val acceptInviteResponseLiveData : LiveData<AcceptInviteMutation.Data> = _acceptPendingInviteResponse

    private val _acceptPendingInviteError = MutableLiveData<String?>()
    val acceptInviteErrorLiveData : LiveData<String?> = _acceptPendingInviteError

    fun requestPendingInvites(gameInstanceUid: String, isFullRequest: Boolean = true) {
        // postValue only delivers the latest value once the main thread runs. If a failure is
        // posted before then, observers see only the error and never the null.
        _queryPendingInviteError.postValue(null)

        // With CACHE_FIRST, a cached result for the same gameInstanceUid and isFullRequest is
        // returned without a network call, so repeating the request may not pick up server
        // changes.
        ApolloClientProvider.getApolloClient().query(
                PendingInviteQuery(
                        gameInstanceUid = gameInstanceUid,
                        isFullRequest = isFullRequest))
                .toBuilder().responseFetcher(ApolloResponseFetchers.CACHE_FIRST)
                .build().enqueue(object : ApolloCall.Callback<PendingInviteQuery.Data>() {


            // Transport or parsing failures land here, and the exception message becomes the error
            // value.
            override fun onFailure(e: ApolloException) {
                Diagnostics.w(
                        TAG,
                        "Pending invite request failed: ${e.message}"
                )
                _queryPendingInviteError.postValue(e.message)
            }

            override fun onResponse(response: Response<PendingInviteQuery.Data>) {
                // Data takes priority: a response that carries both data and errors posts the
                // data, and its errors are neither logged nor reported.
                response.data?.let { _queryPendingInviteResponse.postValue(it) } ?: run {
                    response.errors?.let {
                        if (it.isNotEmpty()) {
                            // Only the first GraphQL error is logged; the error LiveData gets a
                            // fixed message instead.
                            Diagnostics.w(
                                    TAG,
                                    "Pending invite request failed: ${response.errors?.get(0)?.message}"
                            )
                        }
                    }

                    // data can be null with an empty errors list (e.g. on a cache miss).
                    // Post an error message either way so that observers of the
                    // error live data know the request has completed
                    _queryPendingInviteError.postValue("Pending invite request failed")
                }
            }
        })
    }

    /**
     * Both optional inputs are wrapped from non-null parameters, so they are always sent. The
     * mutation is an Apollo 4 operation, so it runs on the Apollo 4 client off the main thread.
     */
    fun acceptInvite(poolId: String, invitationId: String, poolPassword: String) {
        _acceptPendingInviteError.postValue(null)
        scope.launch {
            // Failures can arrive either as a thrown ApolloException4 or, when data is null,
            // through response.exception. Both paths post the exception message.
            val response = try {
                ApolloClientProvider.apolloClient.mutation(
                    AcceptInviteMutation(poolId, Optional.present(invitationId), Optional.present(poolPassword))
                ).execute()
            } catch (e: ApolloException4) {
                Diagnostics.w(TAG, "Accept invite request failed: ${e.message}")
                _acceptPendingInviteError.postValue(e.message)
                return@launch
            }
            // The checks run in order: data, then exception, then GraphQL errors, then a generic
            // message. For example, null data, no exception and errors [e1, e2] logs only e1 and
            // posts the fixed "Accept  invite failed." text.
            response.data?.let { _acceptPendingInviteResponse.postValue(it) } ?: run {
                response.exception?.let {
                    Diagnostics.w(TAG, "Accept invite request failed: ${it.message}")
                    _acceptPendingInviteError.postValue(it.message)
                    // Returning here skips the generic message, so the exception's own text is the
                    // one observers see.
                    return@launch
                }
                response.errors?.let {
                    if (it.isNotEmpty()) {
                        Diagnostics.w(TAG, "Accept invite request failed: ${it[0].message}")
                    }
                }
                _acceptPendingInviteError.postValue("Accept  invite failed.")
            }
        }
    }


    /**
     * Follows the same flow as acceptInvite, but with the decline LiveData pair and messages.
     */
    fun declinePendingInvite(invitationId: String) {
        _declinePendingInviteError.postValue(null)
        scope.launch {
            val response = try {
                ApolloClientProvider.apolloClient.mutation(DeclineInviteMutation(invitationId)).execute()
            } catch (e: ApolloException4) {
                Diagnostics.w(TAG, "Decline invite request failed: ${e.message}")
                _declinePendingInviteError.postValue(e.message)
                return@launch
            }
            // If the response has data, it is posted even when errors are also present.
            response.data?.let { _declinePendingInviteResponse.postValue(it) } ?: run {
                response.exception?.let {
                    Diagnostics.w(TAG, "Decline invite request failed: ${it.message}")
                    _declinePendingInviteError.postValue(it.message)
                    return@launch
                }
                response.errors?.let {
                    if (it.isNotEmpty()) {
                        Diagnostics.w(TAG, "Decline invite request failed: ${it[0].message}")
                    }
                }
                _declinePendingInviteError.postValue("Decline invite request failed")
            }
        }
    }

    /** Runs the Apollo 4 mutations; its jobs outlive no process and need no cancelling. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

}

/**
 * This is a file-private tag, and every Diagnostics warning in this class is logged under it.
 */
private const val TAG = "ApolloPendingInvitesRequestManager"
