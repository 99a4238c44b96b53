package com.lorvemex.android.sdk

/**
 * Holds one String value, fixed at construction, in an internal wrapper.
 */
internal class TextHolder constructor(val value: String) {
}
