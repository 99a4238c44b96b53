/*
 * Holds the package-level log tag that FtueActivity passes to Diagnostics.
 */
package com.cydevia.ftue

internal const val TAG = "FtueActivity"
