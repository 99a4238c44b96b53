// Stands in for the core of the Lorvemex ad-verification SDK (com.lorvemex.android.sdk), which the sources hold only in part.
// Ad reporting: the stand-in SDK reports nothing, so the mode is only a type to choose with.
package com.lorvemex.android.sdk

class AdReporter {
    sealed class Mode {
        object Disabled : Mode()
    }
}
