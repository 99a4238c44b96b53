// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.Glide
import landaZo.core.utils.dpToPx

/** A comment label: a rounded chip with the label's icon and text in the label's color. */
class CommentLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** What a label shows; id is the label id the server knows. */
    data class Params(
        val id: String,
        val text: String?,
        val colorInt: Int,
        val imageUrlString: String?,
    )

    var params: Params? = null
        private set

    private val iconView = ImageView(context)
    private val textView = TextView(context)
    private val background = GradientDrawable().apply { cornerRadius = CORNER_DP.dpToPx(context).toFloat() }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = PADDING_DP.dpToPx(context)
        setPadding(padding, padding / 2, padding, padding / 2)
        val iconSize = ICON_DP.dpToPx(context)
        addView(iconView, LayoutParams(iconSize, iconSize).apply { marginEnd = padding / 2 })
        addView(textView)
        setBackground(background)
    }

    fun configureCommentLabel(params: Params) {
        this.params = params
        textView.text = params.text
        iconView.visibility = if (params.imageUrlString == null) GONE else VISIBLE
        params.imageUrlString?.let { Glide.with(context).load(it).into(iconView) }
        iconView.imageTintList = ColorStateList.valueOf(params.colorInt)
        updateColors()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateColors()
    }

    /** Unselected: label-colored text on a light tint; selected: white text on the label color. */
    private fun updateColors() {
        val color = params?.colorInt ?: Color.GRAY
        background.setColor(if (isSelected) color else ColorUtils.setAlphaComponent(color, TINT_ALPHA))
        textView.setTextColor(if (isSelected) Color.WHITE else color)
    }

    private companion object {
        const val PADDING_DP = 8
        const val ICON_DP = 14
        const val CORNER_DP = 12
        const val TINT_ALPHA = 40
    }
}
