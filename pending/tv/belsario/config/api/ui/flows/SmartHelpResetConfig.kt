/*
 * Exposes four settings of a reset flow from a wrapped JSON object: a start and an end time read
 * as Long, and two string values. Each value is fetched by its fixed key through JSONReadHelper
 * and returned as a Maybe.
 */
package tv.belsario.config.api.ui.flows

import org.json.JSONObject
import tv.belsario.config.controller.JSONReadHelper

/**
 * Here the JSON object has no default and must be supplied by the caller.
 */
class SmartHelpResetConfig(private val config: JSONObject) {

    fun getStartTime(): tv.belsario.utils.Maybe<kotlin.Long> {
        return JSONReadHelper.readLong(config, KEY_START_TIME)
    }


    /**
     * Nothing here relates the end time to the start time; each value is returned exactly as read.
     */
    fun getEndTime(): tv.belsario.utils.Maybe<kotlin.Long> {
        return JSONReadHelper.readLong(config, KEY_END_TIME)
    }


    fun getForceSubflow(): tv.belsario.utils.Maybe<String> {
        return JSONReadHelper.readString(config, KEY_FORCE_SUBFLOW)
    }


    fun getStoreSuccessOn(): tv.belsario.utils.Maybe<String> {
        return JSONReadHelper.readString(config, KEY_STORE_SUCCESS_ON)
    }

    companion object {

        private const val KEY_START_TIME = "startTime"

        private const val KEY_END_TIME = "endTime"

        private const val KEY_FORCE_SUBFLOW = "forceSubflow"

        private const val KEY_STORE_SUCCESS_ON = "storeSuccessOn"
    }
}
