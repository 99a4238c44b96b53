package com.cydevia.common.optimizely

/*
create new test in optimizely ui and add it here
 */
interface OptimizelyABTest {
    /**
     * Clears this test's stored prefs; run for every test when a new user id is generated.
     */
    fun resetPrefs()

    /**
     * Tracking value for this test, or null to leave it out of the joined value.
     */
    fun getOmnitureTracking(): String?
}
