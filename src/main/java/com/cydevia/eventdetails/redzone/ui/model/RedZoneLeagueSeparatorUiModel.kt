/*
 * Models one league divider row in the red zone scores list and supplies the identity and content
 * checks used when the list is diffed.
 */
package com.cydevia.eventdetails.redzone.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.redzone.ui.adapters.RedZoneScoresAdapter

class RedZoneLeagueSeparatorUiModel(val isDefaultSeparator: Boolean, val leagueId: Int? = null) : RedZoneScoresAdapter.IRedZoneScoresItem {
    /**
     * Resolved once at construction with the theme active at that time; a default separator or a
     * null leagueId gives null.
     */
    val logoUrl = if (!isDefaultSeparator && leagueId != null) {
        NavigationManager.getLeagueLogoUrlBySportCode(leagueId, Configuration.isDarkTheme())
    } else {
        null
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean = other is RedZoneLeagueSeparatorUiModel && isDefaultSeparator == other.isDefaultSeparator && leagueId == other.leagueId

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return (other as? RedZoneLeagueSeparatorUiModel)?.logoUrl == logoUrl
    }
}
