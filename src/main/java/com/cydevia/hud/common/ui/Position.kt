/*
 * Source-only integer annotation limiting position parameters to parent start (0) or parent end
 * (1).
 */
package com.cydevia.hud.common.ui

import androidx.annotation.IntDef

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
@IntDef(Position.PARENT_START, Position.PARENT_END)
annotation class Position {
    companion object {
        const val PARENT_START = 0
        const val PARENT_END = 1
    }
}
