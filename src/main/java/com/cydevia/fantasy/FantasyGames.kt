/*
 * Declares seven fixed fantasy game constants, listed in declaration order.
 */
package com.cydevia.fantasy

enum class FantasyGames {
    BPM,
    BPC,
    WBPM,
    WBPC,
    OPM,
    OPC,
    FFOPC
}
