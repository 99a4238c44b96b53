/*
 * Callback, without arguments, for a change of teams page.
 */
package com.cydevia.leaguesections.more.ui.model

interface MoreTeamsPageChangeListener {
    fun onPageChanged()
}
