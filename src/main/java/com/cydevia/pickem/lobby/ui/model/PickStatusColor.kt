/*
 * Enumerates three status colors, RED, GREEN and NEUTRAL, carrying no data.
 */
package com.cydevia.pickem.lobby.ui.model

enum class PickStatusColor {
    RED,
    GREEN,
    NEUTRAL
}
