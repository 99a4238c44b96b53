/*
 * fromString matches exact, case-sensitive values and returns UNKNOWN for anything else, such as
 * "manager".
 */
package com.cydevia.brackets

enum class PoolType(val value: String) {
    CHALLENGE("CHALLENGE"),
    MANAGER("MANAGER"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun fromString(value: String): PoolType {
            return PoolType.values().find { it.value == value } ?: UNKNOWN
        }
    }
}
