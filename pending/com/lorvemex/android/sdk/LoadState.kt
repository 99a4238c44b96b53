/*
 * Load status that is either empty or failed with a message.
 */
package com.lorvemex.android.sdk

internal sealed class LoadState {
    internal object Empty : LoadState()
    internal class Failed(val message: String) : LoadState()
}
