package com.cydevia.common.appconfig.server.model.configurations.abtests

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.login.repository.UserManager

/** The A/B test that opts users into the Daylight home feed. */
private const val DAYLIGHT_AB_TEST = "daylight"
private const val CONTROL_VARIANT = "control"

/**
 * Whether the user falls into a variant of the Daylight A/B test other than its control group.
 */
fun isUserOptedIntoDaylight(): Boolean =
    AppConfigManager.getVariantForTest(DAYLIGHT_AB_TEST, UserManager.getAbTestBucketNumber(), UserManager.getInstallId())
        ?.name
        ?.let { !it.equals(CONTROL_VARIANT, ignoreCase = true) }
        ?: false
