/*
 * A minimal alert entry that pairs a display name with its tag and toggle state.
 */
package com.cydevia.data.persistence.alerts.model

class SimpleAlertItem(val displayName: String, val uaTag: String, var isEnabled: Boolean = false)
