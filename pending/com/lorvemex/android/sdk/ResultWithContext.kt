package com.lorvemex.android.sdk

/**
 * Bundles a Unit-or-Error result with the RuntimeWrapper context it refers to.
 */
internal class ResultWithContext constructor(val result: Result<Unit, Error>, val context: RuntimeWrapper) {
}
