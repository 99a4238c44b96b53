/*
 * ListPreference whose row can be flashed. Binding records the row's item view as the target, and
 * flash() delegates to IFlashView's default animation. Until the row is first bound, calling it
 * has no effect.
 */
package com.cydevia.settings.debug.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.preference.ListPreference
import androidx.preference.PreferenceViewHolder

internal class FlashableListPreference(context: Context, attrs: AttributeSet) :
    ListPreference(context, attrs), IFlashView {
    override var flashView: View? = null

    override fun flash() = super<IFlashView>.flash()

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        flashView = holder.itemView
    }
}
