package com.lorvemex.android.sdk

import java.util.regex.Pattern

/**
 * A collection of regular expressions.
 *
 * @property patterns The entries of the list.
 */
internal class PatternList(
    @JvmField val patterns: Array<PatternList.PatternEntry>) {

    internal class PatternEntry(@JvmField val regex: Pattern)

    companion object {
        /**
         * A single shared list holding no patterns.
         */
        val EMPTY =
            PatternList(patterns = emptyArray())
    }
}
