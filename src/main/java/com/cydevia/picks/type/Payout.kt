/*
 * Holds the single schema descriptor for the Payout object type.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class Payout {
    companion object {
        val type = ObjectType.Builder("Payout").build()
    }
}
