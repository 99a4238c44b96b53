/*
 * Orders OPMPick items by weight, highest first, by passing b's weight to compareValues before
 * a's.
 */
package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.pickem.makepicks.viewmodel.OPMPick

import kotlin.comparisons.compareValues

class DefaultPicksDescendingComparator<T> : Comparator<Any> {

    override fun compare(a: Any, b: Any): Int = compareValues((b as OPMPick).weight, (a as OPMPick).weight)
}
