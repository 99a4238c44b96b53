/*
 * Lists three save-button states: disabled, enabled and a progress state, with no behaviour of
 * their own.
 */
package com.cydevia.pickem.autofill.viewmodel

enum class SaveAutofillButtonStateEnum {
    DISABLED, ENABLED, PROGRESS
}
