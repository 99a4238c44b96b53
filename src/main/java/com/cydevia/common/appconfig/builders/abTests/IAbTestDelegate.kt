/*
 * Declares A/B test lookups keyed by a user's bucket number and UUID: one named test's variant
 * (possibly null) or all active test–variant pairs, plus the full list of tests.
 */
package com.cydevia.common.appconfig.builders.abTests

import com.cydevia.common.appconfig.server.model.configurations.abtests.AbTest
import com.cydevia.common.appconfig.server.model.configurations.abtests.Variant

interface IAbTestDelegate {
    fun getVariantForTest(
        abTestName: String,
        userBucketNumber: Int,
        userUuid: String
    ): Variant?

    fun getActiveAbTestVariantPairs(
        userBucketNumber: Int,
        userUuid: String
    ): List<Pair<AbTest, Variant>>

    fun getAbTests(): List<AbTest>
}
