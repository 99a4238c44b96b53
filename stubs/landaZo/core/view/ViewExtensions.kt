// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.view

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import landaZo.core.utils.dpToPx

private const val DEBOUNCE_MS = 500L

/**
 * A click listener that ignores taps coming faster than half a second after the last one; with no
 * action the view just takes its taps.
 */
fun View.setDebouncedClickListener(onClick: () -> Unit = {}) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= DEBOUNCE_MS) {
            last = now
            onClick()
        }
    }
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Colors a spinner's progress drawing. */
fun android.widget.ProgressBar.changeProgressColorDynamically(@ColorInt color: Int) {
    indeterminateTintList = ColorStateList.valueOf(color)
    progressTintList = ColorStateList.valueOf(color)
}

/** Shows or hides a bound layout's root. */
fun ViewBinding.setVisible(visible: Boolean) = root.setVisible(visible)

@JvmName("setContentMinHeightOf")
fun setContentMinHeight(activity: Activity, view: View) = activity.setContentMinHeight(view)

/** Makes the view at least as tall as the activity's content area. */
fun Activity.setContentMinHeight(view: View) {
    val content = findViewById<View>(android.R.id.content) ?: return
    content.post { view.minimumHeight = content.height }
}

/** Whether any part of the view is on screen. */
fun View.isVisibleOnScreen(): Boolean = isShown && getGlobalVisibleRect(Rect())

/** Runs the action after layout, unless the owner is destroyed by then. */
fun View.postWithLifecycle(owner: LifecycleOwner, action: () -> Unit) {
    post { if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) action() }
}

/** A thin line under the view. */
fun View.addBottomBorder(@ColorInt color: Int = DEFAULT_BORDER_COLOR) {
    val line = GradientDrawable().apply { setColor(color) }
    val layers = LayerDrawable(arrayOf(background ?: GradientDrawable(), line))
    layers.setLayerInset(1, 0, height.coerceAtLeast(1) - 1.dpToPx(context), 0, 0)
    background = layers
}

/** Text and outline of the view in the brand color. */
fun View.wrapWithBrandColor(@ColorInt brandColor: Int) {
    when (this) {
        is MaterialButton -> {
            strokeColor = ColorStateList.valueOf(brandColor)
            setTextColor(brandColor)
        }
        is MaterialCardView -> strokeColor = brandColor
        is TextView -> setTextColor(brandColor)
        else -> backgroundTintList = ColorStateList.valueOf(brandColor)
    }
}

fun View.setStrokeBrandColor(@ColorInt brandColor: Int) {
    when (this) {
        is MaterialCardView -> strokeColor = brandColor
        is MaterialButton -> strokeColor = ColorStateList.valueOf(brandColor)
        else -> (background?.mutate() as? GradientDrawable)?.setStroke(1.dpToPx(context), brandColor)
    }
}

/** The button filled with the given color. */
fun MaterialButton.changeButtonColorDynamically(@ColorInt color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

private const val DEFAULT_BORDER_COLOR = 0x1F000000
