/*
 * Enum tying each constant to an OptimizelyABTest through its member property.
 */
package com.cydevia.common.optimizely

enum class ABTests(val member: OptimizelyABTest) {
}
