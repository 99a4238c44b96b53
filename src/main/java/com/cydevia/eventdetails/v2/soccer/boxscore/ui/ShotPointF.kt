/*
 * Pairs a shot's plotted location with whether it was on target.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui

import android.graphics.PointF

class ShotPointF(val point: PointF, val isOnTarget: Boolean)
