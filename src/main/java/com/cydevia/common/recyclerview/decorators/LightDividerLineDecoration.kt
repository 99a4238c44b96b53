/*
 * Every instance draws the library's divider-line drawable instead of the default divider that
 * DividerItemDecoration uses.
 */
package com.cydevia.common.recyclerview.decorators

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

import com.cysario.sclib.R

/**
 * Custom [DividerItemDecoration] that loads the background drawable using [ContextCompat].
 */
open class LightDividerLineDecoration(context: Context, orientation: Int) :
    DividerItemDecoration(context, orientation) {
    init {
        // If the drawable fails to load, setDrawable is skipped and the superclass divider stays
        // in use.
        ContextCompat.getDrawable(context, R.drawable.recycler_divider_line)?.let {
            setDrawable(it)
        }
    }
}
