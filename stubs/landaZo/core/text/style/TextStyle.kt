// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.text.style

import android.graphics.Paint
import android.widget.TextView

/** Underlines the whole text. */
fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
