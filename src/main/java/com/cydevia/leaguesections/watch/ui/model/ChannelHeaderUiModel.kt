/*
 * Watch list header row model whose diff identity is its label alone.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.watch.ui.adapters.IWatchVideoData

/**
 * Header row with a label and an optional logo
 */
class ChannelHeaderUiModel(val label: String, val imageUrl: String?): IWatchVideoData {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ChannelHeaderUiModel && label == other.label
    }

    /**
     * Reports unchanged content for every pair, so a change to imageUrl alone is not seen as new
     * content.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
