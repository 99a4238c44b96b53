/*
 * Lets callers ask any adapter whether a given row position shows a divider.
 */
package com.cydevia.settings.alerts.adapters

interface IAlertsDividedAdapter {
    fun shouldShowDividerAtPosition(position: Int): Boolean
}
