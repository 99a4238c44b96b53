/*
 * Groups the row views that the golf event holders bind, so several layouts share one binding
 * path.
 */
package com.cydevia.leaguesections.golfschedule.ui

import android.view.View
import android.widget.TextView

data class GolfEventHeaderViews(
    val itemRoot: View,
    val clickRoot: View,
    val labelFinal: TextView?,
    val eventDate: TextView,
    val eventTvStations: TextView,
    val info: GolfEventInfoViews
)
