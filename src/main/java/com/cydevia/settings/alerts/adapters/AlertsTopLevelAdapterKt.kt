/*
 * Declares a private log tag that only this file can see.
 */
package com.cydevia.settings.alerts.adapters

private const val TAG = "AlertsTopLevelAdapter"
