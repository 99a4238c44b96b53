/*
 * Either no Int value or exactly one, as a two-case sealed option.
 */
package com.lorvemex.android.sdk

internal sealed class IntOption {
    internal class Some(val value: Int) : IntOption()
    internal object None : IntOption()
}
