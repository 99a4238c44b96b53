package com.cydevia.cbssn.ui.mvpdPicker.adapters

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Added rows slide down into place from one row height above while they fade in.
 */
class SlideDownItemAnimator : DefaultItemAnimator() {

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        val view = holder.itemView
        view.translationY = -view.height.toFloat()
        view.alpha = 0f
        view.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(addDuration)
            .withEndAction {
                view.translationY = 0f
                view.alpha = 1f
                dispatchAddFinished(holder)
            }
            .start()
        return false
    }
}
