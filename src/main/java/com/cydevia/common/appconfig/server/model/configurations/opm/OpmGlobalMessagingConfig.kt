/*
 * A message, action and removal date; removalDate is a Double here, unlike the Long in
 * PicksMessage.
 */
package com.cydevia.common.appconfig.server.model.configurations.opm

class OpmGlobalMessagingConfig(
    val message: String?,
    val removalDate: Double?,
    val action: String?
)
