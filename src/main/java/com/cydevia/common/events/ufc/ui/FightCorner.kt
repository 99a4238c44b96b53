/*
 * Two values naming the blue and red corners of a fight.
 */
package com.cydevia.common.events.ufc.ui

enum class FightCorner {
    BLUE_CORNER,
    RED_CORNER
}
