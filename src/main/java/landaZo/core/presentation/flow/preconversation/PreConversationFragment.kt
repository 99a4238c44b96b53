/*
 * Shows a preview of a conversation in one of two layouts, chosen from the pre-conversation style
 * in the conversation options: a compact card that renders at most one comment, or a regular
 * layout with a comment list, header, add-comment row, filter tabs, community sections and footer.
 * No view is wired until the view model's initialization-completed signal arrives. That handler
 * builds the adapter, registers the shared observers, then shows and binds only the layout that
 * matches the style. View model outputs flow into binding methods here, and every user tap goes
 * back as a PreConversationUIEvent through viewModel.inputs.onUIEvent. The fragment keeps
 * isDarkMode, the nullable adapter and the live indicator controller as state, and onResume and
 * onPause register and remove the container listeners as a pair.
 */
package landaZo.core.presentation.flow.preconversation

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import kotlinx.parcelize.Parcelize

import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.api.model.settings.conversation.style.OWCommunityGuidelinesStyle
import landaZo.common.api.model.settings.conversation.style.OWCommunityQuestionsStyle
import landaZo.common.api.model.settings.preconversation.style.OWPreConversationStyle
import landaZo.core.ConversationOptions
import landaZo.core.data.cache.model.ItemAction
import landaZo.core.databinding.LandazoCoreAvatarBinding
import landaZo.core.databinding.LandazoCoreFragmentPreconversationBinding
import landaZo.core.databinding.LandazoCorePreconversationCompactBinding
import landaZo.core.databinding.LandazoCorePreconversationRegularBinding
import landaZo.core.di.CoreComponent
import landaZo.core.domain.appenum.CommentContentType
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.User
import landaZo.core.presentation.flow.conversation.adapters.ConversationAdapter
import landaZo.core.presentation.flow.profile.ProfileHelper
import landaZo.core.presentation.model.ConversationItem
import landaZo.core.sample.ui.BaseArgs
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.text.style.underline
import landaZo.core.utils.FormatHelper
import landaZo.core.utils.applyPrimaryBgColor
import landaZo.core.utils.applyPrimaryBgToShape
import landaZo.core.utils.applyPrimarySeparatorColor
import landaZo.core.utils.applyPrimaryStrokeColor
import landaZo.core.utils.applySecondaryBgToShape
import landaZo.core.utils.applySecondarySeparatorColor
import landaZo.core.utils.applySecondaryTextColor
import landaZo.core.utils.applyTertiaryBgTintColor
import landaZo.core.utils.applyTertiaryHintTextColor
import landaZo.core.utils.applyTertiaryTextColor
import landaZo.core.utils.collectLatestCombinedFlow
import landaZo.core.utils.collectLatestLifecycleFlow
import landaZo.core.utils.getCustomizedTheme
import landaZo.core.utils.getPreConversationStyle
import landaZo.core.utils.getTheme
import landaZo.core.utils.getThemeId
import landaZo.core.utils.gone
import landaZo.core.utils.observeOnce
import landaZo.core.utils.openChromeCustomTab
import landaZo.core.utils.showAlertDialog
import landaZo.core.utils.showCommentAction
import landaZo.core.utils.showSharedMenu
import landaZo.core.utils.visible
import landaZo.core.utils.general.setLayoutVisibilityListener
import landaZo.core.view.LiveIndicatorController
import landaZo.core.view.VisibilityTrackingConstraintLayout
import landaZo.core.view.ViewHelper
import landaZo.core.view.addBottomBorder
import landaZo.core.view.changeButtonColorDynamically
import landaZo.core.view.setDebouncedClickListener
import landaZo.core.view.setVisible
import landaZo.core.view.staticVertical
import landaZo.core.view.filtertabs.FilterTabsView
import landaZo.core.view.socialreviews.SocialReviewsSummaryView
import landaZo.core.view.socialreviews.SocialReviewsSummaryVM
import landaZo.core.view.filtertabs.FilterTabsVM
import landaZo.core.presentation.base.commentsMenuLiveData
import landaZo.core.presentation.base.communityGuidelinesLiveData
import landaZo.core.presentation.base.configLiveData
import landaZo.core.presentation.base.conversationErrorLiveData
import landaZo.core.presentation.base.conversationLiveData
import landaZo.core.presentation.base.disableOnlineDotIndicator
import landaZo.core.presentation.base.disableOnlineDotIndicatorLiveData
import landaZo.core.presentation.base.liveIndicatorTypeLiveData
import landaZo.core.presentation.base.onInitializationCompletedLiveData
import landaZo.core.presentation.base.readOnlyLiveData
import landaZo.core.presentation.base.realTimeAvailability
import landaZo.core.presentation.base.realtimeDataFlow
import landaZo.core.presentation.base.shareLinkLiveData
import landaZo.core.presentation.base.shouldDisplayLoginPromptLiveData
import landaZo.core.presentation.base.showDialog
import landaZo.core.presentation.base.userImageInitialsSettings
import landaZo.core.presentation.base.userLiveData
import landaZo.core.presentation.base.isStarRatingAvailable

/**
 * The type parameters tie the fragment to its inflated binding, its view model and contract, and
 * to PreConversationArguments, the parcelable post id and options it is created with.
 */
