/*
 * Callback contract for clearing every active news filter at once.
 */
package com.cydevia.leaguesections.news.ui

interface IFiltersClearedListener {
    fun clearFilters()
}
