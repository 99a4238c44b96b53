/*
 * Turns search matches or recent searches into the rows a search list shows. Each companion
 * builder returns a new list. The result builders fall back to a single no-result row, the
 * recent-search builders put a clear row first, and either kind may return an empty list.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.leaguesections.more.ui.adapters.MoreSearchAdapter

class MoreSearchDataList {
    val items: ArrayList<MoreSearchAdapter.IMoreSearchItem> = ArrayList()

    companion object {
        fun buildLeaguesSearchResults(matchingLeagues: List<MoreSportItemModel>?, enteredQuery: String?): MoreSearchDataList {
            val dataList = MoreSearchDataList()

            // Matches take priority over the query. With no matches, a non-blank query such as xyz
            // yields one no-result row, and a null or blank query yields an empty list.
            if (matchingLeagues != null && matchingLeagues.isNotEmpty()) {
                dataList.items.addAll(matchingLeagues)
            } else if (!(enteredQuery.isNullOrBlank())) {
                dataList.items.add(MoreSearchNoResultForModel(enteredQuery))
            }
            return dataList
        }

        // Applies the same rules as the league builder to team rows.
        fun buildTeamsSearchResults(matchingTeams: List<MoreSearchTeamItemModel>?, enteredQuery: String?): MoreSearchDataList {
            val dataList = MoreSearchDataList()

            if (matchingTeams != null && matchingTeams.isNotEmpty()) {
                dataList.items.addAll(matchingTeams)
            } else if (!(enteredQuery.isNullOrBlank())) {
                dataList.items.add(MoreSearchNoResultForModel(enteredQuery))
            }
            return dataList
        }

        fun buildTeamsRecentSearch(recentTeamsSearch: List<MoreRecentSearchTeamModel>?): MoreSearchDataList {
            val dataList = MoreSearchDataList()
            // The clear row goes first, and only when at least one recent entry exists, so an
            // empty or null history gives an empty list.
            if (recentTeamsSearch != null && recentTeamsSearch.isNotEmpty()) {
                dataList.items.add(MoreClearRecentSearchModel())
                dataList.items.addAll(recentTeamsSearch)
            }

            return dataList
        }

        fun buildLeaguesRecentSearch(recentLeaguesSearch: List<MoreRecentSearchLeagueModel>?): MoreSearchDataList {
            val dataList = MoreSearchDataList()
            if (recentLeaguesSearch != null && recentLeaguesSearch.isNotEmpty()) {
                dataList.items.add(MoreClearRecentSearchModel())
                dataList.items.addAll(recentLeaguesSearch)
            }

            return dataList
        }
    }
}
