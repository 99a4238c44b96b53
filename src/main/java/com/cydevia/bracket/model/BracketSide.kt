/*
 * The half of the bracket a matchup is drawn on once it is centered.
 */
package com.cydevia.bracket.model

enum class BracketSide {
    LEFT,
    RIGHT
}
