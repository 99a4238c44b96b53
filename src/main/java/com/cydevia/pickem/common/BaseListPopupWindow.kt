/*
 * Base for the dropdown popups: a ListPopupWindow using the list popup style attribute, made modal
 * and anchored to the given view as soon as it is constructed.
 */
package com.cydevia.pickem.common

import android.content.Context
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import tv.belsario.R

open class BaseListPopupWindow(context: Context, anchor: View) : ListPopupWindow(context, null, R.attr.listPopupWindowStyle) {

    init {
        isModal = true
        anchorView = anchor
    }

}
