/*
 * Formats a typed key as "[key]::" plus the type's canonical name, or "unknown" when that name is
 * null.
 */
package com.lorvemex.android.sdk

internal object ErrorFormatter : (Codecs.TypedKey) -> String {
    override fun invoke(k: Codecs.TypedKey): String = format(k)
    fun format(k: Codecs.TypedKey): String = "[${k.key}]::${k.type.canonicalName ?: "unknown"}"
}
