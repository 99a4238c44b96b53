/*
 * Exposes the has-pools and no-pools promos only when the app's version code falls within optional
 * bounds, keeping the raw configs and bounds private. Each getter call reruns the check.
 */
package com.cydevia.common.appconfig.server.model.configurations.opm

import com.cydevia.common.appconfig.server.model.configurations.brackets.MorePromoConfig
import com.cydevia.data.Configuration

class OpmMorePromo(
    private val noPools: MorePromoConfig?,
    private val hasPools: MorePromoConfig?,
    private val minVersion: Int?,
    private val maxVersion: Int?,
    val movingHintEnd: Long?) {

    val hasPoolsPromo: MorePromoConfig?
        get() = validateElseNull(hasPools)

    val noPoolsPromo: MorePromoConfig?
        get() = validateElseNull(noPools)

    // Returns the promo only when the app's version code lies within the configured range.
    private fun validateElseNull(promo: MorePromoConfig?): MorePromoConfig? {
        // A missing promo returns null before the version code is read.
        promo ?: return null

        val currentVersion = Configuration.getVersionCode()
        // Null bounds are open, with min defaulting to 0 and max to Int.MAX_VALUE, and both ends
        // inclusive: min 100 and max 200 accept 150 and 200 but reject 201.
        return when {
            (minVersion ?: 0) <= currentVersion && (maxVersion ?: Int.MAX_VALUE) >= currentVersion -> promo
            else -> null
        }
    }
}
