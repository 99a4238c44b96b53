/*
 * Builds a full-screen completion screen entirely in code. A background layer fills the frame, and
 * a vertically centered column on top stacks an icon, an app logo, a title, a subtitle and a
 * device name label. Sizes, gaps and child styles come from theme attributes read once in init,
 * and the setters only fill in content afterwards. The setters handle null or empty input in
 * different ways, as noted on each.
 */
package tv.belsario.repackaged

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import tv.belsario.R
import tv.belsario.ui.presentations.views.BackgroundLayer
import tv.belsario.ui.presentations.views.BelsarioImageView
import tv.belsario.ui.presentations.views.BelsarioTextView

/**
 * Completion status screen with a centered layout containing a success
 * icon, the app logo, a title, a subtitle and the device name label.
 */
class CompletionStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.vzb_completionStatusViewStyle,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val tag = "CompletionStatusView"
    }

    /**
     * All five children are created in init and never replaced, so the setters can write to them
     * directly.
     */
    private val iconView: BelsarioImageView
    private val appLogoView: ImageView
    private val titleView: BelsarioTextView
    private val subtitleView: BelsarioTextView
    private val deviceNameView: BelsarioTextView

    init {
        // Scales the dp defaults below to pixels; at density 2.0 the 120 dp icon default becomes
        // 240 px.
        val density = resources.displayMetrics.density
        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.VZBCompletionStatusView, defStyleAttr, 0
        )
        // Each style id falls back to 0 when the attribute is unset and is applied by wrapping the
        // context for that one child.
        val iconStyle = a.getResourceId(
            R.styleable.VZBCompletionStatusView_vzb_completionSuccessIconStyle, 0
        )
        val titleStyle = a.getResourceId(
            R.styleable.VZBCompletionStatusView_vzb_completionTitleLabelStyle, 0
        )
        val subtitleStyle = a.getResourceId(
            R.styleable.VZBCompletionStatusView_vzb_completionSubtitleLabelStyle, 0
        )
        val deviceStyle = a.getResourceId(
            R.styleable.VZBCompletionStatusView_vzb_completionDeviceNameLabelStyle, 0
        )
        val iconSize = a.getDimensionPixelSize(
            R.styleable.VZBCompletionStatusView_vzb_completionIconSize, (120f * density).toInt()
        )
        val iconToLogoSpacing = a.getDimensionPixelSize(
            R.styleable.VZBCompletionStatusView_vzb_completionIconToLogoSpacing,
            (24f * density).toInt()
        )
        val logoToTitleSpacing = a.getDimensionPixelSize(
            R.styleable.VZBCompletionStatusView_vzb_completionLogoToTitleSpacing,
            (18f * density).toInt()
        )
        val titleToSubtitleSpacing = a.getDimensionPixelSize(
            R.styleable.VZBCompletionStatusView_vzb_completionTitleToSubtitleSpacing,
            (2f * density).toInt()
        )
        val subtitleToDeviceSpacing = a.getDimensionPixelSize(
            R.styleable.VZBCompletionStatusView_vzb_completionSubtitleToDeviceNameSpacing,
            (4f * density).toInt()
        )
        val subtitleHorizontalPadding = a.getDimensionPixelSize(
            R.styleable.VZBCompletionStatusView_vzb_completionSubtitleHorizontalPadding,
            (32f * density).toInt()
        )
        val appLogoWidth = a.getDimensionPixelSize(
            R.styleable.VZBCompletionStatusView_vzb_completionAppLogoWidth,
            (160f * density).toInt()
        )
        val appLogoHeight = a.getDimensionPixelSize(
            R.styleable.VZBCompletionStatusView_vzb_completionAppLogoHeight,
            (48f * density).toInt()
        )
        // Recycled only after every attribute has been read, since the array must not be used
        // after recycling.
        a.recycle()

        // Full-bleed background layer.
        addView(BackgroundLayer(context), LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        ))

        // Added after the background so it draws on top; CENTER gravity keeps the stacked children
        // in the middle both horizontally and vertically.
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        addView(content, LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        ))

        iconView = BelsarioImageView(ContextThemeWrapper(context, iconStyle), null, 0)
        val iconParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        content.addView(iconView, iconParams)

        appLogoView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        val appLogoParams = LinearLayout.LayoutParams(appLogoWidth, appLogoHeight).apply {
            // Each child's topMargin sets its gap to the child above, so the vertical order
            // follows the order of the addView calls.
            topMargin = iconToLogoSpacing
            gravity = Gravity.CENTER_HORIZONTAL
        }
        content.addView(appLogoView, appLogoParams)

        titleView = BelsarioTextView(ContextThemeWrapper(context, titleStyle), null, 0)
        val titleParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            topMargin = logoToTitleSpacing
            gravity = Gravity.CENTER_HORIZONTAL
        }
        content.addView(titleView, titleParams)

        // Unlike its siblings this label spans the full width, and the side padding insets its
        // text by subtitleHorizontalPadding on each edge.
        subtitleView = BelsarioTextView(ContextThemeWrapper(context, subtitleStyle), null, 0).apply {
            setPadding(subtitleHorizontalPadding, 0, subtitleHorizontalPadding, 0)
        }
        val subtitleParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            topMargin = titleToSubtitleSpacing
        }
        content.addView(subtitleView, subtitleParams)

        deviceNameView = BelsarioTextView(ContextThemeWrapper(context, deviceStyle), null, 0)
        val deviceParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            topMargin = subtitleToDeviceSpacing
            gravity = Gravity.CENTER_HORIZONTAL
        }
        content.addView(deviceNameView, deviceParams)

    }

    /**
     * A null or empty URL leaves whatever image the logo already shows.
     */
    fun setAppLogo(imageUrl: String?) {
        if (!imageUrl.isNullOrEmpty()) {
            ImageLoader.load(appLogoView, imageUrl)
        }
    }

    fun setTitle(text: String?) {
        // Null clears the label to an empty string.
        titleView.text = text ?: ""
    }

    fun setSubtitle(text: String?) {
        subtitleView.text = text ?: ""
    }

    /**
     * A null device leaves the previous name in place. A missing friendly name shows as TV, and a
     * period is always appended, so "Den" becomes "Den.".
     */
    fun setDevice(device: DeviceInstance?) {
        if (device != null) {
            val deviceName = device.friendlyName ?: "TV"
            deviceNameView.text = "$deviceName."
        }
    }

}
