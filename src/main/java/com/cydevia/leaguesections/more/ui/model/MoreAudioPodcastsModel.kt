/*
 * Marks the podcasts row in the More tab list; any two instances count as the same item with equal
 * contents, so diffing never redraws it.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.more.ui.adapters.MoreAdapter

class MoreAudioPodcastsModel: MoreAdapter.IMoreTabItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MoreAudioPodcastsModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
