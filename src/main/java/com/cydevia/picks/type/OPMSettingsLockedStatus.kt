/*
 * Holds the single schema descriptor for the OPMSettingsLockedStatus object type.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class OPMSettingsLockedStatus {
    companion object {
        val type = ObjectType.Builder("OPMSettingsLockedStatus").build()
    }
}
