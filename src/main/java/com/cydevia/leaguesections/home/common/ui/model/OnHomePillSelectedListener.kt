/*
 * Single-method callback that receives the HomeSegment of the selected home pill, so it can be
 * passed as a lambda.
 */
package com.cydevia.leaguesections.home.common.ui.model

import com.cydevia.leaguesections.home.viewmodel.HomeSegment

fun interface OnHomePillSelectedListener {
    fun onPillSelected(segment: HomeSegment)
}
