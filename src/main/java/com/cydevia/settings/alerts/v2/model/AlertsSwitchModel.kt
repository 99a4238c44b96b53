/*
 * Holds a labelled toggle row along with its click listener and the divider flags that the item
 * decorations read. The label gives the row its identity, while the checked state and flags decide
 * when its content has changed.
 */
package com.cydevia.settings.alerts.v2.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.settings.alerts.adapters.IAlertsFavoritePlayerItem
import com.cydevia.settings.alerts.adapters.IAlertsFavoriteTeamItem

class AlertsSwitchModel(val label: String, var isChecked: Boolean, val onAlertSwitchClickedListener: OnAlertsSwitchClickedListener, val showTopDivider: Boolean, val showFullBottomDivider: Boolean) : IAlertsFavoriteTeamItem, IAlertsFavoritePlayerItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Identity is the label only, so two switches with the same label are treated as one row.
        return other is AlertsSwitchModel && label == other.label
    }

    /**
     * The listener and label are not compared, so a new listener by itself never counts as a
     * content change.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return (other is AlertsSwitchModel &&
                other.isChecked == isChecked &&
                other.showTopDivider == showTopDivider &&
                other.showFullBottomDivider == showFullBottomDivider)
    }

    interface OnAlertsSwitchClickedListener {
        fun onAlertsSwitchClicked(enabled: Boolean)
    }
}
