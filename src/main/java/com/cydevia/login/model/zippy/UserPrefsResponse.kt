/*
 * A customer's preferred team ids, held as Int, whereas LoginModel.UserPreferences stores them as
 * String.
 */
package com.cydevia.login.model.zippy

data class UserPrefsResponse(
    val custId: Int?,
    val teamPreferencesById: List<Int>?
)
