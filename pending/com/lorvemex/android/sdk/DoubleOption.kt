/*
 * Either no Double value or exactly one, as a two-case sealed option.
 */
package com.lorvemex.android.sdk

internal sealed class DoubleOption {
    internal object None : DoubleOption()
    internal class Some(val value: Double) : DoubleOption()
}
