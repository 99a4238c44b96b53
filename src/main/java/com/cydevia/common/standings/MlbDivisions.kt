/*
 * Pairs each MLB division with its numeric division id.
 */
package com.cydevia.common.standings

enum class MlbDivisions(val divisionId: Int?) {
    AL_EAST(263),
    AL_CENTRAL(264),
    AL_WEST(265),
    NL_EAST(266),
    NL_CENTRAL(267),
    NL_WEST(268),
}
