package com.zalravio.android.avia.tracking

/**
 * Stands in for the com.zalravio video SDK's description of the app and player that trackers
 * report.
 */
data class AppInfo(
    val name: String,
    val version: String,
    val playerName: String,
    val playerVersion: String,
    val screenWidth: Int,
    val screenHeight: Int
)
