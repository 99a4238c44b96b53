/*
 * Checks pool settings input length: a trimmed name under four characters is too short, and so is
 * a password under four characters, but only when it is set and in use.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

object PickemPoolSettingsConditions {

    fun isNameTooShort(name: String): Boolean {
        return name.trim().length < 4
    }

    fun isPasswordTooShort(
        password: String?,
        passwordInUse: Boolean?
    ): Boolean {
        return password != null
                && password.length < 4
                && passwordInUse == true
    }
}
