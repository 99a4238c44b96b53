/*
 * Outcomes of a save-autofill request: success, locked, or server error.
 */
package com.cydevia.pickem.autofill.server

enum class SaveAutofillRequestStateEnum {
    SUCCESS,
    ERROR_LOCKED,
    ERROR_SERVER

}
