/*
 * Lowest refresh interval in seconds; setRefreshTimeSeconds raises smaller values to this.
 */
package com.cydevia.ads

const val MIN_SECONDS_FOR_REFRESH : Long = 15
