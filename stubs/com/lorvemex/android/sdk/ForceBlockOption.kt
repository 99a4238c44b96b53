// Stands in for the core of the Lorvemex ad-verification SDK (com.lorvemex.android.sdk), which the sources hold only in part.
// Whether ads are blocked on load: the value given to Settings.
package com.lorvemex.android.sdk

sealed class ForceBlockOption {
    class ForceBlockValue(val value: Boolean) : ForceBlockOption()
}
