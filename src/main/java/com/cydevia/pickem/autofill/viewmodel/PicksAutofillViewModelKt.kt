/*
 * Defines two private string constants holding the autofill module name and the save location.
 */
@file:JvmName("PicksAutofillViewModelKt")

package com.cydevia.pickem.autofill.viewmodel

private const val MODULE_NAME_PICKS_AUTOFILL = "picks autofill"
private const val MODULE_LOCATION_SAVE = "save"
