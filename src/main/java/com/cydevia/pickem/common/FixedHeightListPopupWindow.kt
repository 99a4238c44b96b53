/*
 * Creates a modal dropdown below its anchor that lists plain strings through an ArrayAdapter,
 * showing each with the fixed-height popup item layout. It differs from SingleLineListPopupWindow
 * only in that layout.
 */
package com.cydevia.pickem.common

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import com.cysario.sclib.R

class FixedHeightListPopupWindow(context: Context, anchor: View, options: Array<String>) : BaseListPopupWindow(context, anchor) {

    init {
        setDropDownGravity(Gravity.BOTTOM)

        val adapter = ArrayAdapter(context, R.layout.pickem_fixed_height_popup_item, options)
        setAdapter(adapter)
    }

}
