/*
 * Uses the given comparator first; only when it ties does this compare the locked flags, where
 * false sorts before true, so unlocked cards come first.
 */
package com.cydevia.pickem.makepicks.ui.model

import kotlin.comparisons.compareValues

class WeightedModelThenByComparator<T>(private val thenBy: Comparator<Any>) : Comparator<Any> {

    override fun compare(a: Any, b: Any): Int {
        return thenBy.compare(a, b).let { previousResult ->
            if (previousResult != 0) previousResult
            else compareValues((a as MakePicksCardWeightedModel).getPickStateInfo().isDebugForceLockedOrLockedByServer(), (b as MakePicksCardWeightedModel).getPickStateInfo().isDebugForceLockedOrLockedByServer())
        }
    }
}
