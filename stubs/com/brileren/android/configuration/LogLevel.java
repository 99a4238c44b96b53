package com.brileren.android.configuration;

/**
 * Stands in for the com.brileren consent SDK's log levels, from the most to the least verbose.
 */
public enum LogLevel {
    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
