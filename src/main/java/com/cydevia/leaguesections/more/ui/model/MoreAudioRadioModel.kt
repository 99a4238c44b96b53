/*
 * Diff item for the more tab's single radio row: any two instances match, and their contents never
 * differ.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.more.ui.adapters.MoreAdapter

class MoreAudioRadioModel : MoreAdapter.IMoreTabItem {
    override fun areItemsSame(other: IDiffCompare) = other is MoreAudioRadioModel

    override fun areContentsSame(other: IDiffCompare) = true
}
