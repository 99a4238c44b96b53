/*
 * Reports whether the implementing item represents preseason data.
 */
package com.cydevia.leaguesections.standings.ui.model

interface IPreseasonAware {
    val isPreSeason: Boolean
}
