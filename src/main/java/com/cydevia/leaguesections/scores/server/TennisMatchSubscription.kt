/*
 * Streams live tennis match updates, and subscribes each match id at most once per instance.
 * subscribe keeps only the ids not seen in earlier calls and records them. It returns a flow that
 * first emits the current state from a one-shot query and then emits live updates.
 * closeSubscriptions closes the client that the subscriptions use.
 */
package com.cydevia.leaguesections.scores.server

import com.apollographql.apollo.ApolloClient
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.HeliosClientProvider
import com.cydevia.helios.TennisMatchUpdatedSubscription
import com.cydevia.helios.TennisMatchesByIdQuery
import com.cydevia.helios.fragment.HeliosTennisMatch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart

class TennisMatchSubscription {

    private val tag = "TennisMatchSubscription"
    private val provider: ApolloClient = HeliosClientProvider.apolloClientForSubscriptions

    /**
     * Ids are added when subscribe returns, not when its flow is collected, and nothing removes
     * them.
     */
    private val matchesSubscribed = mutableSetOf<String>()

    fun subscribe(matchIds: List<String>): Flow<HeliosTennisMatch>? {
        val matchIdsToSubscribe = mutableListOf<String>()
        for (id in matchIds) {
            if (!matchesSubscribed.contains(id)) {
                matchIdsToSubscribe.add(id)
            }
        }
        // If an earlier call passed ["1", "2"] and this one passes ["2", "3"], only "3" is
        // subscribed. If every id was already seen, or the list is empty, null is returned.
        if (matchIdsToSubscribe.isEmpty()) {
            return null
        }
        matchesSubscribed.addAll(matchIdsToSubscribe)

        val subscription = TennisMatchUpdatedSubscription(matchIdsToSubscribe)
        val flow = provider.subscription(subscription).toFlow()
        // Updates that carry no match data are dropped instead of being emitted.
        return flow.mapNotNull { data ->
            data.data?.matchScoreUpdated?.heliosTennisMatch
        }.onStart {
            // This runs on each collection, before any live item arrives. Query errors are logged
            // and swallowed so that the live stream still starts.
            try {
                // First get the current data for the listed matches
                val singular = HeliosClientProvider.apolloClient.query(TennisMatchesByIdQuery(matchIdsToSubscribe))
                val scoresResponse = singular.execute()
                scoresResponse.data?.matches?.let {
                    it.forEach { match ->
                        if (match != null) {
                            emit(match.heliosTennisMatch)
                        }
                    }
                } ?: run {
                    // When no match list came back, the response's exception is logged if there is
                    // one.
                    scoresResponse.exception?.let {
                        Diagnostics.w(tag, it)
                    }
                }
            } catch (e: Exception) {
                Diagnostics.w(tag, e)
            }
        }
    }

    fun closeSubscriptions() {
        provider.close()
    }
}
