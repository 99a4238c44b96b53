package com.lorvemex.android.sdk

/**
 * Holds a single RuntimeWrapper payload, fixed at construction, for passing along.
 */
internal class ResponseHolder constructor(val payload: RuntimeWrapper) {
}
