/*
 * Holds one selectable live filter with its logos. The name is its identity, and toggling
 * selection yields a new immutable copy.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.api.Api
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.watch.ui.adapters.IWatchVideoData

data class WatchLiveFilterUiModel(
    val name: String,
    val description: String,
    val selected: Boolean,
    val leagueLogoUrl: String?,
    val networkLogoUrl: String?
): IWatchVideoData {
    companion object {
        /**
         * As a getter, this re-reads Api.host on every access.
         */
        private val leagueUrlTemplate get() = "${Api.host}/images/leagues/dark/{league}.png"

        /**
         * Builds the league logo URL from the video's league id, lowercased.
         */
        fun buildLeagueLogoUrl(videoLeagueId: String): String?  {
            // For example, the id "NBA" gives Api.host followed by /images/leagues/dark/nba.png.
            // The result is never null.
            return leagueUrlTemplate.replace("{league}", videoLeagueId.lowercase())
        }
    }
    /**
     * This leaves the receiver unchanged and returns a copy with the flipped flag.
     */
    fun toggleSelection(): WatchLiveFilterUiModel = copy(selected = !selected)
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is WatchLiveFilterUiModel
                && name == other.name
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The name is not compared here because matching items already share a name. A cast
        // failure throws.
        other as WatchLiveFilterUiModel
        return description == other.description
                && selected == other.selected
                && leagueLogoUrl == other.leagueLogoUrl
                && networkLogoUrl == other.networkLogoUrl
    }
}
