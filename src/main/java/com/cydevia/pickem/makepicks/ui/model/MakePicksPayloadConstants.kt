@file:JvmName("MakePicksPayloadKt")

package com.cydevia.pickem.makepicks.ui.model

/**
 * Log tag for this file, which Java sees as MakePicksPayloadKt.
 */
private const val TAG = "MakePicksPayload"
