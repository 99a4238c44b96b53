/*
 * Gets an expert id and its new enabled state; the adapter hands one instance to every view
 * holder.
 */
package com.cydevia.settings.alerts.adapters

interface SportsLineExpertNotificationToggleListener {
    fun onExpertNotificationToggled(id: Int, enabled: Boolean)
}
