/*
 * Shows the header row of a home card: a logo, a title, a live badge or age label, a follow button
 * and an optional second row whose labels take turns. bind stores the payload, the tracking
 * location and the label flag in fields, then runs the bindX helpers, each reading those fields
 * again. The related content sets the logo, title and click action, checked in the same order each
 * time: social, then team, then league, then channel or a fallback. The second row rotates through
 * its labels with a repeating posted Runnable, stopped on detach and started again on attach.
 */
package com.cydevia.leaguesections.home.common.ui.views

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView.ScaleType.CENTER
import android.widget.ImageView.ScaleType.CENTER_CROP
import android.widget.ImageView.ScaleType.CENTER_INSIDE

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cydevia.common.CenteredImageSpan
import com.cydevia.data.Configuration
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.home.common.viewmodel.model.SocialType
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ContentMetaDataViewBinding

/**
 * Meta data view for home cards.
 * Layout (top to bottom):
 * - LIVE badge (when updating live)
 * - Logo + Title + Follow CTA/age badge
 * - Optional second row: Trending label, @handle and Following label
 *   - Cycles through the present items with a crossfade; hidden if none is present
 */
class ContentMetaDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates with attachToParent true, so the layout's views become children of this FrameLayout
     * straight away and are reachable through binding from construction onward.
     */
    private val binding = ContentMetaDataViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Only bindClickListener reads this, so a listener set after bind has no effect on the row
     * click until the next bind call that gets past the equality check.
     */
    private var onContentMetaDataClickedListener: OnContentMetaDataClickedListener? = null
    /**
     * Null until the first bind; every bindX helper reads it through safe calls, so any of them
     * run before bind falls back to its empty or default branch.
     */
    private var boundModel: ContentMetaDataPayload? = null
    /**
     * Passed to every listener callback at click time rather than when the listener is set, so a
     * rebind with a new location is picked up by handlers already registered.
     */
    private var boundModuleLocationForTracking: HomeTrackingModuleLocation? = null
    /**
     * Stored only for the equality check in bind; bindSecondRow gets the flag as an argument
     * instead.
     */
    private var boundSuppressFollowingLabel: Boolean = false

    /**
     * Replaces any earlier listener; pass it before bind so bindClickListener can set up the row
     * click.
     */
    fun setOnContentMetaDataClickedListener(listener: OnContentMetaDataClickedListener) {
        this.onContentMetaDataClickedListener = listener
    }

    /**
     * Registered once for the view's lifetime. The lambda looks up the team from boundModel when
     * tapped, so it stays correct after rebinding and does nothing when no team is bound.
     */
    init {
        binding.metadataFollowTeamCta.apply {
            setOnClickListener {
                boundModel?.relatedContent?.relatedTeam?.let {
                    onContentMetaDataClickedListener?.onFollowTeamCtaClicked(it.dbTeam, boundModuleLocationForTracking)
                }
            }
        }
    }

    /**
     * Fixed order of all three second-row views, used to reset and cancel them together; the cycle
     * order comes from the items built in bindSecondRow.
     */
    private val secondRowViews: List<View> by lazy {
        listOf(binding.metadataTrendingLabel, binding.metadataHandle, binding.metadataFollowingLabel)
    }
    /**
     * Empty unless two or more labels are rotating; onAttachedToWindow and advanceSecondRowCycle
     * use its size to decide whether a cycle is active.
     */
    private var cycleItems: List<View> = emptyList()
    /**
     * Index into cycleItems of the label now fully shown.
     */
    private var cycleIndex = 0
    /**
     * One shared instance, so removeCallbacks can cancel a pending step by identity before a new
     * one is posted.
     */
    private val cycleRunnable = Runnable { advanceSecondRowCycle() }

    /**
     * Order matters: the fields must be set before the helpers run, since each helper reads
     * boundModel rather than taking the payload.
     */
    fun bind(
        payload: ContentMetaDataPayload,
        moduleLocationForTracking: HomeTrackingModuleLocation? = null,
        suppressFollowingLabel: Boolean = false
    ) {
        // Payload is compared by equality but the tracking location by identity. A call that
        // differs in suppressFollowingLabel is bound again so the second row reflects the flag.
        if ((boundModel == payload) && (boundModuleLocationForTracking === moduleLocationForTracking) && (boundSuppressFollowingLabel == suppressFollowingLabel)) {
            // Already bound, no changes required.
            return
        }

        boundModel = payload
        boundModuleLocationForTracking = moduleLocationForTracking
        boundSuppressFollowingLabel = suppressFollowingLabel

        bindClickListener()

        bindLogo()
        bindTitle()
        bindLiveIndicator()
        bindAge()
        bindFollowTeamCta()
        bindSecondRow(suppressFollowingLabel)
    }

    /**
     * The row click goes to the team first and then the league, matching the title's order, and
     * the title text at click time is passed along as the display name.
     */
    private fun bindClickListener() {
        // When safeLet returns null, taken here as the block not running because the listener or
        // model is null, the check below clears the click instead.
        val didSetOnClickListener = SafeLet.safeLet(onContentMetaDataClickedListener, boundModel) { listener, model ->
            val socialData = model.relatedContent.relatedSocial
            val teamData = model.relatedContent.relatedTeam
            val leagueData = model.relatedContent.relatedLeague
            if(socialData != null) {
                // No click action for social cards.
                clearClickListener()
            }
            else if (teamData != null) {
                // teamData is captured by the lambda, so the click uses the team from this bind
                // even if boundModel changes without this method running again.
                setOnClickListener { listener.onTeamClicked(teamData.dbTeam.cbsId, teamData.dbTeam.leagueInt, binding.metadataTitle.text.toString(), boundModuleLocationForTracking) }
                isEnabled = true
            }
            else if (leagueData != null) {
                setOnClickListener { listener.onArenaClicked(leagueData.arenaId, binding.metadataTitle.text.toString(), boundModuleLocationForTracking) }
                isEnabled = true
            }
            else {
                //relatedChannel only or nothing related - no action.
                clearClickListener()
            }
        } != null

        // Covers a missing listener, so a view reused from an earlier bind doesn't keep that
        // bind's click handler.
        if (!didSetOnClickListener) {
            clearClickListener()
        }
    }

    /**
     * Disabling matters as well as removing the listener: onTouchEvent returns false while
     * disabled, so touches are not consumed by this view.
     */
    private fun clearClickListener() {
        setOnClickListener(null)
        isEnabled = false
    }

    /**
     * Social content takes priority over a team or league for the title, even when both are
     * present in relatedContent.
     */
    private fun bindTitle() {
        val social = boundModel?.relatedContent?.relatedSocial
        val relatedTeam = boundModel?.relatedContent?.relatedTeam
        val relatedLeague = boundModel?.relatedContent?.relatedLeague
        when {
            social != null -> {
                when (social.socialType) {
                    SocialType.TWITTER -> {
                        val displayName = context.getString(
                            R.string.meta_data_user_name_with_social,
                            social.displayUserName
                        )
                        // Starts with the formatted display string; its last character is later
                        // replaced by the logo image span.
                        val spannableText = SpannableStringBuilder(displayName)
                        val accentColor = ArrowheadThemeUtils.getAccentColor(context)
                        // Colors the first displayUserName.length characters with the theme accent
                        // color.
                        spannableText.setSpan(ForegroundColorSpan(accentColor), 0, social.displayUserName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        // If the drawable can't be loaded, the title keeps the accent-colored text
                        // without an icon.
                        AppCompatResources.getDrawable(context, R.drawable.ic_x_logo)
                            ?.also { vector ->
                                vector.setBounds(0, 0, vector.intrinsicWidth, vector.intrinsicHeight)
                                // ImageSpan with ALIGN_CENTER only exists from API 29 (Q); older
                                // devices use the project's CenteredImageSpan instead.
                                val imageSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    ImageSpan(vector, DynamicDrawableSpan.ALIGN_CENTER)
                                }
                                else {
                                    CenteredImageSpan(vector)
                                }
                                // Covers only the final character, so that character is drawn as
                                // the icon instead of as text.
                                spannableText.setSpan(imageSpan, spannableText.length - 1, spannableText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                        binding.metadataTitle.text = spannableText
                    }
                    SocialType.SPRINKLR -> {
                        binding.metadataTitle.text = social.displayUserName
                    }
                    SocialType.BETTING -> {
                        binding.metadataTitle.text = social.displayUserName
                    }
                }
            }
            relatedTeam != null -> {
                binding.metadataTitle.text = relatedTeam.dbTeam.fullName
            }
            relatedLeague != null -> {
                binding.metadataTitle.text = relatedLeague.displayName
            }
            else -> {
                // Reached when there is no social, team or league; a channel gives its network
                // name, otherwise a string resource fallback.
                val relatedChannel = boundModel?.relatedContent?.relatedChannel
                if (relatedChannel != null) {
                    binding.metadataTitle.text = relatedChannel.networkName
                }
                else {
                    binding.metadataTitle.text = context.getString(R.string.meta_data_title_fallback)
                }
            }
        }
    }

    /**
     * The container's visibility is what onAttachedToWindow checks later to decide whether to
     * restart the animation.
     */
    private fun bindLiveIndicator() {
        val shouldShow = boundModel?.isUpdatingLive == true
        binding.metadataLiveContainer.setVisibleOrGone(shouldShow)
        if (shouldShow) {
            startLiveAnimation()
        }
        else {
            stopLiveAnimation()
        }
    }

    /**
     * The age is hidden while updating live, so the live badge and the age never show together; a
     * null or empty age also hides it.
     */
    private fun bindAge() {
        val age = boundModel?.contentAge
        binding.metadataAge.text = age
        binding.metadataAge.setVisibleOrGone(
            boundModel?.isUpdatingLive != true && !age.isNullOrEmpty()
        )
    }

    /**
     * Any cycle from an earlier bind is cancelled first, so a stale Runnable can't fade views for
     * the new payload.
     */
    private fun bindSecondRow(suppressFollowingLabel: Boolean) {
        cancelSecondRowCycle()

        val socialHandle = boundModel?.relatedContent?.relatedSocial?.userHandle
        // Set to an empty string when there is no handle so a reused view can't show an earlier
        // card's handle.
        binding.metadataHandle.text = socialHandle ?: ""

        // Reset every second-row view to hidden and transparent before choosing which to show.
        secondRowViews.forEach {
            // Cancelling first stops a crossfade still running from cancelling this reset by
            // animating alpha back afterwards.
            it.animate().cancel()
            it.alpha = 0f
            it.isVisible = false
            // Hidden labels are also kept out of accessibility, so a screen reader only announces
            // the label that is showing.
            it.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }

        // The order added here is the display order, for example trending, then handle, then
        // following when all three apply.
        val items = buildList {
            if (boundModel?.isTrending == true) add(binding.metadataTrendingLabel)
            if (!socialHandle.isNullOrEmpty()) add(binding.metadataHandle)
            // Following needs a team, an explicit followed flag of true and no suppression; the
            // follow button uses the opposite flag, so the two are not shown together.
            if (boundModel?.relatedContent?.relatedTeam != null && boundModel?.isRelatedTeamFollowed == true && !suppressFollowingLabel) add(binding.metadataFollowingLabel)
        }

        if (items.isEmpty()) {
            // With no second row, the title may use two lines in its place.
            binding.metadataTitle.maxLines = 2
            binding.metadataSecondRowContainer.isVisible = false
            return
        }

        binding.metadataTitle.maxLines = 1
        binding.metadataSecondRowContainer.isVisible = true
        // All present labels are made visible at once and told apart only by alpha, so the row's
        // size stays the same while they rotate.
        items.forEach { it.isVisible = true }
        items.first().alpha = 1f
        items.first().importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
        // A single label is shown without a cycle, and cycleItems stays empty from the cancel
        // above.
        if (items.size > 1) {
            cycleItems = items
            cycleIndex = 0
            postDelayed(cycleRunnable, SECOND_ROW_DISPLAY_DURATION_MS)
        }
    }

    /**
     * The guard stops a leftover Runnable from running after cancelSecondRowCycle emptied the
     * list.
     */
    private fun advanceSecondRowCycle() {
        if (cycleItems.size < 2) return

        val outgoing = cycleItems[cycleIndex]
        // Wraps round; with three items the index goes 0, 1, 2, then back to 0.
        val nextIndex = (cycleIndex + 1) % cycleItems.size
        val incoming = cycleItems[nextIndex]
        cycleIndex = nextIndex

        outgoing.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        incoming.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
        // Crossfade via alpha only; both views stay visible.
        outgoing.animate().alpha(0f).setDuration(SECOND_ROW_FADE_DURATION_MS).start()
        incoming.animate().alpha(1f).setDuration(SECOND_ROW_FADE_DURATION_MS).start()

        // The delay includes the fade: after a 400 ms fade, the next step runs 4400 ms later,
        // giving each label 4000 ms fully shown.
        postDelayed(cycleRunnable, SECOND_ROW_DISPLAY_DURATION_MS + SECOND_ROW_FADE_DURATION_MS)
    }

    private fun cancelSecondRowCycle() {
        removeCallbacks(cycleRunnable)
        cycleItems = emptyList()
        cycleIndex = 0
    }

    /**
     * Picks the dark or light animation when the posted block runs, not when this is called, so
     * the theme in effect at that moment decides.
     */
    private fun startLiveAnimation() {
        // Start on the next message loop rather than immediately.
        binding.liveAnimation.post {
            val animationRes = when {
                Configuration.isDarkTheme() -> R.raw.live_pulse_dark_lottie
                else -> R.raw.live_pulse_light_lottie
            }

            binding.liveAnimation.setAnimation(animationRes)
            // Loops forever; it stops only through pauseAnimation in stopLiveAnimation or
            // onDetachedFromWindow.
            binding.liveAnimation.repeatCount = LottieDrawable.INFINITE
            binding.liveAnimation.playAnimation()
        }
    }

    private fun stopLiveAnimation() {
        binding.liveAnimation.pauseAnimation()
    }

    /**
     * Detaching cancels the crossfade and the posted step, which may leave alphas partway through
     * a fade, so both are set again here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (cycleItems.size > 1) {
            // Re-sync alpha and accessibility to cycleIndex, then restart the cycle.
            cycleItems.forEachIndexed { index, view ->
                view.alpha = if (index == cycleIndex) 1f else 0f
                view.importantForAccessibility = if (index == cycleIndex) {
                    IMPORTANT_FOR_ACCESSIBILITY_AUTO
                } else {
                    IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                }
            }
            // Removed first so a step already pending doesn't run twice; the restart waits only
            // the display time, as the alphas are already final.
            removeCallbacks(cycleRunnable)
            postDelayed(cycleRunnable, SECOND_ROW_DISPLAY_DURATION_MS)
        }
        // Restarts the pulse paused on detach, but only if the live badge is still showing.
        if (binding.metadataLiveContainer.isVisible) {
            startLiveAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(cycleRunnable)
        secondRowViews.forEach { it.animate().cancel() } // cancel any in-progress crossfade
        binding.liveAnimation.pauseAnimation()
    }

    /**
     * A disabled row declines the whole gesture, so touches are not consumed by this view.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) return false
        return super.onTouchEvent(event)
    }

    /**
     * Padding and scale type are reset on every bind because the view may be reused; branches that
     * need something else override them below.
     */
    private fun bindLogo() {
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_25)
        binding.metadataLogo.setPadding(padding, padding, padding, padding)
        binding.metadataLogo.scaleType = CENTER

        val social = boundModel?.relatedContent?.relatedSocial
        val relatedTeam = boundModel?.relatedContent?.relatedTeam
        val relatedLeague = boundModel?.relatedContent?.relatedLeague

        when {
            social != null -> {
                // A bundled image resource takes priority over a user image URL, and either one
                // over the default avatar for each social type.
                val userImageRes = social.userImageRes
                if (userImageRes != null) {
                    binding.metadataLogo.scaleType = CENTER_INSIDE
                    binding.metadataLogo.background?.setTint(ContextCompat.getColor(binding.metadataLogo.context, R.color.brand_light))
                    binding.metadataLogo.setImageResource(userImageRes)
                }
                else {
                    val userImageUrl = social.userImageUrl
                    if (userImageUrl != null) {
                        // The remote avatar fills the view without padding and is cropped and
                        // rounded to the border_radius_8 dimension.
                        binding.metadataLogo.setPadding(0, 0, 0, 0)
                        binding.metadataLogo.scaleType = CENTER_CROP
                        GlideWrapper.loadWith(binding.metadataLogo.context, userImageUrl)
                            .apply(RequestOptions().transform(RoundedCorners(resources.getDimensionPixelSize(R.dimen.border_radius_8))))
                            .into(binding.metadataLogo)
                        // Transparent background behind the rounded image.
                        binding.metadataLogo.background?.setTint(ContextCompat.getColor(context, R.color.transparent))
                    }
                    else {
                        when (social.socialType) {
                            SocialType.TWITTER -> {
                                binding.metadataLogo.scaleType = CENTER_INSIDE
                                binding.metadataLogo.setImageResource(R.drawable.ic_x_avatar)
                                binding.metadataLogo.background?.setTint(ContextCompat.getColor(context, R.color.brand_twitter_avatar))
                            }
                            SocialType.SPRINKLR -> {
                                binding.metadataLogo.scaleType = CENTER_INSIDE
                                binding.metadataLogo.background?.setTint(ContextCompat.getColor(binding.metadataLogo.context, R.color.brand_light))
                                binding.metadataLogo.setImageResource(R.drawable.cbs_sports_logo_2_lines)
                            }
                            SocialType.BETTING -> {
                                binding.metadataLogo.scaleType = CENTER_INSIDE
                                binding.metadataLogo.background?.setTint(ContextCompat.getColor(context, R.color.brand_sportsline))
                                binding.metadataLogo.setImageResource(R.drawable.ic_sportsline_icon_white)
                            }
                        }
                    }
                }
            }
            relatedTeam != null -> {
                val logoUrl = relatedTeam.dbTeam.logoUrl
                // Holds Unit when setTint ran and null when there was no URL or the logo has no
                // background, which decides the fallback below.
                val logoTinted = if (logoUrl != null) {
                    GlideLogoWrapper.loadLogo(
                        VersionLeagueSignature(relatedTeam.dbTeam.leagueInt),
                        binding.metadataLogo,
                        logoUrl
                    )

                    // Uses the team's primary color when it has one, otherwise the theme's
                    // tertiary surface color.
                    relatedTeam.dbTeam.primaryColorInt?.let {
                        binding.metadataLogo.background?.setTint(it)
                    } ?: binding.metadataLogo.background?.setTint(ArrowheadThemeUtils.getTertiarySurfaceColor(binding.metadataLogo.context))
                }
                else {
                    null
                }
                // Fall back to the default logo when no logo url or no background to tint.
                if (logoTinted == null) {
                    binding.metadataLogo.setImageResource(R.drawable.cbs_sports_logo_2_lines)
                    binding.metadataLogo.background?.setTint(ContextCompat.getColor(binding.metadataLogo.context, R.color.brand_light))
                }
            }
            relatedLeague != null -> {
                // The argument is passed as true; what it selects depends on getLeagueLogoUrl,
                // which isn't defined in this class.
                val logoUrl = relatedLeague.getLeagueLogoUrl(true)
                val logoTinted = if (logoUrl != null) {
                    GlideLogoWrapper.loadLogo(
                        VersionLeagueSignature("league"),
                        binding.metadataLogo,
                        logoUrl
                    )
                    relatedLeague.leagueColorInt?.let {
                        binding.metadataLogo.background?.setTint(it)
                    } ?: binding.metadataLogo.background?.setTint(ArrowheadThemeUtils.getTertiarySurfaceColor(binding.metadataLogo.context))
                }
                else {
                    null
                }
                // Fall back to the default logo when no logo url or no background to tint.
                if (logoTinted == null) {
                    binding.metadataLogo.setImageResource(R.drawable.cbs_sports_logo_2_lines)
                    binding.metadataLogo.background?.setTint(ContextCompat.getColor(binding.metadataLogo.context, R.color.brand_light))
                }
            }
            else -> {
                // A channel with a logo URL loads it on the light brand background; otherwise the
                // default logo and the same background are used.
                val logoUrl = boundModel?.relatedContent?.relatedChannel?.networkLogoUrl
                if (logoUrl != null) {
                    GlideWrapper.loadWith(binding.metadataLogo.context, logoUrl).into(binding.metadataLogo)
                    binding.metadataLogo.background?.setTint(ContextCompat.getColor(binding.metadataLogo.context, R.color.brand_light))
                }
                else {
                    binding.metadataLogo.setImageResource(R.drawable.cbs_sports_logo_2_lines)
                    binding.metadataLogo.background?.setTint(ContextCompat.getColor(binding.metadataLogo.context, R.color.brand_light))
                }
            }
        }
    }

    private fun bindFollowTeamCta() {
        val relatedTeam = boundModel?.relatedContent?.relatedTeam
        val social = boundModel?.relatedContent?.relatedSocial
        // Shown only for team content without a social source and with the followed flag
        // explicitly false; a null flag hides it.
        val isVisible = social == null && relatedTeam != null && boundModel?.isRelatedTeamFollowed == false

        binding.metadataFollowTeamCta.setVisibleOrGone(isVisible)
    }

    companion object {
        /**
         * How long each second-row label stays fully shown before the next crossfade.
         */
        private const val SECOND_ROW_DISPLAY_DURATION_MS = 4000L
        /**
         * Duration of each crossfade, added to the display time when the next step is scheduled.
         */
        private const val SECOND_ROW_FADE_DURATION_MS = 400L
    }
}
