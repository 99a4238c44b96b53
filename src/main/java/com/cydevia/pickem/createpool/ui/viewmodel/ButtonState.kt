/*
 * Three states a button can take: inactive, active, or loading.
 */
package com.cydevia.pickem.createpool.ui.viewmodel

enum class ButtonState {
    INACTIVE,
    ACTIVE,
    LOADING
}
