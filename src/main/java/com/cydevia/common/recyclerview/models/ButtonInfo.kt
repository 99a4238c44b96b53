package com.cydevia.common.recyclerview.models

import androidx.annotation.DrawableRes

/**
 * Button label plus an optional icon resource; data-class equality compares both fields.
 */
data class ButtonInfo(val label: String, @DrawableRes val drawableResId: Int? = null)
