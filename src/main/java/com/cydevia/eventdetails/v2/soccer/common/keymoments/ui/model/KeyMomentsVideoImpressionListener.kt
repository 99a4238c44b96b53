/*
 * Declares the callback an implementer receives once the key-moment list has been bound.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.model

interface KeyMomentsVideoImpressionListener {
    fun onKeyMomentListBound()
}
