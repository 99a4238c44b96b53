/*
 * Holds the single schema descriptor for the OPMStartWeek object type.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class OPMStartWeek {
    companion object {
        val type = ObjectType.Builder("OPMStartWeek").build()
    }
}
