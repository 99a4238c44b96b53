/*
 * Vertical placement choice; BEST lets the fragment pick from the target's screen half.
 */
package com.cydevia.pickem.tooltip

enum class ToolTipVerticalLocation {
    ABOVE,
    BELOW,
    BEST
}
