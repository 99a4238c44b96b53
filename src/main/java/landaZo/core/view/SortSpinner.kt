/*
 * A spinner that reports open and close events to one listener and copies each selection into a
 * SortingArrayAdapter. A click sets openInitiated and fires onSpinnerOpened before the popup
 * opens. The next time the window regains focus the closed event fires and the flag resets, so
 * each click-started open pairs with at most one close.
 */
package landaZo.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatSpinner
import landaZo.core.presentation.flow.conversation.adapters.SortingArrayAdapter

class SortSpinner @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.spinnerStyle
) : AppCompatSpinner(context, attributeSet,defStyleAttr) {

    private var listener: OnSpinnerEventsListener? = null
    private var openInitiated = false

    override fun performClick(): Boolean {
        openInitiated = true
        listener?.onSpinnerOpened(this)
        return super.performClick()
    }

    override fun onWindowFocusChanged(hasBeenOpened: Boolean) {
        super.onWindowFocusChanged(hasBeenOpened)
        // Focus regained without a prior click, or focus lost, sends nothing.
        if (openInitiated && hasBeenOpened) {
            performClosedEvent()
        }
    }

    private fun performClosedEvent() {
        openInitiated = false
        listener?.onSpinnerClosed()
    }

    fun setSpinnerEventsListener(onSpinnerEventsListener: OnSpinnerEventsListener) {
        listener = onSpinnerEventsListener
    }


    override fun setSelection(position: Int) {
        super.setSelection(position)
        // Other adapter types are left alone; the adapter's selectedPosition is written after
        // super so it matches the selection actually applied.
        val spinnerAdapter = (adapter as? SortingArrayAdapter) ?: return
        spinnerAdapter.selectedPosition = position
    }

    override fun setSelection(position: Int, animate: Boolean) {
        super.setSelection(position, animate)
        val spinnerAdapter = (adapter as? SortingArrayAdapter) ?: return
        spinnerAdapter.selectedPosition = position
    }
}
