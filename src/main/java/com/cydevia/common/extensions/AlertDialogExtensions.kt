/*
 * Sets the text color of a dialog's positive button, found by its standard button id.
 */
package com.cydevia.common.extensions

import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog

fun AlertDialog.setPositiveButtonTextColor(@ColorInt color: Int) {
    this.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color)
}
