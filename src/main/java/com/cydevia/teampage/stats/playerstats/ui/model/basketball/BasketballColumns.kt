/*
 * Holds the integer codes for basketball player stat columns. They sit as constants in the
 * companion of a source-only annotation, which is nested in a plain class, so callers reach a code
 * as BasketballColumns.BasketballColumns.X.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.basketball

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class BasketballColumns {
    /**
     * SOURCE retention keeps the annotation out of compiled output. The const val codes in its
     * companion are inlined at each use.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class BasketballColumns {
        companion object {
            /**
             * Codes run from 0 to 36 with no gaps or repeats. A new column takes 37 to keep every
             * code distinct.
             */
            const val GP: Int = 0
            const val GS: Int = 1
            const val MING: Int = 2
            const val PPG: Int = 3
            const val REBG: Int = 4
            const val OFFG: Int = 5
            const val DEFG: Int = 6
            const val APG: Int = 7
            const val TOG: Int = 8
            const val STLG: Int = 9
            const val BLKG: Int = 10
            const val PFG: Int = 11
            const val FGM: Int = 12
            const val FGA: Int = 13
            const val FGPERCENTAGE: Int = 14
            const val FTM: Int = 15
            const val FTA: Int = 16
            const val FTPERCENTAGE: Int = 17
            const val THREEPM: Int = 18
            const val THREEPPERCENTAGE: Int = 19
            const val MIN: Int = 20
            const val PTS: Int = 21
            const val REB: Int = 22
            const val OFF: Int = 23
            const val DEF: Int = 24
            const val AST: Int = 25
            const val TO: Int = 26
            const val ASTTO: Int = 27
            const val STL: Int = 28
            const val BLK: Int = 29
            const val PF: Int = 30
            const val DQ: Int = 31
            const val TF: Int = 32
            const val FF: Int = 33
            const val EJ: Int = 34
            const val THREEPA: Int = 35
            const val NAME: Int = 36
        }
    }
}
