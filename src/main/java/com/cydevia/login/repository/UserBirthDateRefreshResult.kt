/*
 * Outcomes of a birth-date refresh: resolved, no birth date available, or failure.
 */
package com.cydevia.login.repository

enum class UserBirthDateRefreshResult {
    RESOLVED,
    BIRTH_DATE_UNAVAILABLE,
    FAILED
}
