/*
 * Declares the log tag that RadioManager passes to its Diagnostics warnings.
 */
package com.cydevia.radio

internal const val TAG = "RadioManager"
