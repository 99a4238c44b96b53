// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.view.socialreviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

/** Five stars: shows a comment's rating, or lets the writer pick one. */
class RatingBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var brandColor: Int = Color.DKGRAY
    private var rating = 0
    private var isEditable = true
    private var onRatingSelected: ((Int) -> Unit)? = null

    private val stars: List<TextView> = (1..STARS).map { star ->
        TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, STAR_TEXT_SIZE_SP)
            setOnClickListener {
                if (isEditable) {
                    fillStars(star)
                    onRatingSelected?.invoke(star)
                }
            }
        }
    }

    init {
        orientation = HORIZONTAL
        stars.forEach { addView(it) }
        fillStars(0)
    }

    fun applyBrandColor(color: Int) {
        brandColor = color
        fillStars(rating)
    }

    /** Fills the first starsCount stars. */
    fun fillStars(starsCount: Int, brandColor: Int? = null, isEditable: Boolean = this.isEditable) {
        brandColor?.let { this.brandColor = it }
        this.isEditable = isEditable
        rating = starsCount.coerceIn(0, STARS)
        stars.forEachIndexed { index, view ->
            val filled = index < rating
            view.text = if (filled) FILLED_STAR else EMPTY_STAR
            view.setTextColor(if (filled) this.brandColor else Color.GRAY)
        }
    }

    fun setOnRatingSelectedListener(listener: (Int) -> Unit) {
        onRatingSelected = listener
    }

    private companion object {
        const val STARS = 5
        const val STAR_TEXT_SIZE_SP = 22f
        const val FILLED_STAR = "\u2605"
        const val EMPTY_STAR = "\u2606"
    }
}
