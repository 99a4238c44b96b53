package com.lorvemex.android.sdk

/**
 * A URL.
 *
 * A simple wrapper for a `String`. It does not perform any validation.
 */
internal class Url(val value: String)
