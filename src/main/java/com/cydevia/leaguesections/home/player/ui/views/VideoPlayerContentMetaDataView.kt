/*
 * Shows where a video comes from: a logo, a title, a follow-team button and a second row that can
 * rotate between a user handle and a "Following" label. bind() stores the payload and tracking
 * location, then runs the click, logo, title, follow-button and second-row steps, each of which
 * reads boundModel. Most steps check the related content in the order social, team, league,
 * channel, then fall back to defaults. The second row's rotation is driven by one Runnable posted
 * on this view, which shares cycleItems and cycleIndex with the attach and detach callbacks.
 */
package com.cydevia.leaguesections.home.player.ui.views

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cydevia.common.CenteredImageSpan
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataPayload
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.viewmodel.model.SocialType
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.VideoPlayerContentMetaDataViewBinding

/**
 * A reusable view for displaying metadata about a video's source e.g. the team, league, channel or social user.
 * Displays:
 *  - the source's logo image
 *  - the source's name
 *  - an optional second row cycling between the user handle and the "Following" label
 *
 * Clickable Attributes:
 *  - follow team button (calls listener method with associated team data)
 *  - the view itself for a team or league (calls listener method to open it)
 */
@Suppress("JoinDeclarationAndAssignment")
class VideoPlayerContentMetaDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Last bound payload; it is compared in bind to skip repeat work, and the click lambdas read
     * it at click time, not bind time.
     */
    private var boundModel: ContentMetaDataPayload? = null
    /**
     * Passed to every listener callback; because it is read when the click happens, a later bind
     * changes what an earlier-set handler reports.
     */
    private var boundModuleLocationForTracking: HomeTrackingModuleLocation? = null

    /**
     * Inflated with attachToRoot true, so the children exist before the init block below, which
     * runs after this initializer because it is declared later.
     */
    private val binding = VideoPlayerContentMetaDataViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var onContentMetaDataClickedListener: OnContentMetaDataClickedListener? = null

    /**
     * Index into cycleItems of the item currently shown; it is only meaningful while cycleItems
     * holds two or more views.
     */
    private var cycleIndex = 0
    /**
     * Empty unless a rotation is active; it is kept across detach so that reattaching can resume
     * at the same item.
     */
    private var cycleItems: List<View> = emptyList()
    /**
     * Every view that can appear in the second row, whether or not it has content; used to reset
     * state on bind and to stop animations on detach.
     */
    private val secondRowViews: List<View> by lazy {
        listOf(binding.metadataHandle, binding.metadataFollowingLabel)
    }
    /**
     * A single instance is reused so that removeCallbacks can find and cancel exactly the callback
     * that postDelayed queued.
     */
    private val cycleRunnable = Runnable {
        advanceSecondRowCycle()
    }

    init {
        // Reads the bound team when tapped; nothing happens when there is no related team or no
        // listener at that moment.
        binding.metadataFollowTeamCta.setOnClickListener {
            val relatedTeam = boundModel?.relatedContent?.relatedTeam
            if (relatedTeam != null) {
                onContentMetaDataClickedListener?.onFollowTeamCtaClicked(
                    relatedTeam.dbTeam,
                    this.boundModuleLocationForTracking
                )
            }
        }
    }

    /**
     * The root-view click handler captures the listener during bind, so a listener set after bind
     * only takes effect on the next bind that is not skipped.
     */
    fun setOnContentMetaDataClickedListener(listener: OnContentMetaDataClickedListener) {
        onContentMetaDataClickedListener = listener
    }

    /**
     * Bind the data payload for [ContentMetaDataPayload] and sets all ui values.
     *
     * @param payload The payload to bind.
     * @param moduleLocationForTracking  Optional module location for follow events.
     * @param suppressFollowingLabel When true, do not show the "Following" row.
     */
    fun bind(
        payload: ContentMetaDataPayload,
        moduleLocationForTracking: HomeTrackingModuleLocation? = null,
        suppressFollowingLabel: Boolean = false
    ) {
        // skip rebinding model is already bound
        if (boundModel == payload && boundModuleLocationForTracking == moduleLocationForTracking) {
            // suppressFollowingLabel is not part of this check, so a call that only changes that
            // flag leaves the old second row in place.
            return
        }

        boundModel = payload
        boundModuleLocationForTracking = moduleLocationForTracking

        // Each step reads boundModel, so the assignments above must come first; bindSecondRow also
        // cancels any rotation left from the previous payload.
        bindClickListener()
        bindLogo()
        bindTitle()
        bindFollowTeamCta()
        bindSecondRow(suppressFollowingLabel)
    }

    private fun bindClickListener() {
        // Source priority is social, then team, then league; a social source disables the root
        // click even if a team or league is also present.
        val didBindClickLis = SafeLet.safeLet(onContentMetaDataClickedListener, boundModel) { onContentMetaDataClickedListener, bModel ->
            val social = bModel.relatedContent?.relatedSocial
            val team = bModel.relatedContent?.relatedTeam
            val league = bModel.relatedContent?.relatedLeague
            if (social != null) {
                clearClickListener()
            } else if (team != null) {
                setOnClickListener {
                    // Sends the title as currently displayed, which bindTitle has set to the
                    // team's full name for a team without a social source.
                    onContentMetaDataClickedListener.onTeamClicked(
                        team.dbTeam.cbsId,
                        team.dbTeam.leagueInt,
                        binding.metadataTitle.text.toString(),
                        boundModuleLocationForTracking
                    )
                }
                // Enabling is needed because onTouchEvent drops every touch while the view is
                // disabled.
                isEnabled = true
            } else if (league != null) {
                setOnClickListener {
                    onContentMetaDataClickedListener.onArenaClicked(
                        league.arenaId,
                        binding.metadataTitle.text.toString(),
                        boundModuleLocationForTracking
                    )
                }
                isEnabled = true
            } else {
                clearClickListener()
            }
        }

        // A null result from safeLet is treated as the block not having run, so the root click is
        // cleared instead of keeping a handler from an earlier payload.
        if (didBindClickLis == null) {
            clearClickListener()
        }
    }

    private fun clearClickListener() {
        // The view is also disabled so that onTouchEvent returns false and touches are not
        // consumed by this view.
        setOnClickListener(null)
        isEnabled = false
    }

    /**
     * Uses the same source priority as the logo: social, team, league, channel, then a fallback
     * string resource.
     */
    private fun bindTitle() {
        val boundModel = boundModel
        val relatedContent = boundModel?.relatedContent
        val social = relatedContent?.relatedSocial
        if (social != null) {
            when (social.socialType) {
                SocialType.TWITTER -> {


                    // Create the SpannableStringBuilder with the text
                    val text = context.getString(R.string.meta_data_user_name_with_social, social.displayUserName)
                    // The string resource formats displayUserName into a longer text that the
                    // spans below decorate.
                    val spannable = SpannableStringBuilder(text)

                    // Color the user name with the accent color
                    val blue = ArrowheadThemeUtils.getAccentColor(context)
                    // Colors the first displayUserName.length characters, which covers the name
                    // only when the formatted string begins with it; for the name "abc" the span
                    // is 0 to 3.
                    spannable.setSpan(
                        ForegroundColorSpan(blue),
                        0,
                        social.displayUserName.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    // A null drawable skips the icon, and the colored text is still shown.
                    val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_x_logo)

                    // The ImageSpan covers the final character of the formatted text, so that
                    // character draws as the logo; for a 10-character text the span is 9 to 10.
                    if (drawable != null) {
                        // Set bounds to match the specified size
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

                        // Create the ImageSpan with the specified alignment
                        val imageSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // API 29 and later has built-in centered alignment; older versions use
                            // CenteredImageSpan for the same layout.
                            ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
                        } else {
                            CenteredImageSpan(drawable)
                        }

                        // Replace the last character of the text with the ImageSpan
                        spannable.setSpan(
                            imageSpan,
                            spannable.length - 1,
                            spannable.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }

                    // Set the spannable to the TextView
                    binding.metadataTitle.text = spannable
                }

                // Sprinklr and betting sources show the plain display name with no color or icon.
                SocialType.SPRINKLR -> binding.metadataTitle.text = social.displayUserName
                SocialType.BETTING -> {
                    binding.metadataTitle.text = social.displayUserName
                }
            }
            // Returning here keeps a social source's title even when a team or league is also
            // attached.
            return
        }

        val team = relatedContent?.relatedTeam
        if (team != null) {
            // Display team name
            binding.metadataTitle.text = team.dbTeam.fullName
            return
        }

        val league = relatedContent?.relatedLeague
        if (league != null) {
            binding.metadataTitle.text = league.displayName
            return
        }

        val network = relatedContent?.relatedChannel
        if (network != null) {
            binding.metadataTitle.text = network.networkName
            return
        }

        // Reached only when there is no social, team, league or channel.
        binding.metadataTitle.text = context.getString(R.string.meta_data_title_fallback)
    }

    private fun bindSecondRow(suppressFollowingLabel: Boolean) {
        // Cancels first so that a pending Runnable from an earlier bind cannot advance the new
        // list.
        cancelSecondRowCycle()

        val relatedContent = boundModel?.relatedContent
        val handle = relatedContent?.relatedSocial?.userHandle

        // Cleared to empty when there is no social handle, so no stale text remains from a reused
        // view.
        binding.metadataHandle.text = handle ?: ""

        // Reset all cycling views to hidden state
        for (view in secondRowViews) {
            // Running fades are cancelled before alpha is set, so a fade in progress cannot raise
            // a hidden view back to full alpha.
            view.animate().cancel()
            view.alpha = 0f
            view.visibility = View.GONE
            view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        // Build list of views that have content
        val views = mutableListOf<View>()

        // An empty handle counts as no handle, so a blank row never enters the rotation.
        if (!handle.isNullOrEmpty()) {
            views.add(binding.metadataHandle)
        }

        // The team value itself is unused; this requires a related team, a followed flag that is
        // exactly true, and no suppression, and is false otherwise.
        val isFollowedTeam = boundModel?.relatedContent?.relatedTeam?.let {
            boundModel?.isRelatedTeamFollowed == true && !suppressFollowingLabel
        } ?: false
        if (isFollowedTeam) {
            views.add(binding.metadataFollowingLabel)
        }

        // With neither a handle nor a followed team, the title gets a second line and the row
        // container is hidden.
        if (views.isEmpty()) {
            // Nothing to show — give title room for 2 lines and hide the container
            binding.metadataTitle.maxLines = 2
            binding.metadataSecondRowContainer.visibility = View.GONE
            return
        }

        // Restrict title to 1 line and show the second row container.
        binding.metadataTitle.maxLines = 1
        binding.metadataSecondRowContainer.visibility = View.VISIBLE

        // Show all active views
        for (view in views) {
            // Every active view becomes visible, but they stay at alpha 0 and hidden from
            // accessibility unless they are the first item below.
            view.visibility = View.VISIBLE
        }

        // Display the first item
        views.first().alpha = 1f
        views.first().importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO

        // Only run the cycle timer if there are multiple items to rotate through
        if (views.size > 1) {
            cycleItems = views
            cycleIndex = 0
            // The first switch happens after 4000 ms of display.
            postDelayed(cycleRunnable, SECOND_ROW_DISPLAY_DURATION_MS)
        }
    }

    private fun advanceSecondRowCycle() {
        // Guards against a Runnable that runs after the list was cleared or reduced to one item.
        if (cycleItems.size < 2) return

        val outgoing = cycleItems[cycleIndex]
        // The index wraps around; with two items it goes 0, 1, 0, and so on.
        val nextIndex = (cycleIndex + 1) % cycleItems.size
        val incoming = cycleItems[nextIndex]
        cycleIndex = nextIndex

        // Prevent accessibility services from announcing the outgoing (fading out) element
        outgoing.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        incoming.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO

        outgoing.animate()
            .alpha(0f)
            .setDuration(SECOND_ROW_FADE_DURATION_MS)
            .start()

        incoming.animate()
            .alpha(1f)
            .setDuration(SECOND_ROW_FADE_DURATION_MS)
            .start()

        // The delay is 4400 ms: the 400 ms fade plus 4000 ms of the new item at full alpha.
        postDelayed(cycleRunnable, SECOND_ROW_DISPLAY_DURATION_MS + SECOND_ROW_FADE_DURATION_MS)
    }

    private fun cancelSecondRowCycle() {
        // Clearing cycleItems as well makes any Runnable that still runs return at once.
        removeCallbacks(cycleRunnable)
        cycleItems = emptyList()
        cycleIndex = 0
    }

    /**
     * Restores the alpha and accessibility state of the cycling views when reattached.
     */
    override fun onAttachedToWindow() {
        // Detach cancels animations midway, so alpha is set directly from cycleIndex to avoid
        // half-faded views.
        super.onAttachedToWindow()
        // Restart the cycle if this view has multiple content items
        if (cycleItems.size > 1) {
            cycleItems.forEachIndexed { index, view ->
                view.alpha = if (index == cycleIndex) 1f else 0f
                view.importantForAccessibility = if (index == cycleIndex)
                    View.IMPORTANT_FOR_ACCESSIBILITY_AUTO else View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            removeCallbacks(cycleRunnable)
            // Removing before posting keeps only one pending callback; time already elapsed before
            // detach is dropped, and a full 4000 ms follows.
            postDelayed(cycleRunnable, SECOND_ROW_DISPLAY_DURATION_MS)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancel pending cycle callbacks and animations so views are fully cleaned up
        removeCallbacks(cycleRunnable)
        for (view in secondRowViews) {
            view.animate().cancel()
        }
    }

    companion object {
        /**
         * Time an item stays fully visible; the fade duration below is added to it after each
         * switch.
         */
        private const val SECOND_ROW_DISPLAY_DURATION_MS = 4000L
        private const val SECOND_ROW_FADE_DURATION_MS = 400L
    }

    private fun bindLogo() {
        // Default padding and CENTER scaling are set again on every bind because the branches
        // below change them and the view may be reused.
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_25)
        binding.metadataLogo.setPadding(padding, padding, padding, padding)
        binding.metadataLogo.scaleType = ImageView.ScaleType.CENTER

        val relatedContent = boundModel?.relatedContent
        val social = relatedContent?.relatedSocial
        if (social != null) {
            when {
                // Social logo priority is a local image resource, then a remote URL, then a
                // default chosen by social type.
                social.userImageRes != null -> {
                    binding.metadataLogo.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    binding.metadataLogo.background?.setTint(
                        ContextCompat.getColor(
                            binding.metadataLogo.context,
                            R.color.brand_light
                        )
                    )
                    social.userImageRes?.let { binding.metadataLogo.setImageResource(it) }
                }

                social.userImageUrl != null -> {
                    // A remote avatar fills the view with no padding and rounded corners, and the
                    // transparent tint below removes the colored backing.
                    binding.metadataLogo.setPadding(0, 0, 0, 0)
                    binding.metadataLogo.scaleType = ImageView.ScaleType.CENTER_CROP
                    val context = binding.metadataLogo.context
                    val requestOptions = RequestOptions().transform(
                        RoundedCorners(resources.getDimensionPixelSize(R.dimen.border_radius_8))
                    )
                    GlideWrapper.loadWith(context = context, url = social.userImageUrl)
                        .apply(requestOptions).into(binding.metadataLogo)
                    binding.metadataLogo.background?.setTint(
                        ContextCompat.getColor(
                            this.context,
                            R.color.transparent
                        )
                    )
                }

                else -> {
                    // With no custom image, each social type gets its own icon and background
                    // tint.
                    when (social.socialType) {
                        SocialType.TWITTER -> {
                            binding.metadataLogo.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            binding.metadataLogo.setImageResource(R.drawable.ic_x_avatar)
                            binding.metadataLogo.background?.setTint(
                                ContextCompat.getColor(
                                    context,
                                    R.color.brand_twitter_avatar
                                )
                            )
                        }

                        SocialType.BETTING -> {
                            binding.metadataLogo.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            binding.metadataLogo.background?.setTint(
                                ContextCompat.getColor(
                                    context,
                                    R.color.brand_sportsline
                                )
                            )
                            binding.metadataLogo.setImageResource(R.drawable.ic_sportsline_icon_white)
                        }

                        SocialType.SPRINKLR -> {
                            binding.metadataLogo.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            binding.metadataLogo.background?.setTint(
                                ContextCompat.getColor(
                                    binding.metadataLogo.context,
                                    R.color.brand_light
                                )
                            )
                            binding.metadataLogo.setImageResource(R.drawable.cbs_sports_logo_2_lines)
                        }
                    }
                }
            }

            return
        }

        val team = relatedContent?.relatedTeam
        if (team != null) {
            // Falls back to the default logo when there is no logo url or no background to tint
            team.dbTeam.logoUrl?.let {
                // Team logos are cached with a signature built from the team's league, so logos in
                // different leagues get separate keys.
                val versionLeagueSignatureKey = VersionLeagueSignature(team.dbTeam.leagueInt)
                GlideLogoWrapper.loadLogo(
                    signature = versionLeagueSignatureKey,
                    imageView = binding.metadataLogo,
                    url = it,
                )

                // setTint returns Unit, so the elvis chain stops when a background exists; a null
                // primary color falls through to the tertiary surface color.
                team.dbTeam.primaryColorInt?.let { primaryColor ->
                    binding.metadataLogo.background?.setTint(primaryColor)
                } ?: run {
                    binding.metadataLogo.background?.setTint(
                        ArrowheadThemeUtils.getTertiarySurfaceColor(binding.metadataLogo.context)
                    )
                }
            } ?: run {
                binding.metadataLogo.setImageResource(R.drawable.cbs_sports_logo_2_lines)
                binding.metadataLogo.background?.setTint(
                    ContextCompat.getColor(
                        binding.metadataLogo.context,
                        R.color.brand_light
                    )
                )
            }
            return
        }

        val league = relatedContent?.relatedLeague
        if (league != null) {
            // Falls back to the default logo when there is no logo url or no background to tint
            league.getLeagueLogoUrl(true)?.let {
                // Every league logo uses the same fixed signature value, unlike team logos, which
                // are keyed per league.
                val versionLeagueSignatureKey = VersionLeagueSignature(
                    "league"
                )

                GlideLogoWrapper.loadLogo(
                    signature = versionLeagueSignatureKey,
                    imageView = binding.metadataLogo,
                    url = it,
                )

                // Same tint chain as for teams: the league color when present, otherwise the
                // tertiary surface color.
                league.leagueColorInt?.let { primaryColor ->
                    binding.metadataLogo.background?.setTint(primaryColor)
                } ?: run {
                    binding.metadataLogo.background?.setTint(
                        ArrowheadThemeUtils.getTertiarySurfaceColor(binding.metadataLogo.context)
                    )
                }
            } ?: run {
                binding.metadataLogo.setImageResource(R.drawable.cbs_sports_logo_2_lines)
                binding.metadataLogo.background?.setTint(
                    ContextCompat.getColor(
                        binding.metadataLogo.context,
                        R.color.brand_light
                    )
                )
            }
            return
        }

        // A channel with no logo URL falls through to the default logo below, even though
        // bindTitle still shows its name.
        val networkLogoUrl = relatedContent?.relatedChannel?.networkLogoUrl
        if (networkLogoUrl != null) {
            val context = binding.metadataLogo.context

            // The channel logo keeps the default padding and CENTER scaling set at the top of this
            // method.
            GlideWrapper.loadWith(context, networkLogoUrl)
                .into(binding.metadataLogo)

            binding.metadataLogo.background?.setTint(
                ContextCompat.getColor(
                    binding.metadataLogo.context,
                    R.color.brand_light
                )
            )
            return
        }

        // Default logo on a light brand background when no source supplies an image.
        binding.metadataLogo.setImageResource(R.drawable.cbs_sports_logo_2_lines)
        binding.metadataLogo.background?.setTint(
            ContextCompat.getColor(
                binding.metadataLogo.context,
                R.color.brand_light
            )
        )
    }

    private fun bindFollowTeamCta() {
        val boundModel = this.boundModel
        val relatedContent = boundModel?.relatedContent
        val team = relatedContent?.relatedTeam
        val social = relatedContent?.relatedSocial
        // The button shows only for a team with no social source and a followed flag that is
        // exactly false; a null flag hides it.
        val shouldShowFollowCta = social == null && team != null && boundModel?.isRelatedTeamFollowed == false
        binding.metadataFollowTeamCta.setVisibleOrGone(shouldShowFollowCta)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A disabled view would still consume touches in the default handling, so returning false
        // lets the parent receive them.
        return if (!isEnabled) false else super.onTouchEvent(event)
    }
}
