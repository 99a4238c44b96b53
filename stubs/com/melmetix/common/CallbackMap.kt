// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.common

/**
 * A callback that first passes a successful result through transform (e.g. to update local state), then hands it
 * on to this callback; errors go through unchanged.
 */
fun <T, R> ((R?, String?) -> Unit).map(transform: (T) -> R): (T?, String?) -> Unit =
    { result, error -> this(result?.let(transform), error) }
