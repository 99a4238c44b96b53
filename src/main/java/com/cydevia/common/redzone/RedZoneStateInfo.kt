/*
 * Bottom sheet state and height; setRedZoneStateInfo returns a new copy instead of mutating.
 */
package com.cydevia.common.redzone

data class RedZoneStateInfo(
    val bottomSheetState: Int = 0,
    val bottomSheetHeight: Float = 0f
) {
    fun setRedZoneStateInfo(bottomSheetState: Int, bottomSheetHeight: Float) = copy(
        bottomSheetState, bottomSheetHeight
    )
}
