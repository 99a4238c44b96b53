/*
 * Supplies the log tag that PrimpyGameStatusBatter.onTorqUpdate passes to Diagnostics when merging
 * pitches.
 */
@file:JvmName("PrimpyGameStatusBatterKt")

package com.cydevia.common.events

/**
 * Being top-level and internal, this name is visible throughout the module.
 */
internal const val TAG = "PrimpyGameStatusBatter"
