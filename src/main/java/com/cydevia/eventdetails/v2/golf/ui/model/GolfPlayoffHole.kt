/*
 * Holds one playoff hole's par, score and number; the builders destructure it in that component
 * order.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

data class GolfPlayoffHole(val par: Int?, val score: Int?, val number: Int?)
