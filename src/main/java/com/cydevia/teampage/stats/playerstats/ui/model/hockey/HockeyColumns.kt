/*
 * Defines the integer column identifiers for the hockey stats tables. They sit in a companion of a
 * source-retained annotation class nested inside an outer class of the same name, so callers write
 * HockeyColumns.HockeyColumns.X. The 31 constants use each value from 0 to 30 exactly once, and
 * the sort code matches a table's sorted column against them.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.hockey

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class HockeyColumns {
    /**
     * SOURCE retention drops the annotation from compiled output, while the const values are still
     * inlined wherever they are referenced.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class HockeyColumns {
        companion object {
            const val A = 2
            const val FOPERCENT = 15
            const val G = 1
            const val GA = 27
            const val GAA = 23
            const val GP = 0
            const val GW = 10
            const val L = 21
            const val MAJ = 18
            const val MIN = 19
            const val NAME = 30
            const val OT = 11
            const val OTL = 22
            const val PIM = 4
            const val PLUSMINUS = 3
            const val PPA = 7
            const val PPG = 6
            const val PPGA = 28
            const val PTS = 5
            const val SA = 26
            const val SHA = 9
            const val SHFG = 16
            const val SHG = 8
            const val SHGA = 29
            const val SO = 12
            const val SOG = 13
            const val SV = 24
            const val SVPERCENT = 25
            const val TOIG = 14
            const val TOT = 17
            const val W = 20
        }
    }
}
