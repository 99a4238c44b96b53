/*
 * Lists two header variants, COMPACT and FULL, with no attached data.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

enum class HeaderType {
    COMPACT,
    FULL
}
