/*
 * Holds the constructor values that favorite providers read in getActions; the golfer providers
 * store a player id in teamCbsId.
 */
package com.cydevia.favorites.actions.providers

import com.cydevia.data.persistence.common.ActionProvider
import com.cydevia.utils.OmnitureData

abstract class BaseFavoritesActionProvider(
    val omnitureData: OmnitureData?,
    val teamCbsId: String?,
    val teamName: String?,
    val leagueDesc: String?,
    val syncToCbs: Boolean
) : ActionProvider()
