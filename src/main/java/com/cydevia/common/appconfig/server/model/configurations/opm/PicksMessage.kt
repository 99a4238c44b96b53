/*
 * A lobby message with an action and a Long removal date, all nullable.
 */
package com.cydevia.common.appconfig.server.model.configurations.opm

class PicksMessage(
    val message: String?,
    val action: String?,
    val removalDate: Long?
)
