// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.comment

/** Answers a request: the result, or null and the error message. */
typealias MelmeTixCallback<T> = (T?, String?) -> Unit
