/*
 * SwitchPreferenceCompat whose row can be flashed. Each bind saves the row's item view as the
 * flash target, and flash() runs IFlashView's default animation. If the preference has not been
 * bound yet, the call is ignored.
 */
package com.cydevia.settings.debug.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat

internal class FlashableSwitchPreference(context: Context, attrs: AttributeSet) :
    SwitchPreferenceCompat(context, attrs), IFlashView {
    override var flashView: View? = null

    override fun flash() = super<IFlashView>.flash()

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        flashView = holder.itemView
    }
}
