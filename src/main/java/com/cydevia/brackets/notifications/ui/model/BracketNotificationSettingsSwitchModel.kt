/*
 * Describes one toggle row in the notification settings list. It carries the label, the pool id,
 * the on/off state and the game instance id that the switch view holder binds.
 */
package com.cydevia.brackets.notifications.ui.model

import com.cydevia.brackets.notifications.ui.adapter.BracketNotificationSettingsAdapter
import com.cydevia.common.callbacks.IDiffCompare

class BracketNotificationSettingsSwitchModel(
    val label: String,
    val id: String,
    val isEnabled: Boolean,
    val gameInstanceID: String
) : BracketNotificationSettingsAdapter.IBracketNotificationSettingsItem {

    /**
     * Identity rests on id alone, so a row whose label or state changes is updated in place rather
     * than replaced.
     */
    override fun areItemsSame(diffObject: IDiffCompare?): Boolean {
        return diffObject is BracketNotificationSettingsSwitchModel && id == diffObject.id
    }

    /**
     * Every field except id is compared here, because areItemsSame already covers id.
     */
    override fun areContentsSame(diffObject: IDiffCompare?): Boolean {
        return diffObject is BracketNotificationSettingsSwitchModel && label == diffObject.label && isEnabled == diffObject.isEnabled && gameInstanceID == diffObject.gameInstanceID
    }
}
