/*
 * Each alerts row reports whether it shows a divider, which shouldShowDividerAtPosition reads.
 */
package com.cydevia.settings.alerts.adapters

interface IBaseAlertsItem {
    fun hasDivider() : Boolean
}
