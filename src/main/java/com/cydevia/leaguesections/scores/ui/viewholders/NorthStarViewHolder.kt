/*
 * Renders a promo banner inside a RecyclerView item, in either a large or a small variant chosen
 * per model. bind picks the variant, hides the other include, and fills the image, the combined
 * title and description text, the call-to-action views and the click listeners. Title and
 * description share one TextView, built in a SpannableStringBuilder with a separate text
 * appearance for each part. When both are present, the description is appended in a posted
 * runnable after layout. titleDescBindCount makes any runnable left over from an earlier bind do
 * nothing once the holder has been bound again.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.scores.ui.model.NorthStarModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoresNorthstarPromoBinding

/**
 * Inflates the layout from the companion object without attaching it to parent, because
 * RecyclerView attaches item views itself.
 */
class NorthStarViewHolder constructor(parent: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Both callbacks receive the model that was bound when the click listener was set. A null
     * listener makes every tap a no-op.
     */
    interface OnNorthStarClickedListener {
        fun onNorthStarBannerClicked(model: NorthStarModel)
        fun onNorthStarCloseClicked(model: NorthStarModel)
    }

    /**
     * Bound once to itemView and reused for each later bind of this recycled holder.
     */
    private val binding = ScoresNorthstarPromoBinding.bind(itemView)

    // Counts title and description binds, so a runnable posted for an earlier model does nothing.
    private var titleDescBindCount = 0

    /**
     * A null or false isLargeNorthstarDisplayed selects the small variant. Each path hides the
     * other include, because a recycled holder may still show the variant from its previous model.
     */
    fun bind(model: NorthStarModel, listener: OnNorthStarClickedListener?) {
        if (model.isLargeNorthstarDisplayed == true) {
            bindLargeNorthstar(model, listener)
        } else {
            bindSmallNorthstar(model, listener)
        }
    }

    private fun bindLargeNorthstar(model: NorthStarModel, listener: OnNorthStarClickedListener?) {
        // Hide small northstar
        binding.scoresNorthstarPromoSmallInclude.apply {
            northstarSmallLayout.visibility = View.GONE
        }

        binding.scoresNorthstarPromoLargeInclude.apply {
            // set title and descriptions.
            val northstarTitleDescTxtView = northstarPromoTitleLarge
            bindNorthstarTitleDesc(northstarTitleDescTxtView, model)

            // set image.
            northstarLargeImage.setImageDrawable(null) // clear GlideView.
            model.imageLarge?.let {
                northstarLargeImage.visibility = View.VISIBLE
                if (Configuration.isTabletLayout()) {
                    northstarLargeImage.setCornerRadius(8)
                }
                GlideWrapper.loadInto(itemView.context, it, northstarLargeImage)
            } ?: run {
                northstarLargeImage.visibility = View.GONE
            }

            // set clickListener for root layout when there is an action. Else, clear it.
            when {
                // An item is clickable only when action has non-blank text. Inside that case the
                // CTA text is shown when cta is non-empty, otherwise only the arrow. For example,
                // action "x" with cta null gives the arrow visible and the text gone.
                model.action.isNullOrBlank().not() -> {
                    if (model.cta.isNullOrEmpty()) {
                        northstarPromoCtaLarge.visibility = View.GONE
                        northstarPromoCtaLargeArrow.visibility = View.VISIBLE
                    } else {
                        northstarPromoCtaLarge.text = model.cta
                        northstarPromoCtaLarge.visibility = View.VISIBLE
                        northstarPromoCtaLargeArrow.visibility = View.GONE
                    }
                    itemView.setOnClickListener { listener?.onNorthStarBannerClicked(model) }
                }
                else -> {
                    northstarPromoCtaLarge.visibility = View.GONE
                    northstarPromoCtaLargeArrow.visibility = View.GONE
                    // Removes the listener a recycled holder may still carry, so a tap cannot
                    // report the previous model.
                    itemView.setOnClickListener(null)
                }
            }

            // set clickListener for X button.
            northstarLargeClose.setOnClickListener { listener?.onNorthStarCloseClicked(model) }

            northstarLargeLayout.visibility = View.VISIBLE
        }
    }

    private fun bindSmallNorthstar(model: NorthStarModel, listener: OnNorthStarClickedListener?) {
        binding.scoresNorthstarPromoLargeInclude.apply {
            // Hide large northstar
            northstarLargeLayout.visibility = View.GONE
        }

        binding.scoresNorthstarPromoSmallInclude.apply {
            // set image.
            northstarPromoThumbnail.background = null
            model.thumbnail?.also {
                GlideWrapper.loadInto(itemView.context, it, northstarPromoThumbnail)
                northstarPromoThumbnail.visibility = View.VISIBLE
            } ?: run {
                northstarPromoThumbnail.visibility = View.GONE
            }
            // Read once per bind and used below to drop both CTA views on small-screen layouts.
            val isSmallScreenLayout = Configuration.isSmallScreenLayout()

            // set title and descriptions.
            val northstarTitleDescTxtView = northstarPromoTitleDesc
            bindNorthstarTitleDesc(northstarTitleDescTxtView, model)

            // set clickListener for root layout when there is an action. Else, clear it.
            when {
                model.action.isNullOrBlank().not() -> {
                    // Branch order matters: the small-screen check wins over cta, so a small
                    // screen shows neither text nor arrow even with a cta, while the whole item
                    // stays clickable.
                    when {
                        isSmallScreenLayout -> {
                            northstarPromoCta.visibility = View.GONE
                            northstarPromoCtaArrow.visibility = View.GONE
                        }
                        model.cta.isNullOrEmpty() -> {
                            northstarPromoCta.visibility = View.GONE
                            northstarPromoCtaArrow.visibility = View.VISIBLE
                        }
                        else -> {
                            northstarPromoCta.text = model.cta
                            northstarPromoCta.visibility = View.VISIBLE
                            northstarPromoCtaArrow.visibility = View.GONE
                        }
                    }
                    itemView.setOnClickListener { listener?.onNorthStarBannerClicked(model) }
                }
                else -> {
                    northstarPromoCta.visibility = View.GONE
                    northstarPromoCtaArrow.visibility = View.GONE
                    itemView.setOnClickListener(null)
                }
            }

            // set clickListener for X button.
            northstarSmallClose.setOnClickListener { listener?.onNorthStarCloseClicked(model) }

            northstarSmallLayout.visibility = View.VISIBLE
        }
    }

    private fun bindNorthstarTitleDesc(titleDescTextView: TextView, model: NorthStarModel) {
        // The pre-incremented value is captured for the posted runnable below. Any later bind
        // moves the field past it.
        val bindCount = ++titleDescBindCount
        val title: String? = model.title
        val description: String? = model.description
        when {
            // isNullOrEmpty treats whitespace-only strings as present, so they still take a
            // visible branch.
            title.isNullOrEmpty() && description.isNullOrEmpty() -> {
                // Hide title and desc as both are empty or null.
                titleDescTextView.visibility = View.GONE
            }
            else -> {
                /*
                 * Keep the view invisible until the text is bound. When both title and desc are
                 * present, the desc is appended after layout, only if the title leaves room
                 * below the max line count.
                 */
                titleDescTextView.visibility = View.INVISIBLE

                // A fresh builder on each bind keeps text from an earlier model from being
                // appended to.
                val titleDescSpannableBuilder = SpannableStringBuilder()

                when {
                    title.isNullOrEmpty().not() && description.isNullOrEmpty() -> {
                        // title is not empty and description is empty
                        bindNorthstarTitle(titleDescTextView, model, titleDescSpannableBuilder)
                        titleDescTextView.visibility = View.VISIBLE
                    }
                    title.isNullOrEmpty() && description.isNullOrEmpty().not() -> {
                        // title is empty and description is not empty
                        bindNorthstarDesc(titleDescTextView, model, titleDescSpannableBuilder)
                        titleDescTextView.visibility = View.VISIBLE
                    }
                    else -> {
                        // both title and description are not empty
                        bindNorthstarTitle(titleDescTextView, model, titleDescSpannableBuilder)
                        // Posting defers the check until after layout, so lineCount reflects the
                        // title alone. With maxLines 3, a title wrapping to 2 lines gives 2 < 3,
                        // and the newline and description are appended. A title filling all 3
                        // lines leaves the description out.
                        titleDescTextView.post {
                            // A newer bind has replaced this text, so the stale model's
                            // description must not be appended to it.
                            if (bindCount != titleDescBindCount) return@post
                            if (titleDescTextView.lineCount < titleDescTextView.maxLines) {
                                // The builder is the same object already set as the text, so the
                                // newline extends the title. The description call then sets the
                                // text again.
                                titleDescSpannableBuilder.append("\n")
                                bindNorthstarDesc(titleDescTextView, model, titleDescSpannableBuilder)
                            }
                            titleDescTextView.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun bindNorthstarTitle(
        titleDescTextView: TextView,
        model: NorthStarModel,
        titleDescSpannableBuilder: SpannableStringBuilder
    ) {
        // Called first on an empty builder, so the title span covers the whole builder, from 0 to
        // its length.
        titleDescSpannableBuilder.append(model.title)

        // apply span to title
        titleDescSpannableBuilder.setSpan(
            ArrowheadThemeUtils.getCustomTypefaceTextAppSpanForStyle(
                itemView.context,
                R.style.TextAppearance_ArrowHead_Callout,
                android.R.attr.textColorPrimary
            ),
            0,
            titleDescSpannableBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Setting the text here matters when the description is added later: the title alone is
        // what gets measured before the posted check.
        titleDescTextView.text = titleDescSpannableBuilder
    }

    private fun bindNorthstarDesc(
        titleDescTextView: TextView,
        model: NorthStarModel,
        titleDescSpannableBuilder: SpannableStringBuilder
    ) {
        // The description span starts after anything already in the builder. With title "Hello"
        // plus "\n", the start is 6. When there is no title, the start is 0.
        val startIndex = titleDescSpannableBuilder.length
        titleDescSpannableBuilder.append(model.description)

        // apply span to desc
        titleDescSpannableBuilder.setSpan(
            ArrowheadThemeUtils.getCustomTypefaceTextAppSpanForStyle(
                itemView.context,
                R.style.TextAppearance_ArrowHead_Caption2,
                android.R.attr.textColorSecondary
            ),
            startIndex,
            titleDescSpannableBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Re-sets the text so the TextView shows the appended description.
        titleDescTextView.text = titleDescSpannableBuilder
    }

    companion object {
        private val layout = R.layout.scores_northstar_promo
        @JvmField
        val type = layout
    }

}
