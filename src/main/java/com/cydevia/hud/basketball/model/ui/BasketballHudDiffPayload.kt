/*
 * Adds basketball-only change flags to the base HUD diff payload. A partial bind can then redraw
 * fouls, bonus or timeouts alone; toString appends these flags to the base text.
 */
package com.cydevia.hud.basketball.model.ui

import com.cydevia.hud.common.model.BaseHudDiffPayload

class BasketballHudDiffPayload : BaseHudDiffPayload() {
    var isFouls = false
    var isBonus = false
    var isTimeouts = false

    override fun toString(): String {
        return "${super.toString()}" +
                "\nisFouls: $isFouls" +
                "\nisBonus: $isBonus" +
                "\nisTimeouts: $isTimeouts" +
                "\n"
    }
}
