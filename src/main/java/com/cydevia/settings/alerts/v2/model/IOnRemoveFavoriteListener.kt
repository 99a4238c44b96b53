/*
 * A fun interface, so a Kotlin lambda can serve as this callback.
 */
package com.cydevia.settings.alerts.v2.model

fun interface IOnRemoveFavoriteListener {
    fun onRemoveFavorite()
}
