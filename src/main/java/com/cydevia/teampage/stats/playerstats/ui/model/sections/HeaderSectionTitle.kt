/*
 * Builds a player stats list item that shows a section title and tags it with the table it
 * introduces.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.sections

import androidx.annotation.StringRes
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IPlayerStatsItem

class HeaderSectionTitle(@StringRes private val titleRes: Int, private val tableId: Int) : IPlayerStatsItem {

    /**
     * Resolved once, at construction, so the SportCaster instance must be ready before this item
     * is created.
     */
    private val sectionTitle: String = SportCaster.getInstance().getString(titleRes)

    override fun getTableId() = tableId

    fun getTitle() : String {
        return sectionTitle
    }
}
