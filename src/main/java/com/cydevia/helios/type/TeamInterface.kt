/*
 * Exposes one shared Apollo InterfaceType named TeamInterface, built once.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.InterfaceType

class TeamInterface {

    companion object {

        val type: InterfaceType = InterfaceType.Builder("TeamInterface").build()

    }

}
