/*
 * Declares an empty singleton; within this package the name Nothing resolves to it.
 */
package com.lorvemex.android.sdk

internal object Nothing {
}
