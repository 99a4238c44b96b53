package com.lorvemex.android.sdk

/**
 * A simple wrapper for an identifier `String`.
 *
 * @property value The identifier.
 */
internal class Identifier(val value: String)
