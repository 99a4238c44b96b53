/*
 * Text-message row type that both this adapter and PicksAllPoolsNotificationSettingsAdapter accept
 * as an item.
 */
package com.cydevia.brackets.notifications.ui.model

import com.cydevia.brackets.notifications.ui.adapter.BracketNotificationSettingsAdapter
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.notifications.allpools.adapter.PicksAllPoolsNotificationSettingsAdapter

class PicksNotificationSettingsInfoModel(val message: String) :
    PicksAllPoolsNotificationSettingsAdapter.IPicksAllPoolsNotificationSettingsItem,
    BracketNotificationSettingsAdapter.IBracketNotificationSettingsItem {

    /**
     * Identity is the message text, so a changed message is diffed as a removal plus an insertion.
     * Once identity matches, the contents are already equal, which is why areContentsSame always
     * returns true.
     */
    override fun areItemsSame(other: IDiffCompare) = other is PicksNotificationSettingsInfoModel && other.message == message
    override fun areContentsSame(other: IDiffCompare) = true
}
