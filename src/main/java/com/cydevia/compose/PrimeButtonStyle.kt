package com.cydevia.compose

/**
 * Prime button styles.
 */
enum class PrimeButtonStyle {
    /**
     * Declaration order sets ordinal and compareTo; reordering changes both.
     */
    Primary,
    Secondary,
    Tertiary
}
