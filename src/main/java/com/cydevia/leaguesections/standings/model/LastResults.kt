/*
 * Holds five result strings plus win, loss and draw constants; r1, the only non-null one, is
 * passed last.
 */
package com.cydevia.leaguesections.standings.model

class LastResults(
    val r2: String?,
    val r3: String?,
    val r4: String?,
    val r5: String?,
    val r1: String
) {
    companion object {
        const val WIN = "Win"
        const val LOSS = "Loss"
        const val DRAW = "Draw"
    }
}
