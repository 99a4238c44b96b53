// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.notifications

import android.content.Context
import android.view.View
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/** The nearest scrolling ancestor of a view, whose scrolls can be followed. */
internal class ScrollableParent(private val scrollView: View) {

    /** Calls the listener with the vertical distance of each scroll step and the scrolling view. */
    fun setOnScrollListener(listener: (deltaY: Int, scrollView: View) -> Unit) {
        if (scrollView is RecyclerView) {
            scrollView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = listener(dy, recyclerView)
            })
        } else {
            scrollView.setOnScrollChangeListener { view, _, scrollY, _, oldScrollY -> listener(scrollY - oldScrollY, view) }
        }
    }
}

/** The first ancestor of the view that scrolls (a scroll view or a list), if any. */
internal fun findFirstScrollableParent(view: View): ScrollableParent? {
    var parent = view.parent
    while (parent is View) {
        if (parent is ScrollView || parent is NestedScrollView || parent is RecyclerView || parent is AbsListView) {
            return ScrollableParent(parent)
        }
        parent = parent.parent
    }
    return null
}

/** Whether the view lies wholly inside the scrolling view's area on screen. */
@Suppress("UNUSED_PARAMETER")
internal fun isViewFullyVisibleInScrollableView(
    context: Context,
    viewLocation: IntArray,
    scrollViewLocation: IntArray,
    view: View,
    scrollView: View,
): Boolean {
    if (!view.isShown) return false
    view.getLocationOnScreen(viewLocation)
    scrollView.getLocationOnScreen(scrollViewLocation)
    val top = viewLocation[1]
    val scrollTop = scrollViewLocation[1]
    return top >= scrollTop && top + view.height <= scrollTop + scrollView.height
}
