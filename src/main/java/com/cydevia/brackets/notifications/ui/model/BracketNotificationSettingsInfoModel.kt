/*
 * Marks the one info row in the notification settings list.
 */
package com.cydevia.brackets.notifications.ui.model

import com.cydevia.brackets.notifications.ui.adapter.BracketNotificationSettingsAdapter
import com.cydevia.common.callbacks.IDiffCompare

class BracketNotificationSettingsInfoModel : BracketNotificationSettingsAdapter.IBracketNotificationSettingsItem {

    /**
     * Any other instance of this class counts as the same item, and contents always match, so a
     * diff treats the row as unchanged.
     */
    override fun areItemsSame(diffObject: IDiffCompare?): Boolean {
        return diffObject is BracketNotificationSettingsInfoModel
    }

    override fun areContentsSame(diffObject: IDiffCompare?): Boolean {
        return true // Always the same
    }
}
