/*
 * Models a header row in the home scores list and is built through its Builder. The header
 * remembers whether it is collapsed by storing that choice in ScoresDataHelper under a key made
 * from its title. The Builder loads the stored state, and every later change to isExpanded writes
 * it back. Diffing identifies a header by title alone and compares only its expansion and icon.
 * equals and hashCode use title, collapsibility and league.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.scores.IScoresUIDataItem
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.utils.standings.PrimpyConst

class HomeScoresHeader : IScoresUIDataItem {
    enum class HomeScoresHeaderType {
        HOME_SCORES_HEADER_TYPE_FAVORITES,
        HOME_SCORES_HEADER_TYPE_LEAGUES,
        HOME_SCORES_HEADER_TYPE_FEATURED
    }

    var headerTitle: String? = null
        private set
    var type: HomeScoresHeaderType = HomeScoresHeaderType.HOME_SCORES_HEADER_TYPE_FAVORITES
        private set
    var headerIconUrl: String? = null
        private set
    var league = ""
        private set
    var isCollapsible = false
        private set
    /**
     * The preference is written before the field, so even the Builder's initial assignment writes
     * the loaded value back to storage.
     */
    var isExpanded = false
        set(value) {
            ScoresDataHelper.setUserPrefsForCollapsibleHeaders(key, value)
            field = value
        }

    /**
     * For the title "Favorites" this gives "HOME_SCORES_COLLAPSIBLE_ITEMFavorites"; a null title
     * appends "null".
     */
    private val key: String
        get() = HOME_SCORES_COLLAPSIBLE_ITEM_KEY + headerTitle

    // Implementing IDiffCompare interface methods
    override fun areItemsSame(other: IDiffCompare): Boolean {
        if (other !is HomeScoresHeader) return false
        return headerTitle == other.headerTitle
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        val header = other as HomeScoresHeader
        return isExpanded == header.isExpanded && headerIconUrl == header.headerIconUrl
    }

    // Equals override
    override fun equals(other: Any?): Boolean {
        if (other !is HomeScoresHeader) return false
        // Type, icon and expansion are left out, so two headers that differ only in those fields
        // are equal.
        return headerTitle == other.headerTitle &&
                isCollapsible == other.isCollapsible &&
                league == other.league
    }

    // hashCode override
    override fun hashCode(): Int {
        var result = headerTitle?.hashCode() ?: 0
        result = 31 * result + isCollapsible.hashCode()
        result = 31 * result + league.hashCode()
        return result
    }

    class Builder(title: String, type: HomeScoresHeaderType) {
        private val homeScoresHeader: HomeScoresHeader = HomeScoresHeader()

        init {
            homeScoresHeader.headerTitle = title
            // The title must be assigned before this line, because key is built from it.
            homeScoresHeader.isExpanded = !ScoresDataHelper.isHeaderCollapsed(homeScoresHeader.key)
            homeScoresHeader.type = type
        }

        fun setLeague(league: String): Builder {
            // Stores the name that PrimpyConst maps to, not the argument as passed.
            val leagueName = PrimpyConst.getLeagueName(league)
            homeScoresHeader.league = leagueName
            return this
        }

        fun setCollapsible(isCollapsible: Boolean): Builder {
            homeScoresHeader.isCollapsible = isCollapsible
            return this
        }

        /**
         * Returns nothing, so this call cannot be chained like the other setters.
         */
        fun setHeaderIcon(url: String?) {
            homeScoresHeader.headerIconUrl = url
        }

        fun build(): HomeScoresHeader {
            // Returns the same instance on each call, so later Builder calls still change headers
            // built earlier.
            return homeScoresHeader
        }
    }

    companion object {
        private const val HOME_SCORES_COLLAPSIBLE_ITEM_KEY = "HOME_SCORES_COLLAPSIBLE_ITEM"
    }
}
