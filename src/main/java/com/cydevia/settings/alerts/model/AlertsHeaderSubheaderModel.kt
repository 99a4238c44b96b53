/*
 * Header row for the favorites adapter, with an optional subheader, that never shows a divider.
 */
package com.cydevia.settings.alerts.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.settings.alerts.adapters.AlertsFavoriteRecyclerAdapter

class AlertsHeaderSubheaderModel(val header: String, val subheader: String? = null) : AlertsFavoriteRecyclerAdapter.IAlertsFavorite, IDiffCompare {
    override fun hasDivider() = false

    /**
     * Two rows are the same row when their header text matches.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is AlertsHeaderSubheaderModel && other.header == header
    }

    /**
     * Only the subheader counts as content, so two null subheaders are equal.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return other is AlertsHeaderSubheaderModel && other.subheader == this.subheader
    }
}
