package com.cydevia.utils

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.exception.ApolloException
import com.cydevia.debug.Diagnostics
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flow

/** Emits [SubscriptionReadyMarker] first, then every value of the upstream flow. */
private fun Flow<*>.withSubscriptionReadyMarker(): Flow<Any> = flow {
    emit(SubscriptionReadyMarker)
    collect { emit(it as Any) }
}

/**
 * Combines multiple flows and refetches the provided call once all of them finish subscribing.
 *
 * @param refetchCall ApolloCall to refetch once all flows finish subscribing.
 * @param tag Tag to show for subscription errors.
 */
fun List<Flow<*>>.combineFlowsAndRefetch(
    refetchCall: ApolloCall<*>,
    tag: String?,
): Flow<List<Any?>>? {
    if (isEmpty()) return null

    var refetched = false
    val flowsWithMarkers = map { it.withSubscriptionReadyMarker() }.toTypedArray()

    return combineTransform(*flowsWithMarkers) { values ->
        val valuesList = values.toList()
        // combineTransform emits only after every flow has emitted once, and each flow's first
        // value is the marker, so all markers means every flow has subscribed.
        if (!refetched && valuesList.all { it == SubscriptionReadyMarker }) {
            @Suppress("TooGenericExceptionCaught")
            try {
                refetchCall.execute()
                // Set only after a successful execute. If it throws, the flag stays false, but
                // later combinations hold real values, so the all-marker check rarely passes
                // again.
                refetched = true
            } catch (exception: IOException) {
                Diagnostics.d(tag, "Error refetching combined subscription: ${exception.localizedMessage}")
            } catch (exception: ApolloException) {
                Diagnostics.d(tag, "Error refetching combined subscription: ${exception.localizedMessage}")
            }
        }
        // Markers become null, so callers see null for a flow that has produced no real value yet.
        emit(valuesList.map { if (it == SubscriptionReadyMarker) null else it })
    }
}
