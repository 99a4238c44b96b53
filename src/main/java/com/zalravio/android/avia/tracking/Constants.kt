/*
 * Shared string constants grouped by concern: configuration section names, event list and
 * essential-mode flags, logging options, the ALLOW and DENY values, endpoint scheme, host and
 * port, and data stream id mappings.
 */
package com.zalravio.android.avia.tracking

object Constants {
    const val CONFIG = "config"
    const val DEFAULT = "default"
    const val SETTINGS = "settings"
    const val EVENT_RULES = "eventRules"
    const val TRACKER_COMMANDS = "trackerCommands"
    const val DATA_MAPPINGS = "dataMappings"
    const val EVENT_LIST = "eventList"
    const val SEND_UNDEFINED = "sendUndefined"
    const val ESSENTIAL_EVENT_LIST = "essentialEventList"
    const val IS_ESSENTIAL_MODE: String = "isEssentialMode"

    const val LOGGING_LEVEL = "loggingLevel"
    const val DEBUG_LOGGING = "debugLogging"

    const val ALLOW = "ALLOW"
    const val DENY = "DENY"

    const val WHEN = "when"

    const val END_POINT_SCHEME = "endPointScheme"
    const val END_POINT_HOST = "endPointHost"
    const val END_POINT_PORT = "endPointPort"
    const val DATA_STREAM_ID_MAPPINGS = "dataStreamIdMappings"

    /**
     * A single comma with no surrounding space marks the boundary between entries of an event
     * list.
     */
    const val EVENT_LIST_DELIMITER = ","
}
