/*
 * Holds a base polygon and a skewed polygon together as one read-only pair.
 */
package com.cydevia.eventdetails.v2.football.plays.ui

import com.cydevia.canvas.model.Polygon

class Zone(val basePoly: Polygon, val skewedPoly: Polygon)
