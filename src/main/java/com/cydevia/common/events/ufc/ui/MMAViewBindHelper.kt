/*
 * Binds one MMA fight card model into a fight-card view binding. It fills in the weight class,
 * each corner's name, record, champion or rank marker, flag and fighter image, plus the "vs"
 * background and the belt icon. A caller makes one helper per item view and then calls onBind with
 * the model, a payload list and the binding: an empty list triggers a full bind, while
 * MMADiffPayload entries rebind only the parts they flag. Every bind method reads the bound fight
 * and binding from fields, so nothing is drawn until onBind has stored them. Glide listeners check
 * isBoundToModel so that a late image doesn't land on a view rebound to another fight.
 */
package com.cydevia.common.events.ufc.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.ufc.MMAEventFighter
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.scores.ui.model.mma.MMADiffPayload
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.ScoreDebugLocation
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.setVisibleOrInvisible
import com.cydevia.utils.url.ImageHelper
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FullMmaScoresFightCardBaseBinding

/**
 * The itemView is used only during construction, for click wiring and for the corner radius;
 * isMainEventUiForced makes every fight use the main-event layout whatever its own isMainEvent
 * says.
 */
class MMAViewBindHelper(
    itemView: View,
    scoreSelectedListener: IScoreSelectedListener? = null,
    val isMainEventUiForced: Boolean = false
) {
    /**
     * The last model passed to onBind, null until the first bind, so a click before then does
     * nothing and isBoundToModel returns false.
     */
    private var fight : MMAFightCard? = null
    /**
     * Null until onBind runs; every bind method reaches it through safe calls or an early return,
     * so calls made before then change nothing.
     */
    private var binding: FullMmaScoresFightCardBaseBinding? = null
    /**
     * Pixel radius for the rounded flag corners, read once from resources when the helper is
     * built.
     */
    private val borderRadius2: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.border_radius_2)

    init {
        // The click handler reads the fight field at click time, so it always reports the current
        // model after rebinds without being reinstalled.
        if (scoreSelectedListener != null) {
            itemView.setClickable(true)
            itemView.setEnabled(true)
            itemView.setOnClickListener {
                val fight = fight ?: return@setOnClickListener
                scoreSelectedListener.onScoreSelected(fight)
            }
        } else {
            // With no listener the item is made inert, and any click listener left on a reused
            // view is cleared.
            itemView.setClickable(false)
            itemView.setEnabled(false)
            itemView.setOnClickListener(null)
        }

        // Long-press debug options exist only while diagnostics are enabled; returning true
        // consumes the long press.
        if (Diagnostics.getInstance().isEnabled) {
            itemView.setOnLongClickListener { view ->
                ViewHolderHelper.showDebugOptions(view.context,
                    {
                        // The first debug callback replays a normal click after 500 ms, which
                        // reaches the score listener if one was set.
                        view.postDelayed({ view.performClick() }, 500)
                    }, {

                    })
                true
            }
        }
    }


    /**
     * The fight and binding are stored first because every bind helper reads the fields. Payload
     * flags are independent, so a payload with both a status change and a red-corner change binds
     * the red side twice: once in the full rebind and once directly. Items that are not
     * MMADiffPayload are skipped, so a list holding only such items updates the fields but redraws
     * nothing.
     */
    fun onBind(fight: MMAFightCard, payloads: List<Any>, baseBinding: FullMmaScoresFightCardBaseBinding) {
        this.fight = fight
        this.binding = baseBinding

        if (payloads.isEmpty()) {
            onBindBaseLayout()
            return
        }

        for (o in payloads) {
            val payload = (o as? MMADiffPayload) ?: continue

            // an event status change requires a full rebind of the layout
            if (payload.isEventStatusChanged) {
                onBindBaseLayout()
            }

            if (payload.isRedCornerFighterChanged) {
                bindLeftFighter(fight)
            }

            if (payload.isBlueCornerFighterChanged) {
                bindRightFighter(fight)
            }

            if (payload.isWeightClassChanged) {
                bindWeightClassText()
            }
        }
    }


    /**
     * Weight class text is set even when fight is null, which leaves the text null; the fighter,
     * background and belt steps need a non-null fight.
     */
    private fun onBindBaseLayout() {
        bindWeightClassText()
        fight?.let {
            bindLeftFighter(it)
            bindRightFighter(it)
            bindVSBackground(it)
            bindBeltIcon(it)
        }
    }

    private fun bindWeightClassText() {
        binding?.weightClass?.text = fight?.weightClassText
    }

    /**
     * Example: a main event that has not started and whose status is not 5 shows vsBackground and
     * hides the text view. A non-main fight in the same state hides vsBackground and shows the
     * text view. Once the event has started, or the status is 5, both are hidden.
     */
    private fun bindVSBackground(fight: MMAFightCard) {
        val binding = binding ?: return

        // only show the vs image for main events that have not started yet
        val displayVsBackground = isMainEventUiDisplayed(fight)
                && !EventStatus.hasStarted(fight.fightEventStatus)
                && fight.fightEventStatus != 5
        binding.vsBackground?.setVisibleOrGone(displayVsBackground)

        val displayTextBackground = isMainEventUiDisplayed(fight)
                || EventStatus.hasStarted(fight.fightEventStatus)
                || fight.fightEventStatus == 5
        binding.vsBackgroundTextview?.setVisibleOrGone(!displayTextBackground)
    }

    private fun bindBeltIcon(fight: MMAFightCard) {
        binding?.beltIcon?.setVisibleOrGone(fight.hasChampionshipBelt)
    }


    // retrieve the champion & rank, then determine which of the two to display
    private fun bindChampionOrRank(championIndicator: TextView?, rankText: TextView?, fighter: MMAEventFighter?) {
        // On a small-screen layout neither marker is shown; the rank view is made INVISIBLE rather
        // than GONE so it still holds its space in the layout.
        val context = binding?.root?.context
        if (Configuration.isSmallScreenLayout(context)) {
            championIndicator?.visibility = View.GONE
            rankText?.visibility = View.INVISIBLE
            rankText?.text = ""
            return
        }

        // Champion wins over rank. A champion with rank "3" shows only the indicator and an empty
        // rank. A non-champion with rank "3" shows "3". A null or empty rank hides the text but
        // keeps its space.
        val isChampion = fighter?.isChampion() ?: false
        val rank = fighter?.rank

        championIndicator?.setVisibleOrGone(isChampion)
        rankText?.setVisibleOrInvisible(!isChampion && !rank.isNullOrEmpty())
        rankText?.text = if (isChampion || rank.isNullOrEmpty()) "" else rank
    }

    /**
     * Binds the red corner into the left-hand views. On a tablet the full name goes into the
     * first-name view and the last-name view is left as it was. Otherwise first and last names
     * fill separate views and hide when missing.
     */
    private fun bindLeftFighter(fight: MMAFightCard) {
        val fighter = fight.redCornerFighter

        // Both sides key off the layout of the bound context.
        val context = binding?.root?.context
        if (context != null && Configuration.isTabletLayout(context)) {
            binding?.leftFighterFirstName?.setTextOrGone(
                PlayerUtils.buildFullName(fighter?.firstName, fighter?.lastName))
        } else {
            binding?.leftFighterFirstName?.setTextOrGone(fighter?.firstName)
            binding?.leftFighterLastName?.setTextOrGone(fighter?.lastName)
        }

        binding?.leftFighterRecord?.setTextOrGone(fighter?.record)
        bindChampionOrRank(binding?.leftFighterChampionIndicator, binding?.leftFighterRank, fighter)

        // flag
        if (Configuration.isSmallScreenLayout(binding?.root?.context)) {
            binding?.leftFighterFlagMain?.visibility = View.GONE
            binding?.leftFighterFlagNonMain?.visibility = View.GONE
        }
        else {
            // Exactly one of the two flag views is visible: the main variant for main-event UI and
            // the non-main variant otherwise. bindFlag can still hide the chosen one if the URL is
            // null or the load fails.
            binding?.leftFighterFlagMain?.setVisibleOrGone(isMainEventUiDisplayed(fight))
            binding?.leftFighterFlagNonMain?.setVisibleOrGone(!isMainEventUiDisplayed(fight))
            val flagImageView = if (isMainEventUiDisplayed(fight)) binding?.leftFighterFlagMain else binding?.leftFighterFlagNonMain
            if (flagImageView != null) {
                bindFlag(flagImageView, fighter?.flagUrl, fight)

                // anchor the main event flag below the indicator barrier
                if (isMainEventUiDisplayed(fight)) {
                    // The cast requires the flag's parent to be a ConstraintLayout, and assigning
                    // the params back makes the new top constraint take effect; a missing barrier
                    // view gives id 0.
                    val params = flagImageView.layoutParams as ConstraintLayout.LayoutParams
                    params.topToBottom = binding?.leftFighterIndicatorBarrier?.id ?: 0
                    flagImageView.layoutParams = params
                }
            }
        }

        // image
        if (DebugSettingsRepository.shouldUseUfcGenericFighterImages() || fighter?.useImagePlaceholder == true) {
            binding?.leftFighterImage?.setImageResource(
                PlayerImageHelper.getFighterTorsoDefaultImage(fight.weightClassGender,
                    FightCorner.RED_CORNER))
        } else if (fight.redCornerFighter?.imageUrl != null) {
            bindFighterImage(binding?.leftFighterImage, fight.redCornerFighter?.imageUrl, fight,
                FightCorner.RED_CORNER, binding?.leftFighterImage)
        } else {
            // no image url for the fighter, use the default torso
            binding?.leftFighterImage?.setImageResource(
                PlayerImageHelper.getFighterTorsoDefaultImage(fight.weightClassGender,
                    FightCorner.RED_CORNER))
        }
    }

    /**
     * Mirrors bindLeftFighter for the blue corner on the right-hand views. Here the names are
     * bound only when the binding has a context, and the main flag anchors to the bottom barrier
     * view.
     */
    private fun bindRightFighter(fight: MMAFightCard) {
        val fighter = fight.blueCornerFighter

        val context = binding?.root?.context
        if (context != null) {
            if (Configuration.isTabletLayout(context)) {
                binding?.rightFighterFirstName?.setTextOrGone(
                    PlayerUtils.buildFullName(fighter?.firstName, fighter?.lastName))
            } else {
                binding?.rightFighterFirstName?.setTextOrGone(fighter?.firstName)
                binding?.rightFighterLastName?.setTextOrGone(fighter?.lastName)
            }
        }

        binding?.rightFighterRecord?.setTextOrGone(fighter?.record)
        bindChampionOrRank(binding?.rightFighterChampionIndicator, binding?.rightFighterRank, fighter)

        // flag
        if (Configuration.isSmallScreenLayout(binding?.root?.context)) {
            binding?.rightFighterFlagMain?.visibility = View.GONE
            binding?.rightFighterFlagNonMain?.visibility = View.GONE
        }
        else {
            binding?.rightFighterFlagMain?.setVisibleOrGone(isMainEventUiDisplayed(fight))
            binding?.rightFighterFlagNonMain?.setVisibleOrGone(!isMainEventUiDisplayed(fight))
            val flagImageView = if (isMainEventUiDisplayed(fight)) binding?.rightFighterFlagMain else binding?.rightFighterFlagNonMain
            if (flagImageView != null) {
                bindFlag(flagImageView, fighter?.flagUrl, fight)

                // anchor the main event flag below the indicator barrier
                if (isMainEventUiDisplayed(fight)) {
                    val params = flagImageView.layoutParams as ConstraintLayout.LayoutParams
                    params.topToBottom = binding?.rightFighterIndicatorBottomBarrier?.id ?: 0
                    flagImageView.layoutParams = params
                }
            }
        }

        // image
        if (DebugSettingsRepository.shouldUseUfcGenericFighterImages() || fighter?.useImagePlaceholder == true) {
            binding?.rightFighterImage?.setImageResource(
                PlayerImageHelper.getFighterTorsoDefaultImage(fight.weightClassGender,
                    FightCorner.BLUE_CORNER))
        } else if (fight.blueCornerFighter?.imageUrl != null) {
            bindFighterImage(binding?.rightFighterImage, fight.blueCornerFighter?.imageUrl, fight,
                FightCorner.BLUE_CORNER, binding?.rightFighterImage)
        } else {
            binding?.rightFighterImage?.setImageResource(
                PlayerImageHelper.getFighterTorsoDefaultImage(fight.weightClassGender,
                    FightCorner.BLUE_CORNER))
        }
    }


    /**
     * Does nothing if there is no bound context. Otherwise it builds a URL cropped to the top
     * sixty percent at the chosen width factor, adds the MMA fallback parameter, and loads it
     * through GlideWrapper. Both callers pass the same view as imageView and correspondingDefault,
     * so on failure the view is first hidden and then shown again holding the default torso.
     */
    private fun bindFighterImage(imageView: ImageView?,
                                 baseFighterUrl: String?,
                                 fight: MMAFightCard,
                                 weightClassCorner: FightCorner,
                                 correspondingDefault: ImageView?) {

        val context = binding?.root?.context ?: return

        // the width factor for the cropped image depends on whether the main event layout is shown
        val width = if (isMainEventUiDisplayed(fight)) MAIN_IMAGE_WITDTH_FACTOR else NON_MAIN_IMAGE_WIDTH_FACTOR
        val cropped = ImageHelper.getImageUrlForCropToDisplayTopSixtyPercent(context,
            baseFighterUrl.orEmpty(), width)

        GlideWrapper.loadInto(context, ImageHelper.addFallbackNoParamForMMAImages(cropped), imageView, object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, m: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                imageView?.visibility = View.GONE

                correspondingDefault?.visibility = View.VISIBLE
                correspondingDefault?.setImageResource(PlayerImageHelper.getFighterTorsoDefaultImage(fight.weightClassGender, weightClassCorner))
                // Returning true marks the failure as handled, so Glide doesn't put its own error
                // drawable on the target.
                return true
            }

            override fun onResourceReady(resource: Drawable?, m: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                // The check uses the fight captured when the request was made, compared with
                // whatever is bound now.
                val isSameModel = isBoundToModel(fight)
                // The image may arrive long after it was requested, so the view may be bound to a different model by now
                if (isSameModel) {
                    correspondingDefault?.visibility = View.GONE
                    imageView?.setImageResource(PlayerImageHelper.getFighterTorsoDefaultImage(fight.weightClassGender, weightClassCorner))
                    imageView?.visibility = View.VISIBLE
                }

                // Must return false here to continue glide's into()
                return false
            }
        })
    }

    private fun bindFlag(imageView: ImageView, flagUrl: String?, fight: MMAFightCard) {
        // A null URL hides the flag without starting a request, so no empty or stale image is left
        // in its place.
        if (flagUrl == null) {
            imageView.visibility = View.GONE
            return
        }

        // The flag is rounded with the radius read at construction, and the listener below decides
        // whether it is shown once loading ends.
        val requestOptions = RequestOptions().transform(RoundedCorners(borderRadius2))
        Glide.with(imageView.context)
            .load(flagUrl)
            .apply(requestOptions)
            .listener(getFlagRequestedListener(imageView, fight))
            .into(imageView)
    }

    private fun getFlagRequestedListener(flag: ImageView, fight: MMAFightCard) : RequestListener<Drawable> {
        return object : RequestListener<Drawable> {
            override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                val isSameModel = isBoundToModel(fight)
                // The image may arrive long after it was requested, so the view may be bound to a different model by now
                if (isSameModel) {
                    // The drawable is set here as well as by Glide's own into(), so the flag turns
                    // visible in the same step it gets its image.
                    flag.setImageDrawable(resource)
                    flag.visibility = View.VISIBLE
                }
                // Must return false here to continue glide's into()
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                val isSameModel = isBoundToModel(fight)
                // Return true here so we don't put up a broken flag icon. GONE to make sure layout holes don't
                // get left behind
                if (isSameModel) {
                    // The foreground is cleared so that no overlay stays on a flag that has been
                    // hidden.
                    flag.foreground = null
                    flag.visibility = View.GONE
                }
                return true
            }
        }
    }


    /**
     * Compares by eventCbsId rather than by identity, so a new instance of the same fight still
     * counts as bound. It returns false before the first bind.
     */
    internal fun isBoundToModel(fight: MMAFightCard): Boolean {
        return this.fight != null && this.fight!!.eventCbsId == fight.eventCbsId
    }

    /**
     * The constructor's force flag overrides the model, so a forced helper takes every main-event
     * branch: flag variant, barrier anchor, 67 width factor and vs background.
     */
    private fun isMainEventUiDisplayed(fight: MMAFightCard): Boolean {
        return isMainEventUiForced || fight.isMainEvent
    }

    /**
     * bindFighterImage picks between these two through isMainEventUiDisplayed, so forced
     * main-event UI also crops at 67.
     */
    companion object {
        // used in ImageHelper when constructing url for the images
        const val MAIN_IMAGE_WITDTH_FACTOR : Int = 67
        const val NON_MAIN_IMAGE_WIDTH_FACTOR : Int = 100
    }

}
