/*
 * Holds one pool period from a GraphQL response: its order, a playoff flag, and a list of pool
 * events, each wrapped with its type name.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

// • FRAGMENT: CommonPoolPeriod — id, order, isPlayOff, pool events.
data class CommonPoolPeriod(
    val id: String,
    val order: Int,
    val isPlayOff: Boolean,
    val poolEvents: List<PoolEvent>,
) : Fragment.Data {

    data class PoolEvent(
        val __typename: String,
        val commonPoolEvent: CommonPoolEvent,
    )
}
