/*
 * Sorts picks by weight, heaviest first: the arguments to compareValues are swapped, so 5 precedes
 * 3.
 */
package com.cydevia.pickem.makepicks.viewmodel

import kotlin.comparisons.compareValues

class PickWeightDescendingComparator : Comparator<OPMPick> {
    override fun compare(o: OPMPick, o1: OPMPick): Int {
        return compareValues(o1.weight, o.weight)
    }
}
