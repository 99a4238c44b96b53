/*
 * Holds a single Runtime.RuntimeHandle in an internal read-only property.
 */
package com.lorvemex.android.sdk

internal class RuntimeWrapper(internal val runtime: Runtime.RuntimeHandle)
