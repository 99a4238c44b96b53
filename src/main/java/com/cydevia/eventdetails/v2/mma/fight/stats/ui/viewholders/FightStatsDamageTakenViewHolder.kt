/*
 * Binds one damage-taken row of a fight stats list, drawing a left and a right fighter, each with
 * an image and head, body and leg circles. Each circle pair has an inner view showing the strike
 * count and an outer view sized from a bucket. bind walks both fighters in the same way and hands
 * each present piece to bindFighterImage or bindFighterDamageCircle. Any missing fighter, URL, or
 * count and bucket pair sets the matching views to GONE instead. Since the holder is recycled,
 * every view is set to VISIBLE or GONE on each pass, except in the one image fallback noted below.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui.viewholders

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.common.events.ufc.MMAFightGender
import com.cydevia.common.events.ufc.ui.FightCorner
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.customview.DamageTakenInnerCircleView
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.model.DamageTakenAmountBucket
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.model.FightStatsDamageTakenFighter
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.model.FightStatsDamageTakenUiModel
import com.cydevia.glide.GlideWrapper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.url.ImageHelper
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FightStatsDamageTakenBinding

/**
 * The item view is inflated from the companion layout with attachToRoot false, leaving the
 * RecyclerView to attach it.
 */
class FightStatsDamageTakenViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Created once per holder and reused by every bind call, so all view lookups go through this
     * single binding.
     */
    private val binding = FightStatsDamageTakenBinding.bind(itemView)

    /**
     * The left and right halves are handled independently, so one fighter being null never affects
     * the other side's views.
     */
    fun bind(model: FightStatsDamageTakenUiModel) {
        // When the whole left fighter is missing, the fallback block below hides all seven left
        // views, covering the image and the three circle pairs.
        model.leftFighter?.let { leftFighter ->
            leftFighter.imageUrl?.let {
                bindFighterImage(binding.leftFighterImage, leftFighter, model.gender, leftFighter.corner)
            } ?: run {
                binding.leftFighterImage.visibility = View.GONE
            }
            // The circle is drawn only when both the strike count and its bucket are present. If
            // either is missing, the ?: branch hides both the inner and outer views.
            safeLet(leftFighter.headStrikes, leftFighter.headDamageTakenAmountBucket) { headStrikes, damageTakenAmountBucket ->
                bindFighterDamageCircle(
                    binding.leftFighterDamageInnerCircleHead,
                    binding.leftFighterDamageOuterCircleHead,
                    headStrikes, damageTakenAmountBucket
                )
            } ?: run {
                binding.leftFighterDamageInnerCircleHead.visibility = View.GONE
                binding.leftFighterDamageOuterCircleHead.visibility = View.GONE
            }
            safeLet(leftFighter.bodyStrikes, leftFighter.bodyDamageTakenAmountBucket) { bodyStrikes, damageTakenAmountBucket ->
                bindFighterDamageCircle(
                    binding.leftFighterDamageInnerCircleBody,
                    binding.leftFighterDamageOuterCircleBody,
                    bodyStrikes, damageTakenAmountBucket
                )
            } ?: run {
                binding.leftFighterDamageInnerCircleBody.visibility = View.GONE
                binding.leftFighterDamageOuterCircleBody.visibility = View.GONE
            }
            safeLet(leftFighter.legStrikes, leftFighter.legDamageTakenAmountBucket) { legStrikes, damageTakenAmountBucket ->
                bindFighterDamageCircle(
                    binding.leftFighterDamageInnerCircleLegs,
                    binding.leftFighterDamageOuterCircleLegs,
                    legStrikes, damageTakenAmountBucket
                )
            } ?: run {
                binding.leftFighterDamageInnerCircleLegs.visibility = View.GONE
                binding.leftFighterDamageOuterCircleLegs.visibility = View.GONE
            }
        } ?: kotlin.run {
            binding.leftFighterImage.visibility = View.GONE
            binding.leftFighterDamageInnerCircleHead.visibility = View.GONE
            binding.leftFighterDamageOuterCircleHead.visibility = View.GONE
            binding.leftFighterDamageInnerCircleBody.visibility = View.GONE
            binding.leftFighterDamageOuterCircleBody.visibility = View.GONE
            binding.leftFighterDamageInnerCircleLegs.visibility = View.GONE
            binding.leftFighterDamageOuterCircleLegs.visibility = View.GONE
        }

        // Mirrors the left-fighter block exactly, using the right-side views. Any change to one
        // side should be copied to the other.
        model.rightFighter?.let { rightFighter ->
            rightFighter.imageUrl?.let {
                bindFighterImage(binding.rightFighterImage, rightFighter, model.gender, rightFighter.corner)
            } ?: run {
                binding.rightFighterImage.visibility = View.GONE
            }
            safeLet(rightFighter.headStrikes, rightFighter.headDamageTakenAmountBucket) { headStrikes, damageTakenAmountBucket ->
                bindFighterDamageCircle(
                    binding.rightFighterDamageInnerCircleHead,
                    binding.rightFighterDamageOuterCircleHead,
                    headStrikes, damageTakenAmountBucket
                )
            } ?: run {
                binding.rightFighterDamageInnerCircleHead.visibility = View.GONE
                binding.rightFighterDamageOuterCircleHead.visibility = View.GONE
            }
            safeLet(rightFighter.bodyStrikes, rightFighter.bodyDamageTakenAmountBucket) { bodyStrikes, damageTakenAmountBucket ->
                bindFighterDamageCircle(
                    binding.rightFighterDamageInnerCircleBody,
                    binding.rightFighterDamageOuterCircleBody,
                    bodyStrikes, damageTakenAmountBucket
                )
            } ?: run {
                binding.rightFighterDamageInnerCircleBody.visibility = View.GONE
                binding.rightFighterDamageOuterCircleBody.visibility = View.GONE
            }
            safeLet(rightFighter.legStrikes, rightFighter.legDamageTakenAmountBucket) { legStrikes, damageTakenAmountBucket ->
                bindFighterDamageCircle(
                    binding.rightFighterDamageInnerCircleLegs,
                    binding.rightFighterDamageOuterCircleLegs,
                    legStrikes, damageTakenAmountBucket
                )
            } ?: run {
                binding.rightFighterDamageInnerCircleLegs.visibility = View.GONE
                binding.rightFighterDamageOuterCircleLegs.visibility = View.GONE
            }
        } ?: kotlin.run {
            binding.rightFighterImage.visibility = View.GONE
            binding.rightFighterDamageInnerCircleHead.visibility = View.GONE
            binding.rightFighterDamageOuterCircleHead.visibility = View.GONE
            binding.rightFighterDamageInnerCircleBody.visibility = View.GONE
            binding.rightFighterDamageOuterCircleBody.visibility = View.GONE
            binding.rightFighterDamageInnerCircleLegs.visibility = View.GONE
            binding.rightFighterDamageOuterCircleLegs.visibility = View.GONE
        }
    }

    /**
     * Picks the image source in order: the debug generic-image flag or a forced default uses the
     * local full-body drawable for the gender and corner. Otherwise a size-limited URL is loaded
     * through GlideWrapper.
     */
    private fun bindFighterImage(imageView: ImageView?, fighter: FightStatsDamageTakenFighter, gender: MMAFightGender, corner: FightCorner) {
        // Either condition skips the network load entirely and returns before any Glide request is
        // made.
        if (DebugSettingsRepository.shouldUseUfcGenericFighterImages() || fighter.isDefaultImageForced) {
            imageView?.setImageResource(PlayerImageHelper.getFighterFullBodyImage(gender, corner))
            imageView?.visibility = View.VISIBLE
            return
        }

        // Both the context and the URL must be non-null to start a load. Otherwise the placeholder
        // is set below.
        safeLet(binding.root.context, fighter.imageUrl) { context, imageUrl ->
            val standardUrl = ImageHelper.getImageUrlLimitingSize(context, imageUrl, IMAGE_WIDTH_FACTOR)
            GlideWrapper.loadInto(context, ImageHelper.addFallbackNoParamForMMAImages(standardUrl), imageView, object : RequestListener<Drawable> {
                // Returning true marks the failure as handled, so Glide does not run its own
                // failure handling on the target. The gender and corner placeholder shown here
                // stays.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    imageView?.setImageResource(PlayerImageHelper.getFighterFullBodyImage(gender, corner))
                    imageView?.visibility = View.VISIBLE
                    return true
                }

                // Returning false leaves Glide to deliver the loaded drawable to its target as
                // usual, after this listener has run.
                override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    imageView?.setImageResource(PlayerImageHelper.getHeadshotDefaultImage())
                    imageView?.setVisibility(View.VISIBLE)
                    return false
                }
            })
        } ?: kotlin.run {
            // Unlike the other paths, this one does not touch visibility, so the view keeps
            // whatever visibility it already had.
            imageView?.setImageResource(PlayerImageHelper.getFighterFullBodyImage(gender, corner))
        }
    }

    /**
     * Fills one inner and outer circle pair: the text shows the raw count, and the outer view's
     * size comes from the bucket's dimension resource.
     */
    private fun bindFighterDamageCircle(
        innerCircleView: DamageTakenInnerCircleView, outerCircleView: View,
        damageNumber: Int, damageTakenAmountBucket: DamageTakenAmountBucket,
    ) {

        // The count is shown as its plain decimal form, for example 12 becomes "12", with no
        // formatting or cap.
        innerCircleView.setDamageTakenText(damageNumber.toString())
        innerCircleView.visibility = View.VISIBLE
        outerCircleView.visibility = View.VISIBLE

        // Used as an expression with no else branch, so the compiler requires every bucket value
        // to be covered. Adding a value to DamageTakenAmountBucket means adding a dimension here.
        val size = when (damageTakenAmountBucket) {
            DamageTakenAmountBucket.SMALL -> binding.root.context.resources.getDimensionPixelSize(R.dimen.damage_taken_outer_circle_size_small)
            DamageTakenAmountBucket.MEDIUM -> binding.root.context.resources.getDimensionPixelSize(R.dimen.damage_taken_outer_circle_size_medium)
            DamageTakenAmountBucket.LARGE -> binding.root.context.resources.getDimensionPixelSize(R.dimen.damage_taken_outer_circle_size_large)
            DamageTakenAmountBucket.EXTRA_LARGE -> binding.root.context.resources.getDimensionPixelSize(R.dimen.damage_taken_outer_circle_size_extra_large)
            DamageTakenAmountBucket.EXTRA_EXTRA_LARGE -> binding.root.context.resources.getDimensionPixelSize(R.dimen.damage_taken_outer_circle_size_extra_extra_large)
        }

        // Width and height are set to the same pixel size, keeping the outer view square.
        outerCircleView.layoutParams.width = size
        outerCircleView.layoutParams.height = size
        // Assigning the same params object back goes through setLayoutParams, which requests a new
        // layout. Changing the fields alone would not make the view re-measure.
        outerCircleView.layoutParams = outerCircleView.layoutParams
    }

    companion object {
        /**
         * Passed as-is to ImageHelper.getImageUrlLimitingSize in bindFighterImage.
         */
        const val IMAGE_WIDTH_FACTOR = 130

        val layout = R.layout.fight_stats_damage_taken
        /**
         * The layout resource id also serves as this row's type value.
         */
        val type = layout
    }
}
