/*
 * Three outcomes of a left-versus-right comparison, including a tie.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.model

enum class ComparisonEnum {
    LEFT_SIDE_BETTER,
    RIGHT_SIDE_BETTER,
    EVEN
}
