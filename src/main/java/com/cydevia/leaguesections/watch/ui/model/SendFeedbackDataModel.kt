/*
 * Marker row for sending feedback, which has no data of its own.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.watch.ui.adapters.IWatchVideoData

class SendFeedbackDataModel: IWatchVideoData {
    /**
     * Every instance is the same item as any other instance, and its content is always unchanged.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is SendFeedbackDataModel
    override fun areContentsSame(other: IDiffCompare?): Boolean = true
}
