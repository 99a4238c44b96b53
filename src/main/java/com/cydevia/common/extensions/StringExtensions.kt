/*
 * Compares two nullable strings ignoring case. Two nulls are equal, and one null is not.
 */
package com.cydevia.common.extensions

fun String?.equalsIgnoreCase(other: String?): Boolean {
    return if (this == null) other == null else this.equals(other, true)
}
