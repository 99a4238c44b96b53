/*
 * Declares the internal log tag used by LocationManager's diagnostics.
 */
@file:JvmName("LocationManagerKt")

package com.cydevia.utils.locations

internal const val TAG = "LocationManager"
