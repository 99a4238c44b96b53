/*
 * Immutable bundle of one ad request's id, URL, optional JSON payload, property context, token and
 * size.
 */
package com.lorvemex.android.sdk

internal class AdRequest2(
        internal val id: String,
        internal val url: String,
        internal val payload: JsonValue?,
        internal val context: PropertyId,
        internal val token: String,
        internal val width: Int,
        internal val height: Int) {
    companion object {}
}
