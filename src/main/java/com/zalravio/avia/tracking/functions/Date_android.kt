/*
 * Returns an AndroidDate built from the optional seed, null by default.
 */
package com.zalravio.avia.tracking.functions

fun getDate(seed: Long? = null): Date = AndroidDate(seed)
