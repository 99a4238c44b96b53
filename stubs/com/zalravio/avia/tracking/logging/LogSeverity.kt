package com.zalravio.avia.tracking.logging

/**
 * Stands in for the com.zalravio tracking-config SDK's severities of a parser log message.
 */
enum class LogSeverity {
    INFO,
    WARNING,
    ERROR
}
