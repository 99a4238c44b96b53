/*
 * Expert adapter row type, whose IDiffCompare methods drive sportsLineExpertsDiffItemCallback.
 */
package com.cydevia.settings.alerts.adapters

import com.cydevia.common.callbacks.IDiffCompare

interface ISportsLineExpertNotification : IDiffCompare {
}
