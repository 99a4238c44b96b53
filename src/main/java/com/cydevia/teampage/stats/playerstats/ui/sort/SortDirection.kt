/*
 * Int sort-order constants, with a source-only annotation marking Ints that hold them.
 */
package com.cydevia.teampage.stats.playerstats.ui.sort

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class SortDirection {
    companion object {
        const val ASC = 0
        const val DESC = 1
    }
}
