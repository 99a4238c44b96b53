/*
 * Base for alert row models, exposing their divider-after flag read-only.
 */
package com.cydevia.settings.alerts.model

open class BaseAlertsModel(private val showDividerAfter: Boolean) {
    fun hasDivider(): Boolean = showDividerAfter
}
