/*
 * Builds one live feed of golf cup leaderboard and scorecard updates for a single event. subscribe
 * opens two GraphQL subscriptions on a shared Apollo client and logs every response. It unwraps
 * each payload, passes scorecards to a callback as they arrive, and hands both flows with a
 * refetch call to combineFlowsAndRefetch. A flag lets each instance build the feed once.
 */
package com.cydevia.leaguesections.scores.server

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Subscription
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.GolfCupLeaderboardUpdatedSubscription
import com.cydevia.helios.GolfCupScorecardUpdatedSubscription
import com.cydevia.helios.HeliosClientProvider
import com.cydevia.helios.fragment.GolfCupScorecardFragment
import com.cydevia.utils.combineFlowsAndRefetch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Subscribes to golf cup leaderboard and scorecard updates for a given event.
 *
 * [subscribe] returns a Flow that combines both subscriptions via [combineFlowsAndRefetch],
 * or null if this instance has already subscribed.
 */
class GolfCupSubscription {
    private val provider = HeliosClientProvider.apolloClientWithCacheMergeSubscriptionCapability
    private var subscribed = false

    fun subscribe(
        eventId: String,
        roundNumbers: List<Int>,
        refetchCall: ApolloCall<*>,
        onScorecardReceived: (GolfCupScorecardFragment) -> Unit
    ): Flow<*>? {
        // Later calls return null without opening new subscriptions; nothing here clears the flag,
        // so each instance yields at most one flow.
        if (subscribed) return null
        subscribed = true
        // An empty round list falls back to round 1, so [] becomes [1], while [2, 3] is passed
        // through unchanged.
        val rounds = roundNumbers.ifEmpty { listOf(1) }
        Diagnostics.d(tag) { "subscribing to golf cup updates for event $eventId, rounds $rounds" }

        // Each entry emits only payloads: responses whose data or update field is null are dropped
        // by mapNotNull instead of being emitted.
        val flows = mutableListOf<Flow<Any>>()

        // Leaderboard
        flows += provider.subscription(GolfCupLeaderboardUpdatedSubscription(listOf(eventId)))
            .toFlow()
            .logMessagesAndErrors("leaderboard")
            .mapNotNull { it.data?.golfCupLeaderboardUpdated }

        // Scorecards
        flows += provider.subscription(GolfCupScorecardUpdatedSubscription(listOf(eventId), rounds))
            .toFlow()
            .logMessagesAndErrors("scorecard")
            .mapNotNull { it.data?.golfCupScorecardUpdated }
            .onEach { onScorecardReceived(it.golfCupScorecardFragment) }

        return flows.combineFlowsAndRefetch(refetchCall, tag)
    }

    /**
     * Logs each response by kind: an exception wins over GraphQL errors, and only a response with
     * neither logs its data.
     */
    private fun <D : Operation.Data> Flow<ApolloResponse<D>>.logMessagesAndErrors(label: String): Flow<ApolloResponse<D>> {
        return this
            .onEach { response ->
                val exception = response.exception
                val errors = response.errors
                if (exception != null) {
                    Diagnostics.w(tag) { "$label subscription message exception: ${exception.message}" }
                } else if (errors != null && errors.isNotEmpty()) {
                    Diagnostics.w(tag) { "$label subscription graphql errors: $errors" }
                } else {
                    Diagnostics.d(tag) { "$label subscription message: ${response.data}" }
                }
            }
            .catch { e ->
                Diagnostics.w(tag) { "$label subscription flow error: ${e.message}" }
                // Rethrowing keeps the failure flowing downstream, so logging never swallows the
                // error.
                throw e
            }
    }

    companion object {
        /**
         * Shared log tag, taken from the simple class name.
         */
        val tag = GolfCupSubscription::class.java.simpleName
    }
}
