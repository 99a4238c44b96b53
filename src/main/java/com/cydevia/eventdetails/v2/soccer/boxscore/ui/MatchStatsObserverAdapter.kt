package com.cydevia.eventdetails.v2.soccer.boxscore.ui

import androidx.lifecycle.Observer

// Wraps a function as an Observer; two wrappers are equal when their functions are equal.
internal class MatchStatsObserverAdapter(private val mFunction: ((Any?)->Unit)) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        mFunction.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is MatchStatsObserverAdapter) {
            // A fresh wrapper around the same function matches an existing wrapper.
            return mFunction == (other as MatchStatsObserverAdapter).mFunction
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes by mFunction so equal wrappers hash alike, as equals requires.
        return mFunction.hashCode()
    }
}
