// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.view

import android.widget.Spinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Told when the sort spinner's dropdown opens and closes. */
interface OnSpinnerEventsListener {
    fun onSpinnerOpened(spinner: Spinner)
    fun onSpinnerClosed()
}

/** A vertical list that doesn't scroll by itself: it sits inside a scrolling page. */
fun RecyclerView.staticVertical() {
    layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
        override fun canScrollVertically(): Boolean = false
    }
    isNestedScrollingEnabled = false
}
