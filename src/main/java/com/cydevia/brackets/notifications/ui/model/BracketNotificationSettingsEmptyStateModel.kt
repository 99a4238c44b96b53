/*
 * Placeholder item for the empty-state row. Any two instances count as the same item with the same
 * contents, so a diff between lists that both hold one leaves the row untouched.
 */
package com.cydevia.brackets.notifications.ui.model

import com.cydevia.brackets.notifications.ui.adapter.BracketNotificationSettingsAdapter
import com.cydevia.common.callbacks.IDiffCompare

class BracketNotificationSettingsEmptyStateModel : BracketNotificationSettingsAdapter.IBracketNotificationSettingsItem {

    override fun areItemsSame(other: IDiffCompare) = other is BracketNotificationSettingsEmptyStateModel

    override fun areContentsSame(other: IDiffCompare) = true
}
