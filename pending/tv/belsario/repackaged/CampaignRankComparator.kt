/*
 * Sorts smart-handoff campaign configs by rank, highest first, and treats a rank with no value as
 * 0; ranks 5, unset and 2 sort as 5, 2, unset.
 */
package tv.belsario.repackaged

import tv.belsario.config.api.smartHandoff.SmartHandoffCampaignConfig

internal class CampaignRankComparator<T> : Comparator<Any?> {
    // Orders campaigns by descending rank
    override fun compare(campaign1: Any?, campaign2: Any?): Int {
        val rank1 = (campaign1 as SmartHandoffCampaignConfig).getRank().getValueOrDefault(0)
        val rank2 = (campaign2 as SmartHandoffCampaignConfig).getRank().getValueOrDefault(0)
        return compareValues<Int?>(rank2, rank1)
    }
}
