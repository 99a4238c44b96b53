package tv.belsario.repackaged

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.LinearLayoutCompat

import tv.belsario.R
import tv.belsario.ui.presentations.views.HeaderStackView
import tv.belsario.ui.presentations.views.HeroImageView
import tv.belsario.ui.presentations.views.BelsarioProgressSpinner
import tv.belsario.utils.Logger

/**
 * Vertical card: the hero image with a centered spinner inside a white-stroked frame, an optional
 * spacer, then the header.
 */
class ImageHeaderStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.vzb_imageHeaderStackViewStyle,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val LOG_TAG = "ImageHeaderStackView"
    }

    /**
     * Converts dp to px for every size below; at density 3.0 the 12dp corner radius becomes 36px.
     */
    private val density = resources.displayMetrics.density
    val heroImageView: HeroImageView

    val headerStackView: HeaderStackView
    private val progressSpinner: BelsarioProgressSpinner

    val progressBar: BelsarioProgressSpinner
        get() = progressSpinner

    init {
        // Setup the overall element styling
        orientation = VERTICAL

        val backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 12f * density
            setColor(Color.TRANSPARENT)
        }
        background = backgroundDrawable

        // Set padding for the component
        val padding = (3f * density).toInt()
        setPadding(padding, padding, padding, padding)

        // ----------------------------
        // HERO IMAGE SETUP HERE
        val heroImageStyle = StyleResolver.getStyleResourceId(
            R.styleable.VZBImageHeaderStackView_vzb_heroImageViewStyle,
            context, attrs, R.styleable.VZBImageHeaderStackView, defStyleAttr
        )

        // A style id of 0 means the attribute resolved to nothing. Otherwise the style becomes the
        // theme of the child's context, so the child's defaults come from it.
        heroImageView = if (heroImageStyle != 0) {
            HeroImageView(ContextThemeWrapper(context, heroImageStyle), null, 0)
        } else {
            // Handle the case when heroImageStyle is 0, meaning no style is provided
            HeroImageView(context)
        }
        // FrameLayout params because the image is added to imageContainer, not to this
        // LinearLayout.
        heroImageView.setLayoutParams(FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
        heroImageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        // ----------------------------

        // ----------------------------
        // Create a FrameLayout to hold the ImageView and spinner
        val imageContainer = FrameLayout(context)

        // Add white stroke effect with padding around the image
        val strokeWidth = (2f * density).toInt()
        // Padding equal to the stroke width keeps the image inside the white border. At density
        // 3.0, both are 6px.
        imageContainer.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth)

        // Create white stroke background
        val strokeDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Read from heroImageView, so the border's corners follow the image's; this needs
            // heroImageView built first.
            cornerRadius = heroImageView.getCornerRadius()
            setColor(Color.TRANSPARENT)
            setStroke(strokeWidth, Color.WHITE)
        }
        imageContainer.background = strokeDrawable

        // Add ImageView to the container
        imageContainer.addView(heroImageView)

        // ----------------------------
        //  PROGRESS SPINNER HERE
        val progressSpinnerStyle = StyleResolver.getStyleResourceId(
            R.styleable.VZBImageHeaderStackView_vzb_progressSpinnerStyle,
            context, attrs, R.styleable.VZBImageHeaderStackView, defStyleAttr
        )

        val progressSpinnerDimension = resources.getDimensionPixelOffset(R.dimen.vzb_devicestatus_progress_spinner_dimension)
        progressSpinner = if (progressSpinnerStyle != 0) {
            BelsarioProgressSpinner(ContextThemeWrapper(context, progressSpinnerStyle), null, 0)
        } else {
            // With no style attribute, it falls back to the device-status spinner style attribute.
            BelsarioProgressSpinner(context, null, R.attr.vzb_deviceStatusViewProgressSpinnerStyle)
        }
        progressSpinner.setId(R.id.devicestatus_progress_spinner)
        val progressSpinnerLayoutParams = FrameLayout.LayoutParams(
            progressSpinnerDimension,
            progressSpinnerDimension
        )
        // Sits centered over the image, because both share the FrameLayout.
        progressSpinnerLayoutParams.gravity = Gravity.CENTER
        progressSpinner.setLayoutParams(progressSpinnerLayoutParams)
        // It stays visible until HeroImageCallback hides it once the load ends.
        progressSpinner.setIndeterminate(true)

        // Add the progress spinner to the image container
        imageContainer.addView(progressSpinner)
        // ----------------------------

        // Add the image container to the main layout with initial layout params
        addView(imageContainer, LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        ))

        // Constrain the image width
        // Use post to ensure measurements are available
        imageContainer.post {
            // Width is 0 before the first layout pass. Posting runs after measuring, so
            // constrainImageWidth sees the real width.
            constrainImageWidth(imageContainer, context)
        }

        // ----------------------------
        // Add spacing between image and header
        val spacingPx = StyleResolver.getDimensionPixelSize(
            R.styleable.VZBImageHeaderStackView_vzb_childSpacing,
            context, attrs, R.styleable.VZBImageHeaderStackView, defStyleAttr,
            (22f * density).toInt() // default to 22dp converted to pixels
        )
        Logger.d(LOG_TAG, "Final child spacing: $spacingPx")

        // A zero or negative spacing adds no spacer. The 22dp default is 66px at density 3.0.
        if (spacingPx > 0) {
            val spacer = Space(context).apply {
                layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    spacingPx
                )
            }
            addView(spacer)
        }

        // ----------------------------
        // HEADER AREA HERE

        val headerStackViewStyle = StyleResolver.getStyleResourceId(
            R.styleable.VZBImageHeaderStackView_vzb_headerStackViewStyle,
            context, attrs, R.styleable.VZBImageHeaderStackView, defStyleAttr
        )

        headerStackView = if (headerStackViewStyle != 0) {
            HeaderStackView(ContextThemeWrapper(context, headerStackViewStyle), null, 0)
        } else {
            // Handle the case when headerStackViewStyle is 0, meaning no style is provided
            HeaderStackView(context)
        }
        headerStackView.setLayoutOption(0)
        // Add header stack view with match_parent width and wrap_content height
        addView(headerStackView, LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        ))
        // ----------------------------
    }

    /**
     * Constrains the image width for tablets and recalculates its height based on aspect ratio
     */
    private fun constrainImageWidth(imageContainer: FrameLayout, context: Context) {
        val parentWidth = imageContainer.width
        Logger.v(LOG_TAG, "Parent width: $parentWidth")

        // Width 0 means not laid out; the container then keeps MATCH_PARENT × WRAP_CONTENT.
        if (parentWidth > 0) {
            // Calculate constrained width only for tablets, phones use full width
            // Using a share of the smallest screen width converted to pixels
            val constrainedWidth = if (ImageLoader.isTablet(context)) {
                // Determine percentage based on device type
                val widthPercentage = if (ImageLoader.isLargeScreen(context)) {
                    0.4 // 40% for large screens
                } else {
                    0.6 // 60% for other tablets
                }
                // Example: smallestScreenWidthDp 800, density 2.0, ratio 0.6 gives 960px; a large
                // screen at 0.4 gives 640px.
                val smallestScreenWidthPx = (resources.configuration.smallestScreenWidthDp * density * widthPercentage).toInt()
                // Never wider than the space actually available.
                parentWidth.coerceAtMost(smallestScreenWidthPx)
            } else {
                parentWidth // Full width for phones
            }

            // Calculate height from the constrained width with a fixed aspect ratio
            val aspectRatio = 1.12
            // Height follows width; 960px wide gives (960 × 1.12).toInt() = 1075px.
            val constrainedHeight = (constrainedWidth * aspectRatio).toInt()

        Logger.v(LOG_TAG, "Parent width: $parentWidth, constrained width: $constrainedWidth, height: $constrainedHeight, isTablet: ${ImageLoader.isTablet(context)}, smallestScreenWidthDp: ${resources.configuration.smallestScreenWidthDp}, density: $density")

            // Update layout params with constrained dimensions
            val layoutParams = imageContainer.layoutParams as LayoutParams
            layoutParams.width = constrainedWidth
            layoutParams.height = constrainedHeight
            // Centered only when narrowed; at full width gravity is left unchanged.
            if (constrainedWidth < parentWidth) {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            }
            imageContainer.setLayoutParams(layoutParams)
            imageContainer.requestLayout()
        }
    }

    /**
     * The spinner is hidden by the callback whether the load succeeds or fails.
     */
    fun setImageUrl(url: String) {
        Logger.v(LOG_TAG, "setImageUrl: $url")
        heroImageView.loadImage(url, HeroImageCallback(url, this))
    }
}
