package com.cydevia.brackets.server

/**
 * Picks API environment
 */
enum class PicksApiEnv {
    /**
     * Declaration order sets ordinal() and values(), so reordering changes both.
     */
    DEV,
    QA,
    PROD;
}
