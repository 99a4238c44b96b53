/*
 * Fetches the polls for an event and casts a user's vote through the shared Apollo GraphQL client,
 * running each request on Dispatchers.IO. Both methods first pick an install id, taking the debug
 * override when a custom id is enabled and the stored preference otherwise, and fail before any
 * network call when it is null or empty. A vote needs two mutations in order: one asks for a
 * single-vote access token for the poll and answer, and the second casts the vote with that token.
 * Missing data and typed vote errors come back as failed Result values.
 */
package com.cydevia.polls.server

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.cydevia.common.utils.errorText
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.CMSPollCastVoteMutation
import com.cydevia.helios.CMSPollVoteAccessTokenMutation
import com.cydevia.helios.CMSPollsQuery
import com.cydevia.helios.HeliosClientProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PollsRequestManager {

    private val TAG = "PollsRequestManager"

    /**
     * The event id is sent as a one-item list, and the install id serves as the user identifier.
     */
    suspend fun requestCurrentPolls(eventId: String): Result<CMSPollsQuery.Data> = withContext(Dispatchers.IO) {
        val installId = if(DebugSettingsRepository.useCustomInstallId()) {
            DebugSettingsRepository.customInstallId
        } else {
            Preferences.getSimplePref("INSTALLATION_ID", "")
        }
        // An empty preference value lands here too, since the preference lookup defaults to an
        // empty string.
        return@withContext if (installId.isNullOrEmpty()) {
            Diagnostics.d(TAG) { "Attempted request with null or empty authentication token" }

            Result.failure(Throwable("Attempted request with null or empty authentication token"))
        } else {
            val response = HeliosClientProvider.apolloClient.query(
                CMSPollsQuery(
                    sportsObjectGame = Optional.present(listOf(eventId)),
                    userIdentifier = installId!!
                )
            ).execute()
            // Success depends only on data being present, so a response that carries both data and
            // errors still succeeds.
            response.data?.let { resultData ->
                Result.success(resultData)
            } ?: run {
                val errorMessage = "Poll response returned with error ${response.errorText} "
                Diagnostics.d(TAG) { errorMessage }
                Result.failure(Throwable(errorMessage))
            }
        }
    }

    /**
     * On success the Result holds an empty string, so callers can rely only on isSuccess and not
     * on the value.
     */
    suspend fun castUserVote(answerId: String, pollId: String): Result<String> = withContext(Dispatchers.IO) {
        val client: ApolloClient = HeliosClientProvider.apolloClient
        val installId = if(DebugSettingsRepository.useCustomInstallId()) {
            DebugSettingsRepository.customInstallId
        } else {
            Preferences.getSimplePref("INSTALLATION_ID", "")
        }
        if (installId.isNullOrEmpty()) {
            Diagnostics.d(TAG) { "Attempted request with null or empty authentication token" }
            Result.failure(Throwable(""))
        } else {
            val tokenResponse = client.mutation(
                CMSPollVoteAccessTokenMutation(
                    pollAnswerId = answerId,
                    pollId = pollId,
                    userIdentifier = installId!!
                )
            ).execute()

            // This is null when the data, the token field or the token itself is missing. An empty
            // token is also treated as a failure, so the cast mutation is never sent.
            val token = tokenResponse.data?.accessTokenForSinglePollVote?.token

            if (token.isNullOrEmpty()) {
                val errorMessage = "Request returned with error: ${tokenResponse.errorText}"
                Diagnostics.d(TAG) { errorMessage }
                Result.failure(Throwable(errorMessage))
            } else {
                val castVoteResponse = client.mutation(
                    CMSPollCastVoteMutation(
                        pollId = pollId,
                        pollAnswerId = answerId,
                        userId = installId,
                        token = token
                    )
                ).execute()

                // The cast result is a union checked in this order: success, already voted,
                // forbidden, then anything else. The two known errors map to fixed messages that
                // callers can match. Any other case, including an invalid token, fails with an
                // empty message, and the server text is only logged.
                castVoteResponse.data?.let { data ->
                    data.cmsPollCastVote.onSuccessResult?.let {
                        Result.success("")
                    } ?: run {
                        data.cmsPollCastVote.onCMSPollVoteUserAlreadyVotedError?.let { alreadyVoted ->
                            Diagnostics.d(TAG) { "Request cast vote failed with error: ${alreadyVoted.message}" }
                            Result.failure(Throwable("USER_ALREADY_VOTED_ERROR"))
                        } ?: run {
                            data.cmsPollCastVote.onCMSPollVoteForbiddenError?.let { voteForbidden ->
                                Diagnostics.d(TAG) { "Request cast vote failed with error: ${voteForbidden.message}" }
                                Result.failure(Throwable("VOTE_FORBIDDEN_ERROR"))
                            } ?: run {
                                val errorMessage = data.cmsPollCastVote.onCMSPollVoteInvalidTokenError?.message.orEmpty()
                                Diagnostics.d(TAG) { "Request cast vote failed with error: $errorMessage" }
                                Result.failure(Throwable(""))
                            }
                        }
                    }
                } ?: run {
                    // No data at all means a transport or GraphQL error, so the failure carries
                    // the response error text.
                    val errorMessage = "Request cast vote failed with error: ${castVoteResponse.errorText}"
                    Diagnostics.d(TAG) { errorMessage }
                    Result.failure(Throwable(errorMessage))
                }
            }
        }
    }
}
