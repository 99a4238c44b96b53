/*
 * Model of one expert's notification toggle, matched in diffs by its numeric id.
 */
package com.cydevia.settings.alerts.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.settings.alerts.adapters.ISportsLineExpertNotification

class AlertsSportsLineExpertModel(
    val id: Int,
    val name: String,
    val headshotUrl: String?,
    val enabled: Boolean,
) : ISportsLineExpertNotification {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is AlertsSportsLineExpertModel && id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as AlertsSportsLineExpertModel

        // Contents match only when the name, the headshot URL and the enabled state all match, so
        // toggling enabled rebinds the same row.
        return name == other.name &&
            headshotUrl == other.headshotUrl &&
            enabled == other.enabled
    }
}
