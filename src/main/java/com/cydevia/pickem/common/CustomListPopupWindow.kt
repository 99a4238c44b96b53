/*
 * Builds a modal dropdown that opens below its anchor and shows rows from whatever adapter the
 * caller passes in. The base class sets modality and the anchor before this init runs.
 */
package com.cydevia.pickem.common

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ListAdapter

class CustomListPopupWindow(context: Context, anchor: View, adapter: ListAdapter) : BaseListPopupWindow(context, anchor) {

    init {
        setDropDownGravity(Gravity.BOTTOM)
        setAdapter(adapter)
    }

}
