/*
 * Binds a NorthStarModel into a small promo layout. The thumbnail is loaded with Glide into two
 * image views, title and description are styled into one TextView, and the call to action shows
 * text or an arrow depending on model data and screen size. bindSmallNorthStar and
 * bindSmallNorthStarCloseButton are separate entry points, and each sets view visibility
 * explicitly on each branch so a binding can be bound again. Title and description binding may
 * finish later through a posted runnable, tracked per TextView so that a new bind cancels the
 * pending one.
 */
package com.cydevia.common.northstar

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.data.Configuration
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NorthstarPromoSmallBinding
import java.lang.ref.WeakReference
import java.util.WeakHashMap

fun bindSmallNorthStar(binding: NorthstarPromoSmallBinding, model: NorthStarModel){
    with(binding) {
        northstarPromoThumbnail.background = null
        val thumbnail = model.thumbnail
        if (thumbnail != null) {
            // Glide loads into backgroundImage, and the listener copies the same drawable into the
            // thumbnail view and sets both views' visibility.
            val glideRequest = GlideWrapper.loadWith(root.context, thumbnail, object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    backgroundImage.visibility = View.GONE
                    northstarPromoThumbnail.visibility = View.GONE
                    // Returning true marks the failure as handled, so Glide does not pass it to
                    // the target; both images stay hidden.
                    return true
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    backgroundImage.visibility = View.VISIBLE
                    northstarPromoThumbnail.setImageDrawable(resource)
                    northstarPromoThumbnail.visibility = View.VISIBLE
                    backgroundImage.setImageDrawable(resource)
                    // Returning false lets Glide also set the resource on its target,
                    // backgroundImage, which was already set here.
                    return false
                }
            })
            if (glideRequest != null) {
                glideRequest.into(backgroundImage)
            } else {
                // When the wrapper returns no request, nothing loads and both image views are
                // hidden at once.
                northstarPromoThumbnail.visibility = View.GONE
                backgroundImage.visibility = View.GONE
            }
        } else {
            // Cancels and clears any earlier load for backgroundImage, so a previous model's image
            // cannot appear on this promo.
            Glide.with(backgroundImage).clear(backgroundImage)
            northstarPromoThumbnail.visibility = View.GONE
            backgroundImage.visibility = View.GONE
        }

        bindNorthstarTitleDesc(northstarPromoTitleDesc, model)

        val action = model.action
        // The call-to-action area is hidden when there is no action, and also on small-screen
        // layouts.
        if (action == null || action.isNullOrBlank()) {
            northstarPromoCta.visibility = View.GONE
            northstarPromoCtaArrow.visibility = View.GONE
        } else if (Configuration.isSmallScreenLayout(root.context)) {
            northstarPromoCta.visibility = View.GONE
            northstarPromoCtaArrow.visibility = View.GONE
        } else {
            val cta = model.cta
            // Without CTA text only the arrow shows; with text only the text shows, never both.
            if (cta == null || cta.isEmpty()) {
                northstarPromoCta.visibility = View.GONE
                northstarPromoCtaArrow.visibility = View.VISIBLE
            } else {
                northstarPromoCta.text = model.cta
                northstarPromoCta.visibility = View.VISIBLE
                northstarPromoCtaArrow.visibility = View.GONE
            }
        }

        northstarSmallLayout.visibility = View.VISIBLE
    }
}

fun bindSmallNorthStarCloseButton(binding: NorthstarPromoSmallBinding,
                         model: NorthStarModel,
                         listener: OnNorthStarClickedListener?){
    if (model.isCloseable) {
        binding.northstarSmallClose.visibility = View.VISIBLE
        // When not closeable the listener is cleared, so a listener from an earlier bind no longer
        // fires.
        binding.northstarSmallClose.setOnClickListener { listener?.onNorthStarCloseClicked(model) }
    } else {
        binding.northstarSmallClose.visibility = View.GONE
        binding.northstarSmallClose.setOnClickListener(null)
    }
}

// The runnable is held weakly, since it holds its TextView and would keep the key alive.
private val pendingTitleDescPosts = WeakHashMap<TextView, WeakReference<Runnable>>()

