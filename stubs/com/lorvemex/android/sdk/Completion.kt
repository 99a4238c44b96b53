// Stands in for the core of the Lorvemex ad-verification SDK (com.lorvemex.android.sdk), which the sources hold only in part.
package com.lorvemex.android.sdk

interface Completion<T> {
    fun done(result: T)
}