@Suppress("TooManyFunctions")
internal class PreConversationFragment :
    BaseFragment<
        LandazoCoreFragmentPreconversationBinding,
        PreConversationVM,
        PreConversationVMContract,
        PreConversationFragment.PreConversationArguments,
    >() {
    companion object {
        /**
         * Index of the child shown by landazoCoreItemBody in the compact layout. These values must
         * match the order of that view's children, or the wrong state is displayed.
         */
        private const val VIEW_EMPTY = 0
        /**
         * Shown by bindEnded when the conversation is read-only and has no comments.
         */
        private const val VIEW_ENDED = 1
        /**
         * Used for text and link-preview comments, and for image or animation comments that carry
         * a non-empty text.
         */
        private const val VIEW_TEXT = 2
        /**
         * Used only by bindImageContent, when an image or animation comment has no text to show.
         */
        private const val VIEW_IMAGE = 3
        /**
         * Shown by bindErrorContent when loading the conversation fails in compact mode.
         */
        private const val VIEW_ERROR = 4
    }

    /**
     * Read once in onCreate and reused by every color and avatar binding below; customizeView
     * instead re-reads the theme on each call.
     */
    private var isDarkMode: Boolean = false

    /**
     * Both view models come from the same viewModelFactory and are scoped to this fragment; they
     * are handed to the filter tabs and social reviews views, and this fragment also collects the
     * filter tabs' state from the same instance.
     */
    private val filterTabsVM by viewModels<FilterTabsVM> { viewModelFactory }
    private val socialReviewsSummaryVM by viewModels<SocialReviewsSummaryVM> {
        viewModelFactory
    }
    /**
     * Stays null in compact mode because initAdapter returns early, and is cleared in
     * onDestroyView; every use goes through a safe call, so a callback that arrives without an
     * adapter does nothing.
     */
    private var conversationAdapter: ConversationAdapter? = null
    /**
     * Created only by setupAnimationController on the regular path; in compact mode it stays null,
     * and the observers that call it are not registered.
     */
    private var liveIndicatorController: LiveIndicatorController? = null

    override fun getViewBinding(owInflater: LayoutInflater): LandazoCoreFragmentPreconversationBinding =
        LandazoCoreFragmentPreconversationBinding.inflate(owInflater)

    override fun inject(coreComponent: CoreComponent) {
        coreComponent.injectPreConversationFragment(this)
    }

    /**
     * Captures the dark-mode state once, before any view is built, so the colors chosen later in
     * this fragment all follow the same value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDarkMode =
            getTheme(owManager).isDarkModeEnabled(requireContext())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Defers all view wiring, because the style check, the adapter and the brand color all
        // depend on the initialization payload and options.
        observeOnInitializationCompleted()
    }

    /**
     * Order inside the handler matters: initAdapter must run before initRegularView, since
     * setupViews assigns conversationAdapter to the list, and observeLiveData must run before
     * either layout is bound so that shared data reaches it.
     */
    private fun observeOnInitializationCompleted() {
        viewModel.outputs.onInitializationCompletedLiveData
            .observeOnce(lifecycleScope, lifecycleScope.coroutineContext) {
                // If this ran after initRegularView, the list would be given a null adapter and
                // show no comments.
                initAdapter()
                observeLiveData()
                // Only one of the two included layouts is made visible and bound; the other is
                // left as it is, and all later style checks pick the same branch.
                if (getPreConversationStyle(conversationOptions) is OWPreConversationStyle.Compact) {
                    binding.bindingCompact.setVisible(true)
                    initCompactView(binding.bindingCompact)
                    observeCompactLiveData(binding.bindingCompact)
                } else {
                    binding.bindingRegular.setVisible(true)
                    initRegularView(binding.bindingRegular)
                    observeRegularLiveData(binding.bindingRegular)
                    // Only the regular footer has the privacy and powered-by texts that this
                    // listener watches.
                    handleTextOverlapping()
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Reports whether the container is shown at the moment of resuming, before the listeners
        // that track later visibility changes are registered again.
        viewModel.inputs.onUIEvent(
            PreConversationUIEvent.OnResume(isPreConversationShown = isPreConversationShown()),
        )
        registerPreConversationLayoutListeners()
    }

    override fun onPause() {
        super.onPause()
        viewModel.inputs.onUIEvent(PreConversationUIEvent.OnPause)
        // Only the regular layout registers observers for these two sources; compact mode has
        // nothing to remove here.
        if (getPreConversationStyle(conversationOptions) !is OWPreConversationStyle.Compact) {
            viewModel.outputs.liveIndicatorTypeLiveData.removeObservers(this)
            viewModel.outputs.realTimeAvailability.removeObservers(this)
        }
        // Counterpart of registerPreConversationLayoutListeners in onResume; the same style check
        // resolves the same container both times.
        getPreConversationContainer().unregisterListeners()
    }

    override fun onDestroyView() {
        // Cleared before the base tears down the view, so the adapter, which holds
        // handleItemAction as a callback, is not kept past the view's lifetime.
        conversationAdapter = null
        super.onDestroyView()
    }

    /**
     * The visibility listener is always set; spotLayoutListener is optional, and when the view
     * model has none only the visibility listener is registered.
     */
    private fun registerPreConversationLayoutListeners() {
        setPreConversationLayoutVisibilityListener(getPreConversationContainer())
        viewModel.outputs.spotLayoutListener?.let {
            getPreConversationContainer().registerSpotLayoutListener(it)
        }
    }

    /**
     * Shows and configures the tabs for CtaWithSummary, Custom and Regular styles, and leaves them
     * untouched for Compact and CtaButtonOnly. Compact never reaches here, since this runs only
     * from initRegularView.
     */
    private fun setupFilterTabs(binding: LandazoCorePreconversationRegularBinding) {
        val preConversationStyle = getPreConversationStyle(args.conversationOptions)
        // This when has no else branch, so a new OWPreConversationStyle subtype fails to compile
        // until it is placed in one of the two groups.
        val withFilterTabs =
            when (preConversationStyle) {
                is OWPreConversationStyle.Compact,
                is OWPreConversationStyle.CtaButtonOnly,
                -> {
                    false
                }

                is OWPreConversationStyle.CtaWithSummary,
                is OWPreConversationStyle.Custom,
                is OWPreConversationStyle.Regular,
                -> {
                    true
                }
            }
        if (withFilterTabs) {
            binding.landazoCoreFilterTabs.visibility = VISIBLE
            // The view model must be given before the arguments, since the tabs get both from
            // these two calls in this order.
            binding.landazoCoreFilterTabs.initViewModel(filterTabsVM)
            binding.landazoCoreFilterTabs.initArgs(
                FilterTabsView.Arguments(
                    postId = args.postId,
                    conversationOptions = args.conversationOptions,
                    isFullConversation = false,
                ),
            )
        }
    }

    /**
     * Resolved from the style on every call rather than cached; onResume, onPause and
     * isPreConversationShown rely on it returning the same layout, which holds as long as
     * conversationOptions does not change.
     */
    private fun getPreConversationContainer(): VisibilityTrackingConstraintLayout =
        if (getPreConversationStyle(conversationOptions) is OWPreConversationStyle.Compact) {
            binding.bindingCompact.preConversationContainer
        } else {
            binding.bindingRegular.preConversationContainer
        }

    private fun initAdapter() {
        // Compact mode renders its single comment straight into its own views, so no adapter is
        // created and conversationAdapter stays null.
        if (getPreConversationStyle(args.conversationOptions) is OWPreConversationStyle.Compact) {
            return
        }
        // The view model's lookups are passed as function references, so the adapter asks for
        // labels, translation overrides, comment styles and the online-dot setting when it needs
        // them; item actions come back through handleItemAction, and the empty lambda makes that
        // other callback a no-op here.
        conversationAdapter =
            ConversationAdapter(
                getTheme(owManager),
                getCustomizedTheme(owManager),
                ::handleItemAction,
                args.conversationOptions,
                { },
                viewModel.outputs::getCommentLabelConfigForCommentLabels,
                viewModel.outputs::getTranslationTextOverrides,
                viewModel.outputs::getCommentStyle,
                viewModel.outputs.userImageInitialsSettings,
                viewModel.outputs::getDisableOnlineDotIndicator,
            )
    }

    /**
     * Observers shared by both layouts; where the target views differ, each handler branches on
     * the style itself.
     */
    private fun observeLiveData() {
        with(viewModel) {
            outputs.observeLoginLiveData(this@PreConversationFragment)
            observe(outputs.showCustomTabLiveData) { url ->
                requireContext().openChromeCustomTab(url)
            }
            observe(outputs.conversationLiveData) {
                onConversationLoaded(it)
            }
            observe(outputs.userLiveData) {
                onUserLoaded(it)
            }
            observe(outputs.commentsLiveData) {
                onCommentsLoaded(it)
            }
            observe(outputs.conversationErrorLiveData) {
                onConversationError()
            }
            // Acts only when contentIfNotHandled returns a payload; a null result skips the
            // dialog, and the theme and font come from owManager so the dialog matches the screen.
            observe(outputs.showDialog) {
                it.contentIfNotHandled?.let { data ->
                    requireActivity().showAlertDialog(
                        data = data,
                        themeResId = getThemeId(getTheme(owManager), requireContext()),
                        fontFamilyStyleResId = owManager.ui.customizations.fontFamily.styleResId,
                    )
                }
            }
            // Same pattern as the dialog: the share menu opens only for a payload that
            // contentIfNotHandled hands out.
            observe(outputs.shareLinkLiveData) { event ->
                event.contentIfNotHandled?.let { sharedUrl ->
                    requireActivity().showSharedMenu(sharedUrl)
                }
            }
            // Each realtime update refreshes the notification badge and the online-viewer count in
            // whichever header is in use.
            collectLatestLifecycleFlow(outputs.realtimeDataFlow) { data ->
                updateBadgeDrawable(data.notificationsCount)
                // The count is raised to at least 1 before formatting, so a reading of 0 or a
                // negative value shows as 1, while 3 stays 3.
                val viewers =
                    FormatHelper(requireContext())
                        .formatCount(data.onlineViewingUsers.count.coerceAtLeast(1))
                if (getPreConversationStyle(conversationOptions) is OWPreConversationStyle.Compact) {
                    binding.bindingCompact.landazoCoreItemHeaderCompact.landazoCoreOnlineViewingUsers.textViewOnlineUsers.text =
                        viewers
                } else {
                    binding.bindingRegular.landazoCoreItemHeader.landazoCoreOnlineViewingUsers.textViewOnlineUsers.text =
                        viewers
                }
            }
        }
    }

    /**
     * Registers every observer for the regular layout. Inside the nested with blocks, unqualified
     * names resolve against the footer binding first and then the header binding, and
     * FooterLogoUpdater(this) receives the footer binding.
     */
    private fun observeRegularLiveData(binding: LandazoCorePreconversationRegularBinding) {
        with(viewModel) {
            with(binding.landazoCoreItemHeader) {
                with(binding.landazoCoreFooter) {
                    observe(outputs.configLiveData) {
                        // A no-op in any case where the adapter is null.
                        conversationAdapter?.setConversationConfig(it.conversationConfig)
                    }
                    // The badge is set up only when the feature flag is true; a false value leaves
                    // the notification container untouched.
                    collectLatestLifecycleFlow(outputs.isNotificationsFeatureEnabled) { isEnabled ->
                        if (isEnabled) {
                            initNotificationBadge(binding)
                        }
                    }
                    // Pairs the initialization args with the guideline HTML, so
                    // setCommunityGuidelines gets the config brand color together with the text.
                    collectLatestCombinedFlow(
                        outputs.onInitializationCompletedLiveData.asFlow(),
                        outputs.communityGuidelinesLiveData.asFlow(),
                        { args, guidelines -> args to guidelines },
                    ) { (args, guidelines) ->
                        setCommunityGuidelines(
                            guidelines,
                            args.configBrandColor,
                            binding,
                        )
                    }
                    // Passes the config brand color as the fallback; applyBrandColor still prefers
                    // the customized theme's brand color when one is set.
                    observe(outputs.onInitializationCompletedLiveData) { args ->
                        conversationAdapter?.setPublisherName(args.publisherName)
                        applyBrandColor(binding, args.configBrandColor)
                    }
                    observe(outputs.realTimeAvailability) {
                        liveIndicatorController?.setAvailability(it)
                    }
                    observe(outputs.showAddCommentLiveData) {
                        // Both this observer and the read-only observer below set the add-comment
                        // row's visibility, so whichever emits last decides it.
                        binding.landazoCoreLayoutAddComment.setVisible(it)
                    }
                    observe(outputs.showCommunityGuidelinesLiveData) {
                        showCommunityGuidelinesView(it, binding)
                    }
                    observe(outputs.showCommunityQuestionLiveData) {
                        showCommunityQuestionView(it, binding)
                    }
                    observe(outputs.moreCommentsBtnVisibilityLiveData) {
                        binding.landazoCoreButtonShowComments.visibility = if (it) VISIBLE else GONE
                    }
                    // When the conversation is not read-only, the disclaimer text is cleared to an
                    // empty string rather than the view being hidden.
                    observe(outputs.readOnlyLiveData) {
                        binding.landazoCoreLayoutAddComment.setVisible(!it.isReadOnly)
                        binding.landazoCoreReadOnlyDisclaimer.landazoCoreTextview.text =
                            when {
                                it.isReadOnly -> resources.getString(it.readOnlyMessage)
                                else -> ""
                            }
                    }
                    // With a count, the label resource is formatted with the count from
                    // FormatHelper; without a count the plain label is used; a null label sets
                    // null text.
                    observe(outputs.showCommentButtonTextLiveData) {
                        binding.landazoCoreButtonShowComments.text = it?.let { label -> label.messagesCount?.let { count -> getString(label.labelId, FormatHelper(requireContext()).formatCount(count)) } ?: getString(label.labelId) }
                    }
                    observe(outputs.sayControlPlaceholderTextLiveData) {
                        binding.landazoCoreLayoutAddComment.landazoCoreTextWriteComment.hint = it
                    }
                    // The menu's actions come from the view model for this specific comment, and
                    // closing the menu reports OnCommentMenuActionClosed with the same comment.
                    observe(outputs.commentsMenuLiveData) { event ->
                        event.contentIfNotHandled?.let {
                            showCommentAction(
                                context = requireActivity(),
                                anchor = it.anchor,
                                actions = outputs.getCommentMenuActions(requireContext(), it),
                                callback = {
                                    viewModel.inputs.onUIEvent(
                                        PreConversationUIEvent.OnCommentMenuActionClosed(it.comment),
                                    )
                                },
                                overrideThemeRes = getThemeId(getTheme(owManager), requireContext()),
                                overrideThemeTypefaceRes = owManager.ui.customizations.fontFamily.styleResId,
                            )
                        }
                    }
                    observe(outputs.openWebLogoLiveData) {
                        FooterLogoUpdater(this).invoke(it)
                    }
                    // In CtaButtonOnly style the header title is hidden, and every other style
                    // shows it.
                    observe(outputs.preConversationStyleLiveData) { style ->
                        landazoCoreTextView.visibility =
                            if (style is OWPreConversationStyle.CtaButtonOnly) GONE else VISIBLE
                    }
                    observe(outputs.liveIndicatorTypeLiveData) {
                        liveIndicatorController?.setLiveIndicatorType(it)
                    }
                    // Only hides the dot when the flag is true; a later false value does not show
                    // it again.
                    observe(outputs.disableOnlineDotIndicatorLiveData) {
                        if (it) {
                            binding.landazoCoreLayoutAddComment.avatar.avatarOnlineIndicator.visibility = GONE
                        }
                    }
                    // Shown only when a prompt is requested and the style is not CtaButtonOnly;
                    // setupLoginPromptView attaches the click listener each time the prompt
                    // becomes visible.
                    observe(outputs.shouldDisplayLoginPromptLiveData) {
                        binding.landazoCoreAuthPrompt.root.visibility =
                            when {
                                it && getPreConversationStyle(conversationOptions) !is OWPreConversationStyle.CtaButtonOnly -> {
                                    setupLoginPromptView(binding)
                                    VISIBLE
                                }
                                else -> GONE
                            }
                    }
                    // Tab taps collected from the shared FilterTabsVM are forwarded with the
                    // fragment's context so the view model can react to the chosen filter.
                    collectLatestLifecycleFlow(filterTabsVM.onFilterTabClickedSharedState) { filter ->
                        viewModel.inputs.onUIEvent(
                            PreConversationUIEvent.OnFilterTabClicked(
                                context = requireContext(),
                                conversationFilterTab = filter,
                            ),
                        )
                    }
                    // The current tab list is forwarded each time FilterTabsVM publishes a new
                    // one.
                    collectLatestLifecycleFlow(filterTabsVM.filterTabsListState) {
                        viewModel.inputs.setConversationFilterTabs(it)
                    }
                    // Pairs the question style with the guidelines style, because
                    // handleCommunityVisibility needs both to decide which borders to add.
                    collectLatestCombinedFlow(
                        outputs.showCommunityQuestionLiveData.asFlow(),
                        outputs.showCommunityGuidelinesLiveData.asFlow(),
                        { model, guidelinesStyle -> model to guidelinesStyle },
                    ) { (model, guidelinesStyle) ->
                        handleCommunityVisibility(model.questionsStyle, guidelinesStyle, binding)
                    }
                }
            }
        }
    }

    /**
     * Adds separators. The auth prompt gets a bottom border when either community section is
     * shown, and both question views get one only when both sections are shown; for example, a
     * Regular question with None guidelines gives only the auth prompt border.
     */
    private fun handleCommunityVisibility(
        question: OWCommunityQuestionsStyle,
        guidelines: OWCommunityGuidelinesStyle,
        binding: LandazoCorePreconversationRegularBinding,
    ) {
        val showQuestion = question != OWCommunityQuestionsStyle.None
        val showGuidelines = guidelines != OWCommunityGuidelinesStyle.None

        if (showQuestion || showGuidelines) {
            binding.landazoCoreAuthPrompt.root.addBottomBorder()
        }

        if (showQuestion && showGuidelines) {
            binding.communityQuestionCompact.root.addBottomBorder()
            binding.landazoCoreItemCommunityQuestion.root.addBottomBorder()
        }
    }

    /**
     * Compact mode needs only the brand color for its error button and the ended state; all other
     * compact content comes from the shared observers.
     */
    private fun observeCompactLiveData(binding: LandazoCorePreconversationCompactBinding) {
        with(viewModel) {
            observe(outputs.onInitializationCompletedLiveData) { args ->
                applyBrandColor(binding, args.configBrandColor)
            }
            // Shows the ended card when the conversation is read-only and the comment list is
            // empty. onCommentsLoaded reads the read-only value at the moment comments arrive, so
            // this stream also covers the case where the read-only state arrives after the
            // comments.
            collectLatestCombinedFlow(
                outputs.readOnlyLiveData.asFlow(),
                outputs.commentsLiveData.asFlow(),
                { readOnly, comments -> readOnly.isReadOnly to comments.isEmpty() },
            ) { (readOnly, commentsEmpty) ->
                if (readOnly && commentsEmpty) {
                    bindEnded(binding)
                }
            }
        }
    }

    private fun initRegularView(bindingRegular: LandazoCorePreconversationRegularBinding?) {
        // Returns without any setup when no binding is given.
        bindingRegular ?: return
        setupOnClickListeners(bindingRegular)
        // The live indicator controller must exist before the realtime observers in
        // observeRegularLiveData fire, or their updates are dropped by the safe calls.
        setupAnimationController(bindingRegular)
        setupViews(bindingRegular)
        setupFilterTabs(bindingRegular)
        setupSocialReviewsSummary(bindingRegular)
        // Runs last; its final step applies the customized brand color once the views above are
        // configured.
        setupCustomThemeColors(bindingRegular, getCustomizedTheme(owManager))
    }

    /**
     * Hides the summary entirely when star rating is not available; otherwise the view gets this
     * fragment's SocialReviewsSummaryVM and the post arguments.
     */
    private fun setupSocialReviewsSummary(bindingRegular: LandazoCorePreconversationRegularBinding) {
        if (viewModel.outputs.isStarRatingAvailable) {
            bindingRegular.socialReviewsSummaryView.visible()
            bindingRegular.socialReviewsSummaryView.initViewModel(socialReviewsSummaryVM)
            bindingRegular.socialReviewsSummaryView.initArgs(
                SocialReviewsSummaryView.Arguments(
                    postId = args.postId,
                    conversationOptions = conversationOptions,
                ),
            )
        } else {
            bindingRegular.socialReviewsSummaryView.gone()
        }
    }

    /**
     * Starts the compact card in the empty state; later comment, ended or error bindings switch
     * the body and can replace the container's tap handler.
     */
    private fun initCompactView(bindingCompact: LandazoCorePreconversationCompactBinding?) {
        bindingCompact ?: return
        bindEmptyContent(bindingCompact)
        setupCustomThemeColors(bindingCompact, getCustomizedTheme(owManager))
    }

    /**
     * Every tap on the regular layout is turned into a PreConversationUIEvent sent to the view
     * model; the fragment itself does no navigation.
     */
    private fun setupOnClickListeners(binding: LandazoCorePreconversationRegularBinding) {
        with(binding.landazoCoreLayoutAddComment) {
            landazoCoreTextWriteComment.setDebouncedClickListener {
                viewModel.inputs.onUIEvent(
                    PreConversationUIEvent.RedirectToAddComment(
                        context = requireContext(),
                    ),
                )
            }
            avatar.avatarImage.setDebouncedClickListener {
                viewModel.inputs.onUIEvent(
                    PreConversationUIEvent.OnMyProfileClicked(
                        context = requireContext(),
                        theme = getTheme(owManager),
                    ),
                )
            }
            // One lambda shared by the avatar image and the initials view, so tapping either sends
            // the same profile event.
            val onProfileClick: () -> Unit = {
                viewModel.inputs.onUIEvent(
                    PreConversationUIEvent.OnMyProfileClicked(
                        context = requireContext(),
                        theme = getTheme(owManager),
                    ),
                )
            }
            avatar.avatarImage.setDebouncedClickListener(onClick = onProfileClick)
            avatar.avatarInitials.setDebouncedClickListener(onClick = onProfileClick)
        }

        binding.landazoCoreButtonShowComments.setDebouncedClickListener {
            viewModel.inputs.onUIEvent(
                PreConversationUIEvent.OnShowMoreCommentsClicked(
                    context = requireContext(),
                    theme = getTheme(owManager),
                ),
            )
        }

        with(binding.landazoCoreFooter) {
            landazoCoreTextTerms.setDebouncedClickListener {
                viewModel.inputs.onUIEvent(
                    PreConversationUIEvent.OnTermsClicked,
                )
            }
            landazoCoreTextPrivacy.setDebouncedClickListener {
                viewModel.inputs.onUIEvent(
                    PreConversationUIEvent.OnPrivacyClicked,
                )
            }
            // The logo and the brand text send the same event.
            landazoCoreLogo.setDebouncedClickListener {
                viewModel.inputs.onUIEvent(
                    PreConversationUIEvent.OnOpenWebBrandClicked,
                )
            }
            landazoCoreTextBrand.setDebouncedClickListener {
                viewModel.inputs.onUIEvent(
                    PreConversationUIEvent.OnOpenWebBrandClicked,
                )
            }
        }
        binding.landazoCoreLayoutError.btnRetry.setDebouncedClickListener {
            viewModel.inputs.onUIEvent(
                PreConversationUIEvent.OnRetryButtonClicked,
            )
        }
        // Only the regular question view gets a tap handler here; the compact question view gets
        // none.
        binding.landazoCoreItemCommunityQuestion.root.setDebouncedClickListener {
            viewModel.inputs.onUIEvent(PreConversationUIEvent.OnCommunityQuestionsClicked)
        }
    }

    private fun handleItemAction(action: ItemAction) {
        // Adapter callbacks can arrive when the fragment has no context or is no longer added;
        // both checks drop the action then, instead of letting requireContext inside getTheme or
        // the event throw.
        context?.let {
            if (isAdded) {
                viewModel.inputs.onUIEvent(
                    PreConversationUIEvent.OnItemAction(
                        context = it,
                        action = action,
                        theme = getTheme(owManager),
                    ),
                )
            }
        }
    }

    /**
     * Gives the controller the realtime layout from the with block and a FormatHelper for counts;
     * blitz taps come back through onBlitzViewClicked.
     */
    private fun setupAnimationController(binding: LandazoCorePreconversationRegularBinding) {
        with(binding.landazoCoreLayoutRealTime) {
            liveIndicatorController =
                LiveIndicatorController(
                    lifecycle = lifecycle,
                    realTimeAnimationLayout = this,
                    formatHelper = FormatHelper(requireContext()),
                    blitzClickedHandler = ::onBlitzViewClicked,
                )
        }
    }

    private fun setupViews(binding: LandazoCorePreconversationRegularBinding) {
        with(binding) {
            landazoCoreList.apply {
                // Relies on initAdapter having already run, which observeOnInitializationCompleted
                // ensures.
                adapter = conversationAdapter
                staticVertical()
            }
            landazoCoreLayoutAddComment.landazoCoreTextWriteComment.customizeView(
                type = CustomizableViewType.SAY_CONTROL_IN_PRE_CONVERSATION_TEXT_VIEW,
            )
            landazoCoreLayoutError.btnRetry.underline()
            landazoCoreAuthPrompt.tvAuthTitle.underline()
        }
    }

    private fun setupCommunityQuestionTextView(view: TextView) {
        view.customizeView(
            type = CustomizableViewType.COMMUNITY_QUESTION_TEXT_VIEW,
        )
    }

    /**
     * Regular and Compact each show only their own view and never hide the other; None hides both.
     * A null question text leaves the view's visibility unchanged.
     */
    private fun showCommunityQuestionView(
        questionData: CommunityQuestionModel,
        binding: LandazoCorePreconversationRegularBinding,
    ) {
        when (questionData.questionsStyle) {
            OWCommunityQuestionsStyle.Regular ->
                setupRegularQuestionStyle(
                    questionData.communityQuestion,
                    binding,
                )
            OWCommunityQuestionsStyle.Compact ->
                setupCompactQuestionStyle(
                    questionData.communityQuestion,
                    binding,
                )
            OWCommunityQuestionsStyle.None -> {
                binding.landazoCoreItemCommunityQuestion.root.visibility = GONE
                binding.communityQuestionCompact.root.visibility = GONE
            }
        }
    }

    /**
     * Like the question view, Regular and Compact only show their own root, and only None hides
     * both; setCommunityGuidelines can later hide the chosen root when the HTML is empty.
     */
    private fun showCommunityGuidelinesView(
        guidelinesStyle: OWCommunityGuidelinesStyle,
        binding: LandazoCorePreconversationRegularBinding,
    ) {
        when (guidelinesStyle) {
            OWCommunityGuidelinesStyle.Regular ->
                binding.communityGuidelinesRegular.root.visibility = VISIBLE
            OWCommunityGuidelinesStyle.Compact ->
                binding.communityGuidelinesCompact.root.visibility = VISIBLE
            OWCommunityGuidelinesStyle.None -> {
                binding.communityGuidelinesRegular.root.visibility = GONE
                binding.communityGuidelinesCompact.root.visibility = GONE
            }
        }
    }

    private fun setupRegularQuestionStyle(
        communityQuestion: String?,
        binding: LandazoCorePreconversationRegularBinding,
    ) {
        // A null question returns before the view is made visible, so no empty question row
        // appears.
        val safeCommunityQuestion = communityQuestion ?: return
        setupQuestionStyle(
            root = binding.landazoCoreItemCommunityQuestion.root,
            textView = binding.landazoCoreItemCommunityQuestion.landazoCoreCommunityQuestion,
            communityQuestion = safeCommunityQuestion,
        )
    }

    private fun setupCompactQuestionStyle(
        communityQuestion: String?,
        binding: LandazoCorePreconversationRegularBinding,
    ) {
        val safeCommunityQuestion = communityQuestion ?: return
        setupQuestionStyle(
            root = binding.communityQuestionCompact.root,
            textView = binding.communityQuestionCompact.landazoCoreCommunityQuestion,
            communityQuestion = safeCommunityQuestion,
        )
    }

    /**
     * Sets the text before customization and visibility, so the view is customized with its
     * content already in place.
     */
    private fun setupQuestionStyle(
        root: View,
        textView: TextView,
        communityQuestion: String,
    ) {
        textView.text = communityQuestion
        setupCommunityQuestionTextView(textView)
        root.visibility = VISIBLE
    }

    private fun setCommunityGuidelines(
        htmlString: String?,
        configBrandColor: Int?,
        binding: LandazoCorePreconversationRegularBinding,
    ) {
        // The view to use comes from the style in the conversation options, not from
        // showCommunityGuidelinesLiveData, so the two can differ.
        val communityGuidelinesStyle = getPreConversationStyle(args.conversationOptions).communityGuidelinesStyle

        val guidelinesRoot = getGuidelinesRoot(communityGuidelinesStyle, binding)
        val guidelinesTextView = getGuidelinesTextView(communityGuidelinesStyle, binding)

        // None maps to null in both helpers, so that style returns here without touching any view.
        if (guidelinesRoot == null || guidelinesTextView == null) return

        // The customized theme's brand color wins over configBrandColor; with neither, a null
        // brand color is passed on.
        val color =
            getCustomizedTheme(owManager).brandColor?.getColor(isDarkMode)
                ?: configBrandColor

        // Non-empty HTML shows the root and hands the text view, HTML and compact flag to the view
        // model's setupCommunityGuidelinesView; null or empty HTML hides the root.
        if (!htmlString.isNullOrEmpty()) {
            guidelinesRoot.root.visibility = VISIBLE
            viewModel.inputs.setupCommunityGuidelinesView(
                context = requireContext(),
                isDarkMode = isDarkMode,
                textView = guidelinesTextView,
                htmlText = htmlString,
                isCompactView = communityGuidelinesStyle == OWCommunityGuidelinesStyle.Compact,
                brandColor = color,
            )
        } else {
            guidelinesRoot.root.visibility = GONE
        }
    }

    /**
     * Maps the guideline style to its included layout; kept in step with getGuidelinesTextView so
     * the root and the text view belong to the same layout.
     */
    private fun getGuidelinesRoot(
        guidelinesStyle: OWCommunityGuidelinesStyle,
        binding: LandazoCorePreconversationRegularBinding,
    ): ViewBinding? {
        return when (guidelinesStyle) {
            OWCommunityGuidelinesStyle.Regular -> binding.communityGuidelinesRegular
            OWCommunityGuidelinesStyle.Compact -> binding.communityGuidelinesCompact
            OWCommunityGuidelinesStyle.None -> null
        }
    }

    private fun getGuidelinesTextView(
        guidelinesStyle: OWCommunityGuidelinesStyle,
        binding: LandazoCorePreconversationRegularBinding,
    ): TextView? {
        return when (guidelinesStyle) {
            OWCommunityGuidelinesStyle.Regular ->
                binding.communityGuidelinesRegular.landazoCoreCommunityGuidelinesText
            OWCommunityGuidelinesStyle.Compact ->
                binding.communityGuidelinesCompact.landazoCoreCommunityGuidelinesText
            OWCommunityGuidelinesStyle.None -> null
        }
    }

    /**
     * Called each time the prompt is shown, so the listener is set again rather than added a
     * second time.
     */
    private fun setupLoginPromptView(binding: LandazoCorePreconversationRegularBinding) {
        binding.landazoCoreAuthPrompt.root.setDebouncedClickListener {
            viewModel.inputs.onUIEvent(PreConversationUIEvent.OnLoginPromptClicked(context = requireContext()))
        }
    }

    /**
     * In compact mode the body switches to the error child; in regular mode the add-comment row
     * and show-comments button are hidden and the error layout shown, which onConversationLoaded
     * hides again after a successful load.
     */
    private fun onConversationError() {
        if (getPreConversationStyle(conversationOptions) is OWPreConversationStyle.Compact) {
            bindErrorContent(binding.bindingCompact)
            return
        }
        with(binding.bindingRegular) {
            landazoCoreLayoutAddComment.root.visibility = GONE
            landazoCoreButtonShowComments.visibility = GONE
            landazoCoreLayoutError.root.visibility = VISIBLE
        }
    }

    private fun onCommentsLoaded(comments: List<ConversationItem>) {
        if (getPreConversationStyle(conversationOptions) is OWPreConversationStyle.Compact) {
            // If the read-only value is not set yet, the comparison with true is false and the
            // first-comment path is taken.
            if (viewModel.outputs.readOnlyLiveData.value?.isReadOnly == true && comments.isEmpty()) {
                bindEnded(binding.bindingCompact)
            } else {
                bindFirstComment(binding.bindingCompact, comments)
            }
        }
        // Runs for both layouts; in compact mode the adapter is null and nothing happens.
        conversationAdapter?.addCommentItemsForPreConversation(comments)
    }

    /**
     * Binds the signed-in user's avatar into whichever layout is in use.
     */
    private fun onUserLoaded(user: User) {
        if (getPreConversationStyle(conversationOptions) is OWPreConversationStyle.Compact) {
            with(binding.bindingCompact) {
                // Both compact avatars are bound because the text child or the image child may be
                // on display. These are the same views bindAvatar fills with the comment author,
                // so the most recent of the two calls decides what is shown.
                ProfileHelper.bindUserAvatar(
                    context = requireContext(),
                    isDarkMode = isDarkMode,
                    avatarImageView = landazoCoreItemText.avatar.avatarImage,
                    avatarInitialsView = landazoCoreItemText.avatar.avatarInitials,
                    displayName = user.displayName,
                    isStaff = user.isStaff,
                    imageId = user.imageId,
                    userImageInitialsSettings = viewModel.outputs.userImageInitialsSettings,
                )
                ProfileHelper.bindUserAvatar(
                    context = requireContext(),
                    isDarkMode = isDarkMode,
                    avatarImageView = landazoCoreItemImage.avatar.avatarImage,
                    avatarInitialsView = landazoCoreItemImage.avatar.avatarInitials,
                    displayName = user.displayName,
                    isStaff = user.isStaff,
                    imageId = user.imageId,
                    userImageInitialsSettings = viewModel.outputs.userImageInitialsSettings,
                )
            }
        } else {
            with(binding.bindingRegular) {
                ProfileHelper.bindUserAvatar(
                    context = requireContext(),
                    isDarkMode = isDarkMode,
                    avatarImageView = landazoCoreLayoutAddComment.avatar.avatarImage,
                    avatarInitialsView = landazoCoreLayoutAddComment.avatar.avatarInitials,
                    displayName = user.displayName,
                    isStaff = user.isStaff,
                    imageId = user.imageId,
                    userImageInitialsSettings = viewModel.outputs.userImageInitialsSettings,
                )
            }
            // The adapter gets the user id only when it is non-null; a user without an id leaves
            // the adapter's previous value.
            user.id?.let {
                conversationAdapter?.setUserId(it)
            }
        }
    }

    private fun onConversationLoaded(conversation: Conversation) {
        // In compact mode, a read-only conversation with 0 messages shows the ended card and skips
        // the header; for example readOnly true with messagesCount 5 still binds the header with
        // its count.
        if (getPreConversationStyle(conversationOptions) is OWPreConversationStyle.Compact) {
            if (conversation.readOnly && conversation.messagesCount == 0) {
                bindEnded(binding.bindingCompact)
                return
            }
            with(binding.bindingCompact) {
                bindHeader(this, conversation)
            }
        } else {
            with(binding.bindingRegular) {
                // A successful load hides the error layout that onConversationError may have
                // shown, but does not bring back the add-comment row or button it hid.
                landazoCoreLayoutError.root.visibility = GONE
                landazoCoreItemHeader.landazoCoreTextCommentsCount.text =
                    FormatHelper(requireContext()).formatCount(conversation.messagesCount)
                landazoCoreItemHeader.landazoCoreTextView.customizeView(
                    type = CustomizableViewType.PRE_CONVERSATION_HEADER_TEXT_VIEW,
                )
                landazoCoreItemHeader.landazoCoreTextCommentsCount.customizeView(
                    type = CustomizableViewType.PRE_CONVERSATION_HEADER_COUNTER_TEXT_VIEW,
                )
            }
        }
    }

    private fun setPreConversationLayoutVisibilityListener(layout: VisibilityTrackingConstraintLayout) {
        // Tied to viewLifecycleOwner, and forwards both the fully visible and partially visible
        // flags unchanged.
        layout.setLayoutVisibilityListener(viewLifecycleOwner) { isViewFullyVisible, isViewPartiallyVisible ->
            viewModel.inputs.onUIEvent(
                PreConversationUIEvent.OnViewVisibilityChanged(
                    isViewFullyVisible,
                    isViewPartiallyVisible,
                ),
            )
        }
    }

    /**
     * An empty list shows the empty state. Otherwise the first CommentItem is bound; a non-empty
     * list with no CommentItem leaves the card as it was.
     */
    private fun bindFirstComment(
        binding: LandazoCorePreconversationCompactBinding,
        comments: List<ConversationItem>,
    ) {
        if (comments.isEmpty()) {
            bindEmptyContent(binding)
            return
        }
        comments.filterIsInstance<ConversationItem.CommentItem>()
            .firstOrNull()
            ?.let {
                bindComment(binding, it)
            }
    }

    /**
     * Picks a binder by content type, then sets a container tap that carries this comment. That
     * listener is set after the binders, so it replaces any container listener they set.
     */
    private fun bindComment(
        binding: LandazoCorePreconversationCompactBinding,
        comment: ConversationItem.CommentItem,
    ) {
        // No else branch: each CommentContentType must be listed, so a new type fails to compile
        // until it is mapped here.
        when (comment.commentContentType) {
            CommentContentType.ANIMATION -> bindImageOrTextContent(binding, comment)
            CommentContentType.IMAGE -> bindImageOrTextContent(binding, comment)
            CommentContentType.LINK_PREVIEW -> bindPreviewLinkContent(binding, comment)
            CommentContentType.TEXT -> bindTextContent(binding, comment)
            CommentContentType.TEXT_AND_ANIMATION -> bindTextContent(binding, comment)
            CommentContentType.TEXT_AND_IMAGE -> bindTextContent(binding, comment)
            CommentContentType.TEXT_AND_LINK_PREVIEW -> bindTextContent(binding, comment)
        }
        binding.preConversationContainer.setDebouncedClickListener {
            viewModel.inputs.onUIEvent(
                PreConversationUIEvent.OnCompactContainerClicked(
                    context = requireContext(),
                    commentItem = comment,
                ),
            )
        }
    }

    /**
     * Restores the comment count, viewer count and arrow that bindEnded or bindEmptyContent may
     * have hidden, then writes the formatted message count.
     */
    private fun bindHeader(
        binding: LandazoCorePreconversationCompactBinding,
        conversation: Conversation,
    ) {
        with(binding.landazoCoreItemHeaderCompact) {
            landazoCoreTextCommentsCount.visibility = View.VISIBLE
            landazoCoreOnlineViewingUsers.setVisible(true)
            landazoCoreArrow.visibility = View.VISIBLE
            landazoCoreTextView.customizeView(
                type = CustomizableViewType.PRE_CONVERSATION_HEADER_TEXT_VIEW,
            )
            landazoCoreTextCommentsCount.customizeView(
                type = CustomizableViewType.PRE_CONVERSATION_HEADER_COUNTER_TEXT_VIEW,
            )
            landazoCoreTextCommentsCount.text =
                FormatHelper(requireContext()).formatCount(conversation.messagesCount)
        }
    }

    /**
     * Hides the count and arrow but keeps the online viewers, then switches the body to the ended
     * child; the container's tap handler is left as it was.
     */
    private fun bindEnded(binding: LandazoCorePreconversationCompactBinding) {
        with(binding.landazoCoreItemHeaderCompact) {
            landazoCoreTextCommentsCount.visibility = View.GONE
            landazoCoreOnlineViewingUsers.setVisible(true)
            landazoCoreArrow.visibility = View.GONE
            landazoCoreTextView.customizeView(
                type = CustomizableViewType.PRE_CONVERSATION_HEADER_TEXT_VIEW,
            )
        }
        binding.landazoCoreItemBody.displayedChild = VIEW_ENDED
        binding.landazoCoreItemEnded.landazoCoreTextview.customizeView(
            type = CustomizableViewType.READ_ONLY_TEXT_VIEW,
        )
    }

    /**
     * The container tap in the empty state sends OnCompactContainerClicked with no comment.
     */
    private fun bindEmptyContent(binding: LandazoCorePreconversationCompactBinding) {
        with(binding.landazoCoreItemHeaderCompact) {
            landazoCoreTextCommentsCount.visibility = View.GONE
        }
        binding.landazoCoreItemBody.displayedChild = VIEW_EMPTY
        binding.preConversationContainer.setDebouncedClickListener {
            viewModel.inputs.onUIEvent(
                PreConversationUIEvent.OnCompactContainerClicked(
                    context = requireContext(),
                ),
            )
        }
        binding.landazoCoreItemEmpty.landazoCoreTextview.customizeView(
            type = CustomizableViewType.EMPTY_STATE_READ_ONLY_TEXT_VIEW,
        )
    }

    /**
     * The dot is shown when the comment author is online or is the current user, unless the dot is
     * disabled. For example, an offline author whose id matches the current user's shows the dot;
     * if both ids are null, null equals null and the dot shows as well.
     */
    private fun bindAvatar(
        binding: LandazoCoreAvatarBinding,
        comment: ConversationItem.CommentItem,
    ) {
        binding.apply {
            ProfileHelper.bindUserAvatar(
                context = avatarOnlineIndicator.context,
                isDarkMode = isDarkMode,
                avatarImageView = avatarImage,
                avatarInitialsView = avatarInitials,
                displayName = comment.commentUser?.displayName,
                isStaff = comment.commentUser?.isStaff == true,
                imageId = comment.commentUser?.imageId,
                userImageInitialsSettings = viewModel.outputs.userImageInitialsSettings,
            )
            val userId = viewModel.outputs.userLiveData.value?.id
            if (comment.commentUser?.online == true || userId == comment.commentUser?.id) {
                avatarOnlineIndicator.visibility =
                    if (viewModel.outputs.disableOnlineDotIndicator) {
                        GONE
                    } else {
                        VISIBLE
                    }
            } else {
                avatarOnlineIndicator.visibility = GONE
            }
        }
    }

    /**
     * Shows the image child and binds its avatar; no text is set on this path.
     */
    private fun bindImageContent(
        binding: LandazoCorePreconversationCompactBinding,
        comment: ConversationItem.CommentItem,
    ) {
        binding.landazoCoreItemBody.displayedChild = VIEW_IMAGE
        bindAvatar(binding.landazoCoreItemImage.avatar, comment)
    }

    /**
     * Prefers the text of the first IMAGE entry and falls back to the first TEXT entry. For
     * example, an image captioned "a" gives a text card; an image with null text and a text entry
     * "b" gives "b"; an image with text "" does not fall back, so it gives the image card.
     */
    private fun bindImageOrTextContent(
        binding: LandazoCorePreconversationCompactBinding,
        comment: ConversationItem.CommentItem,
    ) {
        val imageContent = comment.content.firstOrNull { it.type == ContentType.IMAGE }
        val textContent = comment.content.firstOrNull { it.type == ContentType.TEXT }
        val text = imageContent?.text ?: textContent?.text
        if (!text.isNullOrEmpty()) {
            bindTextContent(binding, comment, text)
        } else {
            bindImageContent(binding, comment)
        }
    }

    /**
     * Switches the body to the error child and wires its retry button to the same retry event as
     * the regular layout's error view.
     */
    private fun bindErrorContent(binding: LandazoCorePreconversationCompactBinding) {
        binding.landazoCoreItemBody.displayedChild = VIEW_ERROR
        binding.preConversationContainer.setDebouncedClickListener()
        binding.landazoCoreItemError.landazoCoreItemPreConversationErrorButton.underline()
        binding.landazoCoreItemError.landazoCoreItemPreConversationErrorButton.setDebouncedClickListener {
            viewModel.inputs.onUIEvent(
                PreConversationUIEvent.OnRetryButtonClicked,
            )
        }
    }

    private fun bindPreviewLinkContent(
        binding: LandazoCorePreconversationCompactBinding,
        comment: ConversationItem.CommentItem,
    ) {
        // Takes the context from the binding's root so the click handler does not depend on the
        // fragment being attached when it fires.
        val context = binding.root.context
        binding.landazoCoreItemBody.displayedChild = VIEW_TEXT
        bindAvatar(binding.landazoCoreItemText.avatar, comment)
        with(binding.landazoCoreItemText.landazoCoreTextview) {
            val previewLinkContent = comment.content.firstOrNull { it.type == ContentType.PREVIEW_LINK }
            // Requires a non-empty link in the entry's text; the text view then shows the entry's
            // title, and tapping it opens that text as the URL in a custom tab.
            if (previewLinkContent != null && !previewLinkContent.text.isNullOrEmpty()) {
                visibility = VISIBLE
                text = previewLinkContent.title
                setDebouncedClickListener {
                    context.openChromeCustomTab(previewLinkContent.text)
                }
            } else {
                // The avatar stays bound on this path, as on the text and image paths.
                visibility = GONE
                binding.preConversationContainer.setDebouncedClickListener()
            }
        }
    }

    private fun bindTextContent(
        binding: LandazoCorePreconversationCompactBinding,
        comment: ConversationItem.CommentItem,
    ) {
        // Uses the first TEXT entry; the overload below sets the body child and avatar again, so
        // those two steps run twice on this path.
        binding.landazoCoreItemBody.displayedChild = VIEW_TEXT
        bindAvatar(binding.landazoCoreItemText.avatar, comment)
        val textContent = comment.content.firstOrNull { it.type == ContentType.TEXT }
        bindTextContent(binding, comment, textContent?.text)
    }

    private fun bindTextContent(
        binding: LandazoCorePreconversationCompactBinding,
        comment: ConversationItem.CommentItem,
        text: String?,
    ) {
        binding.landazoCoreItemBody.displayedChild = VIEW_TEXT
        bindAvatar(binding.landazoCoreItemText.avatar, comment)
        binding.landazoCoreItemText.landazoCoreTextview.apply {
            // Non-empty text is shown; null or empty text hides the text view, leaving only the
            // avatar in the text child.
            if (!text.isNullOrEmpty()) {
                visibility = VISIBLE
                this.text = text
            } else {
                visibility = GONE
                binding.preConversationContainer.setDebouncedClickListener()
            }
        }
    }

    private fun onBlitzViewClicked() {
        viewModel.inputs.onUIEvent(PreConversationUIEvent.OnBlitzViewClicked)
    }

    /**
     * Delegates to the same container that the visibility listeners watch, so the value sent in
     * onResume matches those listeners.
     */
    private fun isPreConversationShown(): Boolean {
        return getPreConversationContainer().isViewShown
    }

    /**
     * Customization is done by the view model; the dark-mode flag is read fresh on each call here,
     * unlike isDarkMode, which is read once in onCreate.
     */
    private fun View.customizeView(type: CustomizableViewType) {
        viewModel.inputs.onUIEvent(
            PreConversationUIEvent.CustomizeView(
                view = this,
                type = type,
                isDarkMode =
                    getTheme(owManager).isDarkModeEnabled(requireContext()),
            ),
        )
    }

    /**
     * Registered with viewLifecycleOwner and given both footer texts, with the powered-by text in
     * the second list.
     */
    private fun handleTextOverlapping() {
        val privacyTextView = binding.bindingRegular.landazoCoreFooter.landazoCoreTextPrivacy
        val poweredByTextView = binding.bindingRegular.landazoCoreFooter.landazoCoreTextPowered

        ViewHelper.addNonIntersectingViewsListener(
            viewLifecycleOwner,
            listOf(privacyTextView, poweredByTextView),
            listOf(poweredByTextView),
        )
    }

    private fun setupCustomThemeColors(
        binding: LandazoCorePreconversationCompactBinding,
        theme: OWTheme?,
    ) {
        // Without a customized theme nothing is recolored and the layout keeps its own colors.
        theme ?: return
        binding.apply {
            applySecondaryTextColor(
                theme = theme,
                isDarkMode = isDarkMode,
                landazoCoreItemEmpty.landazoCoreTextview,
                landazoCoreItemEnded.landazoCoreTextview,
                landazoCoreItemText.landazoCoreTextview,
                landazoCoreItemImage.landazoCoreTextview,
                landazoCoreItemError.landazoCoreItemPreConversationErrorText,
            )
            applyTertiaryTextColor(
                theme = theme,
                isDarkMode = isDarkMode,
                landazoCoreItemHeaderCompact.landazoCoreTextCommentsCount,
                landazoCoreItemHeaderCompact.landazoCoreOnlineViewingUsers.textViewOnlineUsers,
            )
            applyTertiaryBgTintColor(
                theme = theme,
                isDarkMode = isDarkMode,
                cardView,
            )
        }
    }

    private fun setupCustomThemeColors(
        binding: LandazoCorePreconversationRegularBinding,
        theme: OWTheme?,
    ) {
        // Returns early without a customized theme, which also skips the applyBrandColor call at
        // the end.
        theme ?: return
        binding.apply {
            applyPrimarySeparatorColor(
                theme = theme,
                isDarkMode = isDarkMode,
                landazoCoreAuthPrompt.root,
                communityGuidelinesRegular.root,
                communityGuidelinesCompact.root,
                landazoCoreItemCommunityQuestion.root,
                landazoCoreFilterTabs.root,
                landazoCoreLayoutAddComment.root,
            )
            applySecondarySeparatorColor(
                theme = theme,
                isDarkMode = isDarkMode,
                landazoCoreFooter.root,
            )
            applySecondaryTextColor(
                theme = theme,
                isDarkMode = isDarkMode,
                landazoCoreItemCommunityQuestion.landazoCoreCommunityQuestion,
                communityQuestionCompact.landazoCoreCommunityQuestion,
                landazoCoreReadOnlyDisclaimer.landazoCoreTextview,
            )
            applyTertiaryTextColor(
                theme = theme,
                isDarkMode = isDarkMode,
                landazoCoreItemHeader.landazoCoreTextCommentsCount,
                landazoCoreItemHeader.landazoCoreOnlineViewingUsers.textViewOnlineUsers,
                communityGuidelinesRegular.landazoCoreCommunityGuidelinesText,
                communityGuidelinesCompact.landazoCoreCommunityGuidelinesText,
                landazoCoreFooter.landazoCoreTextTerms,
                landazoCoreFooter.landazoCoreTextPrivacy,
                landazoCoreFooter.landazoCoreTextPowered,
            )
            applyTertiaryHintTextColor(
                theme = theme,
                isDarkMode = isDarkMode,
                landazoCoreLayoutAddComment.landazoCoreTextWriteComment,
            )
            applyPrimaryBgColor(
                theme = theme,
                isDarkMode = isDarkMode,
                preConversationContainer,
            )
            applyPrimaryBgToShape(
                theme = theme,
                isDarkMode = isDarkMode,
                notificationContainer.notificationsBtn,
            )
            applySecondaryBgToShape(
                theme = theme,
                isDarkMode = isDarkMode,
                landazoCoreLayoutAddComment.landazoCoreTextWriteComment,
            )
            applyPrimaryStrokeColor(
                theme = theme,
                context = requireContext(),
                isDarkMode = isDarkMode,
                landazoCoreLayoutAddComment.landazoCoreTextWriteComment,
                notificationContainer.notificationsBtn,
            )
            landazoCoreLayoutRealTime.setupCustomThemeColors(
                isDarkMode = isDarkMode,
                theme = theme,
            )

            // Called without a config color, so only the customized theme's brand color can apply
            // here; the config color is applied when the initialization observer fires.
            applyBrandColor(binding)
        }
    }

    /**
     * The customized theme's brand color wins over brandColor; when both are null nothing is
     * recolored. The color goes to the adapter, the show-comments button, and both the text and
     * compound drawable tint of the login title and retry button.
     */
    private fun applyBrandColor(
        binding: LandazoCorePreconversationRegularBinding,
        brandColor: Int? = null,
    ) {
        val color =
            getCustomizedTheme(owManager).brandColor?.getColor(isDarkMode) ?: brandColor
        if (color != null) {
            conversationAdapter?.setBrandColor(color)
            binding.landazoCoreButtonShowComments.changeButtonColorDynamically(color)
            binding.landazoCoreAuthPrompt.tvAuthTitle.setTextColor(color)
            TextViewCompat.setCompoundDrawableTintList(
                binding.landazoCoreAuthPrompt.tvAuthTitle,
                ColorStateList.valueOf(
                    color,
                ),
            )
            binding.landazoCoreLayoutError.btnRetry.setTextColor(color)
            TextViewCompat.setCompoundDrawableTintList(
                binding.landazoCoreLayoutError.btnRetry,
                ColorStateList.valueOf(
                    color,
                ),
            )
        }
    }

    /**
     * Compact counterpart of the regular applyBrandColor: only the error button's text and
     * drawable tint take the color.
     */
    private fun applyBrandColor(
        binding: LandazoCorePreconversationCompactBinding,
        brandColor: Int? = null,
    ) {
        val color =
            getCustomizedTheme(owManager).brandColor?.getColor(isDarkMode) ?: brandColor
        if (color != null) {
            binding.landazoCoreItemError.landazoCoreItemPreConversationErrorButton.setTextColor(color)
            TextViewCompat.setCompoundDrawableTintList(
                binding.landazoCoreItemError.landazoCoreItemPreConversationErrorButton,
                ColorStateList.valueOf(
                    color,
                ),
            )
        }
    }

    /**
     * Shows the notification container, sends a UI event on tap, and sets up the bell with the
     * comment list as its container and the show-comments button as its lower boundary.
     */
    private fun initNotificationBadge(bindingRegular: LandazoCorePreconversationRegularBinding) {
        bindingRegular.notificationContainer.root.visible()
        bindingRegular.notificationContainer.root.setOnClickListener {
            viewModel.inputs.onUIEvent(
                PreConversationUIEvent.OnNotificationViewClicked,
            )
        }

        bindingRegular.preConversationContainer.setupNotificationBell(
            container = bindingRegular.landazoCoreList,
            notificationView = bindingRegular.notificationContainer.root,
            bottomBoundaryView = bindingRegular.landazoCoreButtonShowComments,
        )
    }

    /**
     * Always writes to the regular layout's badge. A count of 0 or less hides it, 5 shows "5", and
     * 150 shows "99+".
     */
    private fun updateBadgeDrawable(num: Int) {
        binding.bindingRegular.notificationContainer.notificationBadgeTv.visibility =
            if (num > 0) View.VISIBLE else View.GONE
        binding.bindingRegular.notificationContainer.notificationBadgeTv.text =
            if (num > 99) "99+" else num.toString()
    }

    /**
     * Parcelable arguments the fragment is created with: the post id and the conversation options
     * that decide the layout style.
     */
    @Parcelize
    data class PreConversationArguments(
        override val postId: String,
        override val conversationOptions: ConversationOptions,
    ) : BaseArgs
}
