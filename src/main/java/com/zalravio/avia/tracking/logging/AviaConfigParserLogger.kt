package com.zalravio.avia.tracking.logging

/**
 * Helper component to enable logging across components which comprise the `config-parser` module of the `avia-tracking` project
 */
internal object AviaConfigParserLogger {
    /**
     * Volatile so a logger assigned on one thread is seen by others. The default discards every
     * message.
     */
    @Volatile
    var logger: (
        message: String,
        tag: String,
        severity: LogSeverity,
        throwable: Throwable?
    ) -> Unit = { _, _, _, _ -> }

    /**
     * An explicit null tag or severity still falls back to "ConfigParser" and INFO.
     */
    internal fun log(
        message: String,
        tag: String? = "ConfigParser",
        severity: LogSeverity? = LogSeverity.INFO,
        tr: Throwable? = null,
    ) = logger(message, tag ?: "ConfigParser", severity ?: LogSeverity.INFO, tr)
}
