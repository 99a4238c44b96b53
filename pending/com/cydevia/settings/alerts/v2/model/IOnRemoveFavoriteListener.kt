package com.cydevia.settings.alerts.v2.model

/**
 * The callback carries no arguments, so the implementer must already know which favorite to
 * remove.
 */
interface IOnRemoveFavoriteListener {
    fun onRemoveFavorite()
}
