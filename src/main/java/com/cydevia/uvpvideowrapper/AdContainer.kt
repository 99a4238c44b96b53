package com.cydevia.uvpvideowrapper

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame the player draws ads into. A click on it goes to the listener set here.
 */
class AdContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnAdContainerClickListener {
        fun onAdContainerClicked()
    }

    fun setOnAdContainerClickedListener(listener: OnAdContainerClickListener?) {
        setOnClickListener(listener?.let { { _: android.view.View -> it.onAdContainerClicked() } })
    }
}
