/*
 * Sorts weighted cards by weight, largest first, because b's weight goes to compareValues before
 * a's.
 */
package com.cydevia.pickem.makepicks.ui.model

import kotlin.comparisons.compareValues

class WeightedModelDescendingComparator<T> : Comparator<Any> {

    override fun compare(a: Any, b: Any): Int {
        return compareValues((b as MakePicksCardWeightedModel).weight, (a as MakePicksCardWeightedModel).weight)
    }
}
