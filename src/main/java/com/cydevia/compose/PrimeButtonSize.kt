package com.cydevia.compose

/**
 * Prime button sizes.
 */
enum class PrimeButtonSize {
    /**
     * Declaration order sets ordinal and compareTo; reordering changes both.
     */
    Large,
    Medium,
    Small
}
