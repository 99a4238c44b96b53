@file:JvmName("BracketManagerPoolCreationViewModelKt")

package com.cydevia.brackets.pool.viewmodel

/**
 * A single log tag shared by this module's pool-creation code.
 */
internal const val TAG = "BracketManagerPoolCreationViewModel"
