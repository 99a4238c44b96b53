/*
 * Plain Preference that can flash its row. On every bind the row's item view becomes the flash
 * target, and flash() reuses IFlashView's default animation. Before any bind it does nothing.
 */
package com.cydevia.settings.debug.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

internal class FlashablePreference(context: Context, attrs: AttributeSet) :
    Preference(context, attrs), IFlashView {
    override var flashView: View? = null

    override fun flash() = super<IFlashView>.flash()

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        flashView = holder.itemView
    }
}
