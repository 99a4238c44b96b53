/*
 * A list header made of a label and an optional image URL. The label decides item identity, and
 * the image URL is compared only as content.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.watch.ui.adapters.IWatchVideoData

class WatchListHeaderUiModel(
    val label: String,
    val imageUrl: String?
): IWatchVideoData {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is WatchListHeaderUiModel
                && label == other.label
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This cast throws unless other is a non-null WatchListHeaderUiModel.
        other as WatchListHeaderUiModel
        return label == other.label
                && imageUrl == other.imageUrl
    }
}
