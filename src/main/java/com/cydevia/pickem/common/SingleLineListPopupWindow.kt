/*
 * Creates a modal dropdown below its anchor whose string options use the one-line popup item
 * layout through an ArrayAdapter. Otherwise it matches FixedHeightListPopupWindow.
 */
package com.cydevia.pickem.common

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import com.cysario.sclib.R

class SingleLineListPopupWindow(context: Context, anchor: View, options: Array<String>) : BaseListPopupWindow(context, anchor) {

    init {
        setDropDownGravity(Gravity.BOTTOM)

        val adapter = ArrayAdapter(context, R.layout.pickem_one_line_popup_item, options)
        setAdapter(adapter)
    }

}
