package com.lorvemex.android.sdk

import android.view.View
import java.lang.ref.WeakReference

internal class WeakViewKey<TypeContent> constructor(view: View?) {
    @Suppress("UNCHECKED_CAST")
    val viewRef = WeakReference(view as TypeContent)
    // Fixed at creation so the key keeps its hash after the view is collected.
    val hash = System.identityHashCode(view) xor 0x11 xor (view?.hashCode() ?: 0)

    /**
     * Keys match when they refer to the same view; once both are cleared, any two keys compare
     * equal.
     */
    override fun equals(other: Any?) = when (this === other) {
        true -> true
        false -> other is WeakViewKey<*> && viewRef.get() === other.viewRef.get()
    }

    override fun hashCode(): Int {
        return hash
    }
}
