/*
 * Defines the integer codes for soccer stat columns, with a lint-checked annotation restricting
 * annotated Ints to them. Sort state stores one of these codes as its sorted column, and row
 * classes switch on it to pick the compared stat.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.soccer

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

class SoccerColumns {

    /**
     * The list order does not need to match the numeric values: S and SOG come last here but are
     * 18 and 19 below. Any new column constant must be added both here and in the companion, or
     * lint will flag uses of it.
     */
    @IntDef(
            value = [
                SoccerColumn.GP, SoccerColumn.GS, SoccerColumn.MIN, SoccerColumn.REC, SoccerColumn.SO, SoccerColumn.SV,
                SoccerColumn.SF, SoccerColumn.SGF, SoccerColumn.CTH, SoccerColumn.PEN, SoccerColumn.PEN_PERCENT,
                SoccerColumn.FC, SoccerColumn.FS, SoccerColumn.YC, SoccerColumn.RC, SoccerColumn.GA, SoccerColumn.G, SoccerColumn.AST,
                SoccerColumn.OFF, SoccerColumn.GW, SoccerColumn.OG, SoccerColumn.CK, SoccerColumn.PK, SoccerColumn.INT,
                SoccerColumn.BK, SoccerColumn.TCK, SoccerColumn.NAME, SoccerColumn.SOG, SoccerColumn.S
            ]
    )
    /**
     * SOURCE retention keeps the annotation out of compiled code, so only lint checks these values
     * and nothing stops other Ints at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class SoccerColumn {
        companion object {
            /**
             * Codes run from 0 to 28 with no gaps or repeats. Two columns sharing a code would
             * sort by whichever branch comes first in a when.
             */
            const val GP = 0
            const val GS = 1
            const val MIN = 2
            const val REC = 3
            const val SO = 4
            const val SV = 5
            const val SF = 6
            const val SGF = 7
            const val CTH = 8
            const val PEN = 9
            const val PEN_PERCENT = 10
            const val FC = 11
            const val FS = 12
            const val YC = 13
            const val RC = 14
            const val GA = 15
            const val G = 16
            const val AST = 17
            const val S = 18
            const val SOG = 19
            const val OFF = 20
            const val GW = 21
            const val OG = 22
            const val CK = 23
            const val PK = 24
            const val INT = 25
            const val BK = 26
            const val TCK = 27
            const val NAME = 28
        }
    }

}