fun bindNorthstarTitleDesc(titleDescTextView: TextView, model: NorthStarModel) {
    // Cancels a description runnable still queued from an earlier bind of this TextView; otherwise
    // it would later replace the new text with the earlier model's title and description.
    pendingTitleDescPosts.remove(titleDescTextView)?.get()?.let { titleDescTextView.removeCallbacks(it) }
    if ((model.title == null || model.title?.isEmpty() ==true) && (model.description == null || model.description?.isEmpty()==true)) {
        titleDescTextView.visibility = View.GONE
        return
    }

    // Hide the title description until we know how it should display
    titleDescTextView.visibility = View.INVISIBLE
    // INVISIBLE rather than GONE keeps the view in layout so its line count can be measured; one
    // builder carries both styled parts.
    var titleDescSpannableBuilder = SpannableStringBuilder()
    if ((model.title != null && model.title?.isNotEmpty() == true) && (model.description == null || model.description?.isEmpty()==true)) {
        // Only title
        bindNorthstarTitle(titleDescTextView, model, titleDescSpannableBuilder)

        // Show the title description with the final, desired text/format
        titleDescTextView.visibility = View.VISIBLE
        return
    }
    // With the both-empty case already returned, only a non-empty description with no title
    // reaches here.
    if ((model.title == null || model.title?.isEmpty() ==true) && (model.description != null || model.description?.isEmpty()==true)) {
        // Only description
        bindNorthstarDesc(titleDescTextView, model, titleDescSpannableBuilder)

        // Show the title description with the final, desired text/format
        titleDescTextView.visibility = View.VISIBLE
        return
    }

    // Example with maxLines 2: a title laid out on one line gives lineCount 1 < 2, so a line break
    // and the description follow; a title filling both lines leaves the description out.
    if ((model.title != null && model.title?.isNotEmpty() == true) && (model.description != null && model.description?.isNotEmpty() == true)) {
        // Both are available


        // Start by binding the title
        bindNorthstarTitle(titleDescTextView, model, titleDescSpannableBuilder)

        // We'll bind the description in a post-layout operation,
        // since we need to create the layout to see how many lines it takes to render
        // the title (which the ellipsis will truncate)
        val descRunnable = Runnable {
            // Drops its own entry first, so the map no longer points to a runnable that has run.
            pendingTitleDescPosts.remove(titleDescTextView)
            // If title takes one line (no ellipses), show the description too
            if (titleDescTextView.lineCount < titleDescTextView.maxLines) {
                // Add a line break
                titleDescSpannableBuilder.append("\n")

                // Add description
                bindNorthstarDesc(titleDescTextView, model, titleDescSpannableBuilder)
            }

            // Show the title description with the final, desired text/format
            titleDescTextView.visibility = View.VISIBLE
        }
        // Kept weakly only so a later bind can cancel it; the view's message queue holds it
        // strongly while pending.
        pendingTitleDescPosts[titleDescTextView] = WeakReference(descRunnable)
        titleDescTextView.post(descRunnable)
    }
}

private fun bindNorthstarTitle(titleDescTextView: TextView, model: NorthStarModel,
                               titleDescSpannableBuilder: SpannableStringBuilder
) {
    // Append the title and bind it
    titleDescSpannableBuilder.append(model.title)
    // The exclusive end keeps text appended later, the line break and description, from taking on
    // the title style.
    titleDescSpannableBuilder.setSpan(
            ArrowheadThemeUtils.getCustomTypefaceTextAppSpanForStyle(
                    titleDescTextView.context, R.style.TextAppearance_ArrowHead_Callout,
                    R.color.primary_text_dark
            ),
            0,
            titleDescSpannableBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )

    // Set the title description text
    titleDescTextView.text = titleDescSpannableBuilder
}

private fun bindNorthstarDesc(titleDescTextView: TextView, model: NorthStarModel,
                              titleDescSpannableBuilder: SpannableStringBuilder
) {
    // Append the description and bind it
    val startIndex = titleDescSpannableBuilder.length
    titleDescSpannableBuilder.append(model.description)
    titleDescSpannableBuilder.setSpan(
            ArrowheadThemeUtils.getCustomTypefaceTextAppSpanForStyle(
                    titleDescTextView.context, R.style.TextAppearance_ArrowHead_Caption2,
                    R.color.secondary_text_dark
            ),
            startIndex,
            titleDescSpannableBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Set the title description text
    titleDescTextView.text = titleDescSpannableBuilder
}
