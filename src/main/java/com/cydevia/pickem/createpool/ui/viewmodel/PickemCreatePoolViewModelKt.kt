@file:JvmName("PickemCreatePoolViewModelKt")

package com.cydevia.pickem.createpool.ui.viewmodel

/**
 * Private to this file, so only code here logs under this tag.
 */
private const val tag = "PickemCreatePoolViewModel"
