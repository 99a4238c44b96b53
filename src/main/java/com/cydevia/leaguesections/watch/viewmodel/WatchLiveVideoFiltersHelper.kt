/*
 * Turns a flat list of live events into named groups and the selectable filter entries built from
 * them. groupEvents puts each event under a league display name or, failing that, a network name.
 * buildFilters walks those groups in order, makes one filter per group, and carries the earlier
 * selection forward by name. Both functions run on Dispatchers.Default, and callers suspend until
 * the result is ready.
 */
package com.cydevia.leaguesections.watch.viewmodel

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.video.model.EventData
import com.cydevia.data.video.model.Network
import com.cydevia.leaguesections.watch.ui.model.WatchLiveFilterUiModel
import com.cydevia.leaguesections.watch.ui.viewholders.getLeagueDisplayName
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ChannelUtils
import com.cysario.sclib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WatchLiveVideoFiltersHelper {

    /**
     * Groups events by league or network. Events with a league are keyed by the league display name,
     * others by the network name or the network fallback name.
     */
    suspend fun groupEvents(
        events: List<EventData>,
        networks: Map<String, Network>?
    ): Map<String, List<EventData>> = withContext(Dispatchers.Default) {
        // mutableMapOf keeps insertion order, so groups appear in the order their key is first
        // seen in events, and that order becomes the order of the filter entries.
        val map = mutableMapOf<String, MutableList<EventData>>()
        events.forEach { event ->
            val league = event.league
            val network = networks?.get(event.networkAbbreviation)
            // A league outranks a network, so an event that has both goes under the league;
            // without a league, a blank network name falls through to networkFallbackName.
            val groupedKey = when {
                !league.isNullOrBlank() -> getLeagueDisplayName(event) ?: ""
                network != null -> network.name?.takeIf { it.isNotBlank() } ?: event.networkFallbackName
                else -> event.networkFallbackName
            }
            // A null key comes only from a missing networkFallbackName, and such events are
            // dropped from every group.
            if (groupedKey != null) {
                map.getOrPut(groupedKey) { mutableListOf() }.add(event)
            }
        }
        map
    }

    /**
     * Builds the live filters list from grouped events, preserving selection by [currentFilter].
     */
    suspend fun buildFilters(
        groupedEvents: Map<String, List<EventData>>,
        currentFilter: WatchLiveFilterUiModel?,
        navigationManager: NavigationManager
    ): List<WatchLiveFilterUiModel> = withContext(Dispatchers.Default) {
        val filters = mutableListOf<WatchLiveFilterUiModel>()
        for (key in groupedEvents.keys) {
            val firstEvent = groupedEvents[key]?.firstOrNull() ?: continue
            val channelLogoUrl = firstEvent.networkAbbreviation?.let { ChannelUtils.getNetworkLogoPngUrl(it) }
            val league = firstEvent.league
            // The group's first event decides the kind of entry: league groups show a stream
            // count, network groups show a channel or stream label.
            if (!league.isNullOrBlank()) {
                val count = groupedEvents[key]?.size ?: 0
                // Use key as display title
                val displayTitle = key
                // A group of 3 events formats the plural resource with 3; with no SportCaster
                // instance the description stays empty.
                val countString = SportCaster.getInstance()?.resources
                    ?.getQuantityString(
                        R.plurals.watch_filter_number_streams,
                        count,
                        count
                    ) ?: ""
                // Prefers the configured league's logoOnDark and otherwise builds a URL from the
                // league string.
                val leagueLogoUrl = navigationManager.getLeagueSupportingVideoLeagueId(league)?.logoOnDark
                    ?: WatchLiveFilterUiModel.buildLeagueLogoUrl(league)
                filters.add(
                    WatchLiveFilterUiModel(
                        name = displayTitle,
                        description = countString,
                        selected = false,
                        leagueLogoUrl = leagueLogoUrl,
                        networkLogoUrl = channelLogoUrl
                    )
                )
            } else {
                // Network-only events: label the entry as a channel or a stream
                val streamLabel = if (firstEvent.networkName != null) {
                    SportCaster.getInstance()?.resources?.getString(R.string.watch_filter_channel) ?: ""
                } else {
                    SportCaster.getInstance()?.resources?.getString(R.string.watch_filter_stream) ?: ""
                }
                filters.add(
                    WatchLiveFilterUiModel(
                        name = key,
                        description = streamLabel,
                        selected = false,
                        leagueLogoUrl = null,
                        networkLogoUrl = channelLogoUrl
                    )
                )
            }
        }

        // Keeps the earlier choice if its name is still a group key: with keys [NFL, NBA] and
        // current NBA, NBA is selected. If current is MLB, which is gone, or is null, NFL at index
        // 0 is selected. Every entry starts unselected, so the else branch selects index 0
        // whenever the list is non-empty.
        val selectedKey = currentFilter?.name
        if (!selectedKey.isNullOrBlank() && groupedEvents.containsKey(selectedKey)) {
            val deselected = filters.map { if (it.selected) it.toggleSelection() else it }
            deselected.map { if (it.name == selectedKey) it.toggleSelection() else it }
        } else {
            if (filters.isNotEmpty() && filters.none { it.selected }) {
                filters[0] = filters[0].toggleSelection()
            }
            filters
        }
    }
}
