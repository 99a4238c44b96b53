/*
 * Pairs a base Line with its skewed counterpart as one value.
 */
package com.cydevia.eventdetails.v2.football.plays.ui

class FieldLine (val baseLine: Line, val skewedLine: Line) {
}
