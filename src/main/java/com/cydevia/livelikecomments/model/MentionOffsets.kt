package com.cydevia.livelikecomments.model

/**
 * Unicode code-point helpers. Offsets are counted in code points rather
 * than UTF-16 units, so characters outside the Basic Multilingual Plane
 * (e.g. emoji) count as a single position.
 */
internal fun String.codePointLength(): Int = codePointCount(0, length)

internal fun String.takeCodePoints(codePoints: Int): String? {
    // Returns null for negative or past-the-end counts. E.g. "a😀b" with 2 gives "a😀", which is
    // three UTF-16 units.
    if (codePoints < 0 || codePoints > codePointLength()) return null
    return take(offsetByCodePoints(0, codePoints))
}
