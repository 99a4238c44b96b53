/*
 * Enumerates three options, API, THREE_SETS and FIVE_SETS, with no behavior.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

enum class TennisPostEventTennisSetsDebugOptions {
    API, THREE_SETS, FIVE_SETS
}
