/*
 * Declares an empty internal singleton with no state or behavior of its own.
 */
package com.cydevia.utils

internal object SubscriptionReadyMarker
