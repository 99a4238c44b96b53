/*
 * EditTextPreference that can flash its row. Each bind stores the row's item view as the flash
 * target, and flash() runs IFlashView's default animation on it. Before the first bind it does
 * nothing.
 */
package com.cydevia.settings.debug.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.preference.EditTextPreference
import androidx.preference.PreferenceViewHolder

internal class FlashableEditTextPreference(context: Context, attrs: AttributeSet) :
    EditTextPreference(context, attrs), IFlashView {
    override var flashView: View? = null

    override fun flash() = super<IFlashView>.flash()

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        flashView = holder.itemView
    }
}
