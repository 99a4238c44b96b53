/*
 * Joins first and last name with one space only when both are non-empty; nulls count as empty,
 * e.g. (null, "Smith") gives "Smith".
 */
package com.cydevia.expertprofile.ui

fun buildExpertDisplayName(
    expertFirstName: String?,
    expertLastName: String?,
): String {
    val expertNameBuilder: StringBuilder = StringBuilder(expertFirstName ?: "")
    if (!expertLastName.isNullOrEmpty()) {
        if (expertNameBuilder.isNotEmpty()) {
            expertNameBuilder.append(" ")
        }
        expertNameBuilder.append(expertLastName)
    }

    return expertNameBuilder.toString()
}
