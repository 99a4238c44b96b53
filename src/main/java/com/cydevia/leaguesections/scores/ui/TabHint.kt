/*
 * Three tab hint kinds, plus a value for when all hints are cleared.
 */
package com.cydevia.leaguesections.scores.ui

enum class TabHint {
    MORE_TAB_HINT,
    LATEST_TAB_HINT,
    MORE_BRACKETS_HINT,
    ALL_HINTS_CLEARED
}
