/*
 * Pairs each Optimizely variation key with the tab label it shows, and falls back to OFF for
 * unknown keys.
 */
package com.cydevia.common.optimizely

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Both strings are resolved from the SportCaster instance when the enum is first loaded, so that
 * instance must already exist. The values are then fixed for the life of the process.
 */
enum class LatestTabNameStatus(val variation: String, val tabName: String) {
    /**
     * OFF uses a literal key but the same label as LATEST, so the disabled state and LATEST show
     * an identical tab name.
     */
    OFF("off",
        SportCaster.getInstance().getString(R.string.optimizely_tab_name_latest)),
    LATEST(SportCaster.getInstance().getString(R.string.optimizely_tab_name_Latest_variation),
        SportCaster.getInstance().getString(R.string.optimizely_tab_name_latest)),
    NEWS(SportCaster.getInstance().getString(R.string.optimizely_tab_name_news_variation),
        SportCaster.getInstance().getString(R.string.optimizely_tab_name_news)),
    FOR_YOU(SportCaster.getInstance().getString(R.string.optimizely_tab_name_for_you_variation),
        SportCaster.getInstance().getString(R.string.optimizely_tab_name_for_you));

    companion object {
        fun getValueByVariation(status: String): LatestTabNameStatus {
            val latestTabNameStatus = values().firstOrNull {
                // The match ignores case, so "OFF" matches OFF; if two entries share a key, the
                // earlier one wins.
                status.equals(it.variation, ignoreCase = true)
            }
            // Any key that matches no entry resolves to OFF.
            return latestTabNameStatus ?: OFF
        }
    }
}
