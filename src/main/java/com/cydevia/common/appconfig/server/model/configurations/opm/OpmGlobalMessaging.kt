/*
 * Holds one non-null messaging config each for nfl, college, combo and collegeCustom.
 */
package com.cydevia.common.appconfig.server.model.configurations.opm

class OpmGlobalMessaging(
    val nfl: OpmGlobalMessagingConfig,
    val college: OpmGlobalMessagingConfig,
    val combo: OpmGlobalMessagingConfig,
    val collegeCustom: OpmGlobalMessagingConfig
)
