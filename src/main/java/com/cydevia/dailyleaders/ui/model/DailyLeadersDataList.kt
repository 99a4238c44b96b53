/*
 * Flattens a LeadersBody into one list of header and player items for the adapter, alongside the
 * league name the adapter passes to player rows.
 */
package com.cydevia.dailyleaders.ui.model

import com.cydevia.dailyleaders.model.LeadersBody

class DailyLeadersDataList {
    lateinit var dailyLeaderLeague : String
    var dailyLeadersDataList = mutableListOf<IDailyLeadersData>()

    fun buildDailyLeadersDisplayList(leaders : LeadersBody) {
        // Clearing first makes each build replace the previous items instead of appending to them.
        dailyLeadersDataList.clear()

        leaders.leadersCategories?.takeIf { it.isNotEmpty() }?.let { categories ->
            categories.forEach { category ->
                category?.label?.takeIf { it.isNotEmpty() }?.let {
                    category.players?.takeIf { it.isNotEmpty() }?.let { players ->
                        dailyLeadersDataList.add(DailyLeadersHeader(category.label))

                        players.forEach { player ->
                            dailyLeadersDataList.add(DailyLeadersPlayer(player))
                        }
                    }
                }
            }
        }
    }

    interface IDailyLeadersData {}

    /**
     * Helper function to cleanly implement getItemCount() in the adapter.
     */
    fun size(): Int {
        return dailyLeadersDataList.size
    }
}
