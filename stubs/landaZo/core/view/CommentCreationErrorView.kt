// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** The error line of the floating comment box: a message and a retry action. */
class CommentCreationErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val messageView = TextView(context)
    private val retryView = TextView(context).apply { text = context.getString(android.R.string.ok) }
    private var onRetry: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(messageView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(retryView)
        retryView.setDebouncedClickListener { onRetry?.invoke() }
        visibility = GONE
    }

    fun showView(message: String) {
        messageView.text = message
        visibility = VISIBLE
    }

    fun hideView() {
        visibility = GONE
    }

    fun setOnRetryListener(listener: () -> Unit) {
        onRetry = listener
    }
}
