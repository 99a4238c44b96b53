/*
 * Row model for one notification on/off switch, shared by the bracket and all-pools picks settings
 * lists. Its diff checks tell those lists whether a row was kept or changed.
 */
package com.cydevia.common.notifications.model

import com.cydevia.brackets.notifications.ui.adapter.BracketNotificationSettingsAdapter
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.notifications.allpools.adapter.PicksAllPoolsNotificationSettingsAdapter

data class PicksNotificationSettingsSwitchModel(val label: String, val id: String, val isEnabled: Boolean, val gameInstanceID: String) :
    BracketNotificationSettingsAdapter.IBracketNotificationSettingsItem,
    PicksAllPoolsNotificationSettingsAdapter.IPicksAllPoolsNotificationSettingsItem{

    /**
     * Identity is the id alone, so a changed label or toggle counts as the same row updated rather
     * than a new row.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is PicksNotificationSettingsSwitchModel && this.id == other.id
    }


    /**
     * id is left out here because identity is already checked by areItemsSame; a flip of isEnabled
     * alone makes this false.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is PicksNotificationSettingsSwitchModel
                && this.label == other.label
                && this.isEnabled == other.isEnabled
                && this.gameInstanceID == other.gameInstanceID
    }
}
