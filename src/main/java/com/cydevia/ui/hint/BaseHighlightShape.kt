/*
 * Parcelable highlight shapes give their bounds and add their outline to a path.
 */
package com.cydevia.ui.hint

import android.graphics.Path
import android.graphics.RectF
import android.os.Parcelable

sealed class BaseHighlightShape : Parcelable {
    abstract val highlightRectF: RectF
    abstract fun addHighlightToPath(path: Path)
}
