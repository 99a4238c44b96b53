package com.cydevia.common.appconfig.builders.abTests

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.configurations.abtests.AbTest
import com.cydevia.common.appconfig.server.model.configurations.abtests.Variant
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository

// List of AB test names that have been retired and should not run
private val RETIRED_AB_TEST_NAMES = setOf("homeFeed", "homePlaylist")

/**
 * Accepts a null AppConfig. Without one, every lookup finds no test and the lists are empty.
 */
class AbTestDelegate(appConfig: AppConfig? = null) :
    IAbTestDelegate {

    private val tag = "AbTestDelegate"

    private val abTests = appConfig?.configurations?.abTests

    // Filter out retired tests from all AB test operations
    private val nonRetiredAbTests: List<AbTest> = abTests
        ?.filterNotNull()
        ?.filter { test ->
            !RETIRED_AB_TEST_NAMES.any { retiredName ->
                retiredName.equals(test.name, ignoreCase = true)
            }
        } ?: emptyList()

    // A debug-forced variant wins. The app config lookup below searches all tests, including
    // retired ones, unlike the other methods.
    override fun getVariantForTest(
        abTestName: String,
        userBucketNumber: Int,
        userUuid: String
    ): Variant? {

        // first check debugger preferences for this ab test
        val forcedVariant: Variant? = DebugSettingsRepository.getForcedAbTestVariant(abTestName)
        if (forcedVariant != null) {
            return forcedVariant
        }
        // if debug preference variant was not found, use app config data
        val matchingAbTest = abTests?.firstOrNull {
            it?.name.equals(abTestName, ignoreCase = true)
        } ?: Diagnostics.w(tag) { "No abTest for `$abTestName`" }.run { return null }

        // Null entries are ignored, so a list holding only nulls counts as empty.
        if (matchingAbTest.variants?.filterNotNull().isNullOrEmpty()) {
            return Diagnostics.w(tag) {
                "No variants found for abTest named `$abTestName`"
            }.run {
                null
            }
        }

        val matchingVariant = matchingAbTest.getMatchingVariant(
            userBucketNumber,
            userUuid
        )

        // This only logs. A null match is still returned to the caller.
        matchingVariant ?: Diagnostics.w(tag) {
            "User bucket number $userBucketNumber didn't match any variant in test, no abtest running for $abTestName"
        }

        return matchingVariant
    }

    // Unnamed tests and tests with no forced or bucket-matched variant are left out.
    override fun getActiveAbTestVariantPairs(
        userBucketNumber: Int,
        userUuid: String
    ): List<Pair<AbTest, Variant>> =
        nonRetiredAbTests.mapNotNull {
            val matchedVariant: Variant? = it.name?.let { testName ->
                DebugSettingsRepository.getForcedAbTestVariant(testName)
                    // Fall back to the variant matching the user's bucket
                    ?: it.getMatchingVariant(userBucketNumber, userUuid)
            }
            matchedVariant?.let { foundVariant ->
                it to foundVariant
            }
        }

    override fun getAbTests(): List<AbTest> = nonRetiredAbTests
}
