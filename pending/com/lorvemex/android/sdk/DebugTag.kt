/*
 * Builds the debug prefix once, with a trailing colon, and caches its length.
 */
package com.lorvemex.android.sdk

internal object DebugTag {
    internal val debugPrefix: String = MainHandler.buildPrefix("debug", NameTables.Messages.seed) + ":"
    internal val debugPrefixLength: Int = debugPrefix.length
}
