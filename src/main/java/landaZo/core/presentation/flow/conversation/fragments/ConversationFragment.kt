/*
 * Runs the conversation screen: a comment list with sorting, filter tabs, an add-comment footer,
 * an optional article header, a live indicator and a notification bell. onViewCreated only sets
 * the minimum height and then waits for the view model's initialization-completed value; once it
 * arrives, the adapter is built, the views are configured and the observers are attached, in that
 * order. Data flows from the view model's LiveData and flows into adapter and view updates, and
 * user actions go back as ConversationUIEvent values through viewModel.inputs. Scroll targets and
 * real-time list refreshes are coordinated through pendingScrollPosition and needUpdateForBlitz,
 * which the data observer, the adapter callbacks and the live indicator all share.
 */
package landaZo.core.presentation.flow.conversation.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import kotlin.math.max
import kotlinx.coroutines.flow.filterNotNull

import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.internal.model.LoginStatus
import landaZo.core.R
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.databinding.LandazoCoreConversationBinding
import landaZo.core.di.CoreComponent
import landaZo.core.domain.appenum.ConversationErrorType
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.ExtractData
import landaZo.core.presentation.flow.conversation.ConversationUIEvent
import landaZo.core.presentation.flow.conversation.ConversationVM
import landaZo.core.presentation.flow.conversation.ConversationVMContract
import landaZo.core.presentation.flow.conversation.adapters.ConversationAdapter
import landaZo.core.presentation.flow.conversation.adapters.SortingArrayAdapter
import landaZo.core.presentation.model.ConversationItem
import landaZo.core.presentation.model.hasComments
import landaZo.core.presentation.navigation.args.ConversationArguments
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.text.style.underline
import landaZo.core.utils.FormatHelper
import landaZo.core.utils.applyPrimaryBgColor
import landaZo.core.utils.applyPrimaryBgTintColor
import landaZo.core.utils.applyPrimaryBgToShape
import landaZo.core.utils.applyPrimarySeparatorColor
import landaZo.core.utils.applyPrimaryStrokeColor
import landaZo.core.utils.applySecondaryBgToShape
import landaZo.core.utils.applySecondarySeparatorColor
import landaZo.core.utils.applySecondaryTextColor
import landaZo.core.utils.applyTertiaryHintTextColor
import landaZo.core.utils.applyTertiarySeparatorColor
import landaZo.core.utils.applyTertiaryTextColor
import landaZo.core.utils.collectLatestLifecycleFlow
import landaZo.core.utils.getCustomizedTheme
import landaZo.core.utils.getTheme
import landaZo.core.utils.getThemeId
import landaZo.core.utils.loadAvatar
import landaZo.core.utils.observeOnce
import landaZo.core.utils.showAlertDialog
import landaZo.core.utils.showApprovedToast
import landaZo.core.utils.showArticleImage
import landaZo.core.utils.showCommentAction
import landaZo.core.utils.toPx
import landaZo.core.utils.visible
import landaZo.core.utils.general.setLayoutVisibilityListener
import landaZo.core.view.LiveIndicatorController
import landaZo.core.view.OnSpinnerEventsListener
import landaZo.core.view.isVisibleOnScreen
import landaZo.core.view.postWithLifecycle
import landaZo.core.view.setContentMinHeight
import landaZo.core.view.setDebouncedClickListener
import landaZo.core.view.setVisible
import landaZo.core.view.filtertabs.FilterTabsUIEvent
import landaZo.core.view.filtertabs.FilterTabsVM
import landaZo.core.view.filtertabs.FilterTabsView
import landaZo.core.view.socialreviews.SocialReviewsSummaryVM
import landaZo.core.view.socialreviews.SocialReviewsSummaryView
import landaZo.core.presentation.base.onInitializationCompletedLiveData
import landaZo.core.presentation.base.readOnlyLiveData
import landaZo.core.presentation.base.realTimeAvailability
import landaZo.core.presentation.base.realtimeDataFlow
import landaZo.core.presentation.base.shouldDisplayLoginPromptLiveData
import landaZo.core.presentation.base.userImageInitialsSettings
import landaZo.core.presentation.flow.conversation.conversationCountsLiveData
import landaZo.core.presentation.flow.conversation.loginStatusLiveData
import landaZo.core.presentation.base.commentsMenuLiveData
import landaZo.core.presentation.base.disableOnlineDotIndicatorLiveData
import landaZo.core.presentation.base.extraPaddingViewStateLiveData
import landaZo.core.presentation.base.extractLiveData
import landaZo.core.presentation.base.liveIndicatorTypeLiveData
import landaZo.core.presentation.base.shareLinkLiveData
import landaZo.core.presentation.base.showDialog
import landaZo.core.presentation.base.userLiveData
import landaZo.core.presentation.flow.conversation.clearListEvent
import landaZo.core.presentation.flow.conversation.clickOnFilterTabFlowEvent
import landaZo.core.presentation.flow.conversation.commentsLiveData
import landaZo.core.presentation.flow.conversation.showErrorStateFlow
import landaZo.core.presentation.flow.conversation.showLoadingProgressBarFlow
import landaZo.core.presentation.flow.conversation.showNextPageProgressBarFlow
import landaZo.core.presentation.flow.conversation.sortOptionsToSelectedOptionLiveData

/**
 * The four generic arguments fix the binding, view model, view model contract and navigation
 * argument types that the base fragment exposes as binding, viewModel and args.
 */
internal class ConversationFragment :
    BaseFragment<LandazoCoreConversationBinding, ConversationVM, ConversationVMContract, ConversationArguments>() {
    /**
     * Filter tabs state lives in its own fragment-scoped view model, built by the same
     * viewModelFactory; its outputs are bridged to the conversation view model in observeLiveData.
     */
    private val conversationFilterTabsVM: FilterTabsVM by viewModels { viewModelFactory }
    /**
     * Fragment-scoped view model for the social reviews summary view, wired up in
     * initSocialReviewsSummaryViewModel once initialization completes.
     */
    private val socialReviewsSummaryVM: SocialReviewsSummaryVM by viewModels { viewModelFactory }
    /**
     * Extra distance the one-shot scrollListener scrolls after a pending-position scroll settles;
     * it only acts when the value is above zero.
     */
    private var appBarVerticalOffset = 0
    /**
     * Assigned in initAdapter when initialization completes, so any code that can run earlier
     * (onDestroyView) must check isInitialized first.
     */
    internal lateinit var conversationAdapter: ConversationAdapter
    /**
     * Stays null until setupAnimationController runs, which is why every use goes through a safe
     * call.
     */
    private var liveIndicatorController: LiveIndicatorController? = null
    /**
     * Last sort option sent to the view model; the spinner listener compares against it so
     * reselecting the current option sends no OnSortOptionChange event.
     */
    private var sortSelectedItem: OWConversationSortOption = OWConversationSortOption.BEST
    /**
     * Adapter position to scroll to once matching items are inserted; -1 means no scroll is
     * pending. Set from observeListScrolling and cleared by scrollToPendingPosition.
     */
    private var pendingScrollPosition = -1
    /**
     * Read once in onCreate and reused for every theme color lookup in setupCustomThemeColors and
     * applyBrandColor.
     */
    private var isDarkMode: Boolean = false

    /**
     * Starts as LOGOUT, so the first LOGGEDIN emission counts as a change and triggers a filters
     * metadata reload.
     */
    private var loginStatus: LoginStatus = LoginStatus.LOGOUT

    // Holds the pending blitz event update until the list is scrolled to top
    private var needUpdateForBlitz = false

    /**
     * Lazy because it needs binding.root, which exists only after the view is inflated; the first
     * access is in initAdapter, which passes it to the adapter.
     */
    private val socialReviewsSummaryView: SocialReviewsSummaryView by lazy {
        SocialReviewsSummaryView(context = binding.root.context)
    }

    /**
     * One-shot listener: scrollToPendingPosition adds it just before scrolling and it removes
     * itself once that scroll comes to rest.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            // Only the idle state marks the end of the programmatic scroll; dragging and settling
            // states are ignored so the listener stays attached until then.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.removeOnScrollListener(this)
                if (appBarVerticalOffset > 0) {
                    // Applied after the main scroll finishes, as a second step, so the list is
                    // shifted by the stored offset on top of the target position.
                    recyclerView.scrollBy(0, appBarVerticalOffset)
                }
            }
        }
    }

    override fun getViewBinding(owInflater: LayoutInflater): LandazoCoreConversationBinding = LandazoCoreConversationBinding.inflate(owInflater)

    override fun inject(coreComponent: CoreComponent) {
        coreComponent.injectConversationFragment(this)
    }

    /**
     * Reacts to inserts in the adapter to run the pending scroll or to keep a newly added top item
     * in view.
     */
    private val dataObserver =
        object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(
                positionStart: Int,
                itemCount: Int
            ) {
                // Inserts can be reported after the view is destroyed or the fragment detached;
                // touching binding then would fail, so nothing runs in that case.
                if (isAdded && view != null) {
                    // Items inserted at the top of the list
                    if (positionStart == 0) {
                        // A single item at position 0 is a new top item: the list jumps to it, and
                        // the item now at position 1 (the previous top) is rebound with payload
                        // true so the adapter can refresh it.
                        if (itemCount == 1) {
                            binding.landazoCoreList.scrollToPosition(positionStart)
                            conversationAdapter.notifyItemChanged(1, true)
                        } else if (pendingScrollPosition != -1 && itemCount > pendingScrollPosition) {
                            scrollToPendingPosition(binding)
                        }
                    }

                    // A single inserted item while a scroll target is pending
                    if (itemCount == 1 && pendingScrollPosition != -1) {
                        scrollToPendingPosition(binding)
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dark mode is resolved once per fragment creation; later configuration changes in the
        // same instance are not re-read here.
        isDarkMode = getTheme(owManager).isDarkModeEnabled(requireContext())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setContentMinHeight(requireActivity(), binding.clConvRoot)
        // Every other setup step is deferred to this callback because the adapter and views need
        // data that arrives only after initialization.
        observeOnInitializationCompleted()
    }

    override fun onDestroyView() {
        // The adapter exists only if initialization completed; without this check a view destroyed
        // earlier would throw on the lateinit access.
        if (::conversationAdapter.isInitialized) {
            conversationAdapter.unregisterAdapterDataObserver(dataObserver)
        }
        super.onDestroyView()
    }

    /**
     * Runs the whole screen setup a single time when the initialization-completed value arrives;
     * observeOnce keeps it from repeating on later emissions.
     */
    private fun observeOnInitializationCompleted() {
        viewModel.outputs.onInitializationCompletedLiveData
            .observeOnce(lifecycleScope, lifecycleScope.coroutineContext) {
                // Must come first: init attaches conversationAdapter to the RecyclerView and
                // applies brand colors to it, and both would throw on an unassigned lateinit.
                initAdapter(requireContext())
                init(
                    context = requireContext(),
                    binding = binding
                )
                // Configuration and brand color from the initialization result are applied after
                // init, so this brand color call runs after the one inside setupCustomThemeColors.
                conversationAdapter.setConversationConfig(it.config.conversationConfig)
                applyBrandColor(brandColor = it.configBrandColor)

                conversationAdapter.setPublisherName(it.publisherName)
                setupSpotName(publisherName = it.publisherName)

                // The tab preselected through navigation arguments is handed to the filter tabs
                // view so it can start on that tab.
                initFilterTabsViewModel(args.selectedFilterTab)
                initSocialReviewsSummaryViewModel()
                // Observers are attached last, so every callback they trigger finds the adapter,
                // the views and the filter tabs view model ready.
                observeLiveData(requireActivity(), binding)
            }
    }

    override fun onResume() {
        super.onResume()
        // Reports whether the root layout is currently shown, so the view model knows the
        // visibility state at resume time.
        viewModel.inputs.onUIEvent(ConversationUIEvent.OnResume(binding.clConvRoot.isViewShown))
        // Visibility listeners are registered on every resume and removed in onPause, so they are
        // active only while the fragment is resumed.
        registerConversationLayoutListeners()
    }

    override fun onPause() {
        super.onPause()
        viewModel.inputs.onUIEvent(ConversationUIEvent.OnPause)
        binding.clConvRoot.unregisterListeners()
    }

    private fun registerConversationLayoutListeners() {
        // Forwards both visibility flags, partly shown and fully shown, to the view model on every
        // change.
        binding.clConvRoot.setLayoutVisibilityListener(viewLifecycleOwner) { isViewShown, isViewFullyShown ->
            viewModel.inputs.onUIEvent(ConversationUIEvent.OnViewVisibilityChanged(isViewShown, isViewFullyShown))
        }
    }

    /**
     * needUpdateForBlitz tells the adapter whether this update comes from the new-messages action;
     * onAddListFinished then clears the flag and scrolls to the top.
     */
    private fun onNewCommentsReceived(comments: List<ConversationItem>) {
        conversationAdapter.updateCommentsData(comments, needUpdateForBlitz)
        showConversationList(comments, binding)
    }

    private fun initFilterTabsViewModel(tabFromArgs: Tab.ConversationFilter? = null) {
        // The filter tabs view gets its own view model and the same post id and conversation
        // options, and is told to keep its floating copy.
        binding.landazoCoreFilterTabs.apply {
            initViewModel(conversationFilterTabsVM)
            initArgs(
                FilterTabsView.Arguments(
                    postId = args.postId,
                    conversationOptions = conversationOptions,
                    filterTabs = args.filterTabs,
                    tabFromArgs = tabFromArgs,
                    shouldKeepFloatingFilterTabsView = true
                )
            )
        }
    }

    private fun initSocialReviewsSummaryViewModel() {
        // Configures the lazily created summary view with the same post id and conversation
        // options that the filter tabs use.
        socialReviewsSummaryView.apply {
            initViewModel(socialReviewsSummaryVM)
            initArgs(
                SocialReviewsSummaryView.Arguments(
                    postId = args.postId,
                    conversationOptions = conversationOptions
                )
            )
        }
    }

    /**
     * Order matters: setupAnimationController creates the live indicator before setupRefreshLayout
     * uses it, and setupCustomThemeColors runs last because it ends with applyBrandColor on the
     * adapter.
     */
    private fun init(
        context: Context,
        binding: LandazoCoreConversationBinding
    ) {
        binding.layoutConversationInfo.root.visibility = View.VISIBLE
        binding.landazoCoreAuthPrompt.tvAuthTitle.underline()

        addOnBackPressedListener()
        setupAnimationController(context)
        setupToolbar(binding)
        setupRefreshLayout(binding)
        setupPagination(binding)
        setupConversationRecyclerView(context, binding)
        setupClickListeners(context, binding)
        setupCustomViews(binding)
        setupCustomThemeColors(getCustomizedTheme(owManager))
    }

    /**
     * Each call forwards a view and its customization type to the view model through
     * customizeView, together with the current dark mode state.
     */
    private fun setupCustomViews(binding: LandazoCoreConversationBinding) {
        customizeView(binding.clEmptyConversation.tvEmptyMessage, CustomizableViewType.EMPTY_STATE_READ_ONLY_TEXT_VIEW)
        customizeView(binding.clEmptyEndedConversation.tvEmptyMessage, CustomizableViewType.EMPTY_STATE_READ_ONLY_TEXT_VIEW)
        customizeView(binding.clEmptyEndedConversation.tvEmptyMessage, CustomizableViewType.EMPTY_STATE_READ_ONLY_TEXT_VIEW)
        customizeView(binding.landazoCoreLayoutAddComment.root, CustomizableViewType.CONVERSATION_FOOTER_VIEW)
        customizeView(binding.landazoCoreAuthPrompt.tvAuthTitle, CustomizableViewType.LOGIN_PROMPT_TEXT_VIEW)
        customizeView(binding.landazoCoreReadOnlyDisclaimer.landazoCoreTextview, CustomizableViewType.READ_ONLY_TEXT_VIEW)
        customizeView(
            binding.landazoCoreLayoutAddComment.landazoCoreTextWriteComment,
            CustomizableViewType.SAY_CONTROL_IN_CONVERSATION_TEXT_VIEW
        )
        customizeView(binding.includeConvToolbar.toolbarTitle, CustomizableViewType.NAVIGATION_TITLE_TEXT_VIEW)
        customizeView(binding.includeConvToolbar.ivBack, CustomizableViewType.NAVIGATION_BACK_IMAGE_VIEW)
        customizeView(binding.includeConvToolbar.toolbar, CustomizableViewType.NAVIGATION_TOOLBAR_VIEW)
        customizeView(binding.layoutConversationInfo.sorting.tvSortBy, CustomizableViewType.CONVERSATION_SORT_TEXT_VIEW)
        customizeView(binding.layoutConversationInfo.root, CustomizableViewType.CONVERSATION_INFO_LAYOUT_VIEW)
    }

    /**
     * Connects every view model output to its view update; LiveData goes through observe and flows
     * through collectLatestLifecycleFlow, so a newer flow value cancels work still running for an
     * older one.
     */
    private fun observeLiveData(
        context: Activity,
        binding: LandazoCoreConversationBinding
    ) {
        with(viewModel.outputs) {
            observe(commentsLiveData) {
                onNewCommentsReceived(it)
                // Filter counts are loaded only when the list holds real comments, not for lists
                // with only additional items.
                if (it.hasComments()) {
                    conversationFilterTabsVM.inputs.loadFiltersMetadata()
                }
            }
            // A clear event replaces the adapter data directly without changing the empty or error
            // layouts, unlike commentsLiveData.
            collectLatestLifecycleFlow(clearListEvent) {
                conversationAdapter.updateCommentsData(
                    comments = it,
                    isNewRealTimeMessagesAdding = needUpdateForBlitz
                )
            }
            observe(userLiveData) { user ->
                context.loadAvatar(
                    user.imageId,
                    binding.landazoCoreLayoutAddComment.avatar.avatarImage
                )
            }
            observeLoginLiveData(this@ConversationFragment)
            observe(extractLiveData) {
                updateExtractData(context, binding, it)
            }
            // Switches the footer between the add-comment bar and the ended notice using the
            // FOOTER_ constants as child indices.
            observe(readOnlyLiveData) { isReadOnly ->
                binding.landazoCoreFooter.displayedChild = if (isReadOnly.isReadOnly) FOOTER_ENDED else FOOTER_ADD_COMMENT
            }
            observe(conversationCountsLiveData) { counts ->
                binding.layoutConversationInfo.details.tvCommentsCount.text =
                    FormatHelper(context).formatCount(counts)
                // A zero count shows an empty state; whether it is the ended variant depends on
                // the footer child set by readOnlyLiveData, so a read-only value must arrive first
                // to be reflected.
                if (counts == 0) {
                    showEmptyState(binding, binding.landazoCoreFooter.displayedChild == FOOTER_ENDED)
                }
            }
            observe(shareLinkLiveData) { link ->
                val content = link.contentIfNotHandled ?: return@observe
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, content)
                }
                // A plain-text ACTION_SEND wrapped in a chooser with no title lets the user pick
                // the target app.
                context.startActivity(Intent.createChooser(shareIntent, null))
            }
            observeListScrolling(this@ConversationFragment) {
                // Only the target position is stored here; dataObserver performs the scroll once
                // enough items have been inserted.
                pendingScrollPosition = it
            }
            viewModel.outputs.sortOptionsToSelectedOptionLiveData.observe(viewLifecycleOwner) { pair ->
                setupSorting(binding, pair.first, pair.second)
            }
            observe(viewModel.outputs.extraPaddingViewStateLiveData) { hasExtraPadding ->
                if (hasExtraPadding) {
                    // Padding is added only on true; a later false leaves the current padding in
                    // place.
                    addBottomPadding(binding)
                }
            }

            observe(liveIndicatorTypeLiveData) {
                liveIndicatorController?.setViewState(it)
            }

            observe(realTimeAvailability) { availability ->
                liveIndicatorController?.setAvailability(availability)
            }

            observe(commentsMenuLiveData) { event ->
                event.contentIfNotHandled?.let { anchor ->
                    showCommentAction(
                        context,
                        anchor.anchor,
                        getCommentMenuActions(context, anchor),
                        {
                            viewModel.inputs.onUIEvent(ConversationUIEvent.OnCommentMenuActionClosed(anchor.comment))
                        },
                        getTheme(owManager).getThemeId(context),
                        owManager.ui.customizations.fontFamily.styleResId
                    )
                }
            }
            // Dialog uses the same theme id as the comment menu so both follow the screen's light
            // or dark theme.
            observe(showDialog) { dialogData ->
                context.showAlertDialog(dialogData, getTheme(owManager).getThemeId(context))
            }
            observe(shouldDisplayLoginPromptLiveData) { shouldDisplay ->
                binding.landazoCoreAuthPrompt.root.isVisible = shouldDisplay
                if (shouldDisplay) {
                    // The click listener is reinstalled on each true emission, replacing the
                    // previous one.
                    setupLoginPromptView(context, binding)
                }
            }
            observe(disableOnlineDotIndicatorLiveData) { isDisabled ->
                binding.landazoCoreLayoutAddComment.avatar.avatarOnlineIndicator.isGone = isDisabled
            }
            // The fragment keeps its own copy of the status so only the change to logged in is
            // acted on, not repeated LOGGEDIN values.
            observe(loginStatusLiveData) { loginStatus ->

                // Reload the filters metadata only when the status changes to logged in
                if (loginStatus == LoginStatus.LOGGEDIN && this@ConversationFragment.loginStatus != loginStatus) {
                    conversationFilterTabsVM.inputs.loadFiltersMetadata()
                }
                this@ConversationFragment.loginStatus = loginStatus
            }
            // Null states are dropped by filterNotNull, so only real tab clicks reach the
            // conversation view model.
            collectLatestLifecycleFlow(conversationFilterTabsVM.outputs.onFilterTabClickedSharedState.filterNotNull()) {
                viewModel.inputs.onUIEvent(ConversationUIEvent.OnFilterTabSelected(it))
            }
            collectLatestLifecycleFlow(conversationFilterTabsVM.outputs.filterTabsListState) {
                viewModel.inputs.setConversationFilterTabs(it)
            }
            // Reverse direction: tab selections requested by the conversation view model are
            // replayed into the filter tabs view model as clicks.
            collectLatestLifecycleFlow(clickOnFilterTabFlowEvent) {
                conversationFilterTabsVM.inputs
                    .onUIEvent(FilterTabsUIEvent.OnConversationFilterTabClicked(it))
            }

            collectLatestLifecycleFlow(realtimeDataFlow) {
                updateBadgeDrawable(it.notificationsCount)
                binding.layoutConversationInfo.details.landazoCoreOnlineViewingUsers.textViewOnlineUsers.text =
                    FormatHelper(context).formatCount(
                        count = it.onlineViewingUsers.count.coerceAtLeast(1)
                    )
            }
            collectLatestLifecycleFlow(showLoadingProgressBarFlow) { isLoading ->
                binding.srConversation.isRefreshing = isLoading
            }
            collectLatestLifecycleFlow(showNextPageProgressBarFlow) { showLoading ->
                if (showLoading) {
                    conversationAdapter.showNextPageLoader()
                } else {
                    conversationAdapter.hideNextPageLoader()
                }
            }

            collectLatestLifecycleFlow(showErrorStateFlow) {
                showErrorState(binding, it)
            }

            // The bell is set up only when the flag is true; a false value does not hide a bell
            // that is already visible.
            collectLatestLifecycleFlow(isNotificationsFeatureEnabled) { isEnabled ->
                if (isEnabled) {
                    initNotificationBadge()
                }
            }
        }
    }

    /**
     * Bottom padding is the notification container's height, at least
     * RECYCLER_VIEW_BOTTOM_PADDING passed through toPx. With clipToPadding off, rows stay drawn
     * while they scroll through the padding.
     */
    private fun addBottomPadding(binding: LandazoCoreConversationBinding) {
        // With padding at least the container's height, e.g. a 120-pixel container gives 120 and a
        // container not yet measured (height 0) falls back to the converted constant.
        binding.landazoCoreList.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                binding.notificationContainer.root.height.coerceAtLeast(RECYCLER_VIEW_BOTTOM_PADDING.toPx(context))
            )
            clipToPadding = false
            refreshDrawableState()
            // With rows now scrolling under the bell, the adapter is told to draw a bottom
            // separator under the last comment as well.
            conversationAdapter.showBottomSeparatorForLastComment(true)
        }
    }

    private fun setupLoginPromptView(
        context: Context,
        binding: LandazoCoreConversationBinding
    ) {
        binding.landazoCoreAuthPrompt.tvAuthTitle.setDebouncedClickListener {
            // The click is sent with the current context and theme so the view model can open a
            // themed login flow.
            viewModel.inputs.onUIEvent(ConversationUIEvent.OnLoginPromptClicked(context, getTheme(owManager)))
        }
    }

    private fun updateExtractData(
        context: Context,
        binding: LandazoCoreConversationBinding,
        extractData: ExtractData
    ) {
        // articlePreview is nullable because it is absent in some layout variants; without it
        // nothing is shown or hidden.
        binding.articlePreview?.let { articlePreview ->
            val hasLandscapeOrientation = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

            // The header shows only when article settings exist, their additional settings ask for
            // the header and the screen is in portrait; any other case hides it.
            if (conversationOptions.articleSettings != null &&
                conversationOptions.articleSettings?.additionalSettings
                    ?.shouldDisplayArticleHeader() == true &&
                !hasLandscapeOrientation
            ) {
                val imageUrl = extractData.thumbnailUrl

                context.showArticleImage(
                    imageUrl,
                    articlePreview.ivArticle
                )
                articlePreview.tvArticle.text = extractData.title
                articlePreview.root.isVisible = true
            } else {
                articlePreview.root.isGone = true
            }
        }
    }

    private fun setupSpotName(publisherName: String?) {
        // Safe calls leave the name unset when the article preview is absent.
        binding.articlePreview?.tvSpotName?.text = publisherName
    }

    private fun setupAnimationController(context: Context) {
        liveIndicatorController =
            LiveIndicatorController(
                observableLifecycle = lifecycle,
                liveIndicatorLayout = binding.llRealtimeLayout,
                formatHelper = FormatHelper(context),
                onNewMessagesClicked = {
                    needUpdateForBlitz = true
                    viewModel.inputs.onUIEvent(ConversationUIEvent.OnUploadNewMessagesEvent)
                }
            )
    }

    private fun setupToolbar(binding: LandazoCoreConversationBinding) {
        binding.includeConvToolbar.toolbarTitle.text = resourceProvider.getString(R.string.landazo_core_conversation)
    }

    /**
     * Built once per view; all adapter callbacks route back to the view model or to this
     * fragment's fields.
     */
    private fun initAdapter(context: Context) {
        val newAdapter =
            ConversationAdapter(
                theme = getTheme(owManager),
                customizedTheme = getCustomizedTheme(owManager),
                onItemActionCallback = { action ->
                    viewModel.inputs.onUIEvent(
                        ConversationUIEvent.OnItemAction(context, action, getTheme(owManager))
                    )
                },
                conversationOptions = conversationOptions,
                onAddListFinished = {
                    if (needUpdateForBlitz) {
                        // Cleared before scrolling so later list updates do not scroll to the top
                        // again.
                        needUpdateForBlitz = false
                        // Use smooth scroll only if layout is with few items
                        if ((binding.landazoCoreList.layoutManager as LinearLayoutManager)
                                .findFirstVisibleItemPosition() >
                            MAX_COMMENTS_NUMBER_FOR_SMOOTH_SCROLL
                        ) {
                            binding.landazoCoreList.scrollToPosition(0)
                        } else {
                            binding.landazoCoreList.smoothScrollToPosition(0)
                        }
                    }
                },
                getCommentLabelConfig = { item ->
                    viewModel.outputs.getCommentLabelConfigForCommentLabels(item)
                },
                getTranslationTextOverrides = {
                    viewModel.outputs.getTranslationTextOverrides()
                },
                getCommentStyle = {
                    viewModel.outputs.getCommentStyle()
                },
                getDisableOnlineDotIndicator = {
                    viewModel.outputs.getDisableOnlineDotIndicator()
                },
                getUserImageInitialsSettings = viewModel.outputs.userImageInitialsSettings,
                socialReviewsSummaryView = socialReviewsSummaryView
            )
        // The observer must be registered before the adapter is used so it sees the first inserts;
        // onDestroyView removes it.
        newAdapter.registerAdapterDataObserver(dataObserver)
        conversationAdapter = newAdapter
    }

    private fun setupSorting(
        binding: LandazoCoreConversationBinding,
        sortOptions: List<OWConversationSortOption>?,
        selectedSortOption: OWConversationSortOption?
    ) {
        // Sorting is hidden when there are no options or no selected option; either missing value
        // alone is enough.
        if (sortOptions.isNullOrEmpty() || selectedSortOption == null) {
            binding.layoutConversationInfo.sorting.setVisible(false)
        } else {
            binding.layoutConversationInfo.sorting.setVisible(true)
            SortingArrayAdapter(
                context = requireContext(),
                owInflater = layoutInflater,
                owManager = owManager,
                options = sortOptions,
                layoutResId = R.layout.landazo_core_spinner_sort,
                textViewResourceId = android.R.id.text1,
                sortOptionText = owManager.ui.customizations.sorting.getSortOptionText()
            ).also { adapter ->
                adapter.setDropDownViewResource(R.layout.landazo_core_spinner_sort_item)
                binding.layoutConversationInfo.sorting.spSorting.adapter = adapter
                customizeView(binding.layoutConversationInfo.sorting.spSorting, CustomizableViewType.CONVERSATION_SORT_SPINNER_VIEW)
                // The spinner starts on the position of the view model's selected option within
                // this adapter.
                binding.layoutConversationInfo.sorting.spSorting.setSelection(
                    adapter.indexOf(selectedSortOption)
                )

                binding.layoutConversationInfo.sorting.spSorting.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // Positions with no item or no option are ignored.
                            val selectedOption = adapter.getItem(position)?.option ?: return
                            // Spinners also report the initial or an unchanged selection; the
                            // comparison with sortSelectedItem keeps those from being sent as a
                            // sort change.
                            if (selectedOption != sortSelectedItem) {
                                sortSelectedItem = selectedOption
                                viewModel.inputs.onUIEvent(ConversationUIEvent.OnSortOptionChange(selectedOption))
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
            }
        }
    }

    /**
     * Asks for the next page in two cases: while scrolling down near the end, and when a layout
     * pass leaves only a few rows in the list.
     */
    private fun setupPagination(binding: LandazoCoreConversationBinding) {
        binding.landazoCoreList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                when {
                    dy > 0 -> {
                        val isBottomNotVisible =
                            with(recyclerView.layoutManager as LinearLayoutManager) {
                                // Fires once the last visible index plus the child count reaches
                                // past the item count, e.g. 20 items, last visible 15 and 6
                                // children gives 21 > 20 and requests more.
                                itemCount < max(findLastVisibleItemPosition(), findLastCompletelyVisibleItemPosition()) + childCount
                            }

                        if (isBottomNotVisible) {
                            viewModel.inputs.onUIEvent(ConversationUIEvent.OnConversationScrollEnd)
                        }
                    }
                    // RecyclerView reports dy 0 after layout passes, so this branch covers lists
                    // that are too short to scroll at all.
                    dy == 0 -> {
                        (recyclerView.layoutManager as LinearLayoutManager).also { layoutManager ->
                            val isHeaderVisible =
                                layoutManager.itemCount in (
                                    conversationAdapter.additinalItemsCount + 1
                                )..(conversationAdapter.additinalItemsCount + 4)

                            // Checked against true because isNextPageAvailable can return null,
                            // which counts as no next page.
                            if (isHeaderVisible && viewModel.outputs.isNextPageAvailable() == true) {
                                viewModel.inputs.onUIEvent(ConversationUIEvent.OnConversationScrollEnd)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun setupRefreshLayout(binding: LandazoCoreConversationBinding) {
        with(conversationOptions.additionalSettings.conversationSettings) {
            // When pull to refresh is not allowed the layout is disabled and no refresh listener
            // is set.
            binding.srConversation.isEnabled = allowPullToRefresh
            if (allowPullToRefresh) {
                binding.srConversation.setOnRefreshListener {
                    viewModel.inputs.onUIEvent(ConversationUIEvent.OnSwipeToRefresh)
                    // A manual refresh also resets the live indicator so it does not keep showing
                    // the old new-messages state.
                    liveIndicatorController?.resetLayout()
                }
            }
        }
    }

    private fun setupConversationRecyclerView(
        context: Context,
        binding: LandazoCoreConversationBinding
    ) {
        with(binding.landazoCoreList) {
            // Fixed size is off because comment rows differ in height and the list changes size.
            setHasFixedSize(false)
            adapter = this@ConversationFragment.conversationAdapter
            layoutManager = LinearLayoutManager(context)
            (itemAnimator as? SimpleItemAnimator)?.apply {
                // Change animations are turned off so rebinds such as notifyItemChanged in
                // dataObserver update rows in place.
                supportsChangeAnimations = false
            }
        }
    }

    private fun setupClickListeners(
        context: Context,
        binding: LandazoCoreConversationBinding
    ) {
        binding.includeConvToolbar.ivBack.setDebouncedClickListener {
            viewModel.inputs.onUIEvent(ConversationUIEvent.OnBackClicked)
        }

        binding.clConversationError.btnRetry.setDebouncedClickListener {
            viewModel.inputs.onUIEvent(ConversationUIEvent.OnRetryClicked)
            // The retry button stays disabled until updateErrorLayoutContent re-enables it when
            // the next error is shown, so repeated taps do not send several retries.
            binding.clConversationError.btnRetry.isEnabled = false
        }

        binding.landazoCoreLayoutAddComment.landazoCoreTextWriteComment.setDebouncedClickListener {
            // Navigation arguments are forwarded so the add-comment screen receives this
            // conversation's arguments.
            viewModel.inputs.onUIEvent(ConversationUIEvent.RedirectToAddComment(requireContext(), args))
        }
        // Image and initials share one action, so whichever form the avatar is drawn in opens the
        // user's profile.
        binding.landazoCoreLayoutAddComment.avatar.let { avatarView ->
            val redirectToMyProfileAction = {
                viewModel.inputs.onUIEvent(ConversationUIEvent.OnMyProfileClicked(context, getTheme(owManager)))
            }

            avatarView.avatarImage.setDebouncedClickListener {
                redirectToMyProfileAction()
            }

            avatarView.avatarInitials.setDebouncedClickListener {
                redirectToMyProfileAction()
            }
        }
        // Opening and closing the sort spinner are reported so the view model can track that
        // interaction.
        binding.layoutConversationInfo.sorting.spSorting.setSpinnerEventsListener(object : OnSpinnerEventsListener {
            override fun onSpinnerOpened(spinner: Spinner) {
                viewModel.inputs.onUIEvent(ConversationUIEvent.OnSortOptionsOpened)
            }

            override fun onSpinnerClosed() {
                viewModel.inputs.onUIEvent(ConversationUIEvent.OnSortOptionsClosed)
            }
        })

        binding.articlePreview?.root?.setDebouncedClickListener {
            viewModel.inputs.onUIEvent(ConversationUIEvent.OnArticleHeaderClicked)
        }
    }

    private fun showConversationList(
        comments: List<ConversationItem>,
        binding: LandazoCoreConversationBinding
    ) {
        // An empty list leaves the current layout untouched, so an empty, error or loading state
        // set elsewhere stays visible.
        if (comments.isEmpty()) return

        binding.clConversationError.setVisible(false)
        binding.clEmptyEndedConversation.setVisible(false)
        // A non-empty list without comments, such as one holding only additional items, still
        // shows the empty conversation message next to the list.
        binding.clEmptyConversation.setVisible(!comments.hasComments())
        binding.landazoCoreList.visibility = View.VISIBLE
        binding.landazoCoreFooter.visibility = View.VISIBLE
    }

    /**
     * Unlike showErrorState, this keeps the list's visibility as is and shows the footer;
     * isReadOnly chooses the ended message over the regular empty one.
     */
    internal fun showEmptyState(
        binding: LandazoCoreConversationBinding,
        isReadOnly: Boolean
    ) {
        binding.clEmptyEndedConversation.setVisible(isReadOnly)
        binding.clEmptyConversation.setVisible(!isReadOnly)
        binding.clConversationError.setVisible(false)
        binding.landazoCoreFooter.visibility = View.VISIBLE
    }

    /**
     * Hides the list, both empty messages and the footer, leaving only the error layout.
     */
    private fun showErrorState(
        binding: LandazoCoreConversationBinding,
        conversationErrorType: ConversationErrorType
    ) {
        binding.clConversationError.setVisible(true)
        binding.landazoCoreList.visibility = View.GONE
        binding.clEmptyEndedConversation.setVisible(false)
        binding.clEmptyConversation.setVisible(false)
        binding.landazoCoreFooter.visibility = View.GONE

        updateErrorLayoutContent(binding, conversationErrorType)
    }

    private fun updateErrorLayoutContent(
        binding: LandazoCoreConversationBinding,
        conversationErrorType: ConversationErrorType
    ) {
        // Re-enabling here pairs with the retry click handler, which disables the button until a
        // new error is shown.
        binding.clConversationError.btnRetry.isEnabled = true
        binding.clConversationError.btnRetry.underline()
        // Network errors get the connectivity message; every other error type gets the generic
        // load failure message.
        binding.clConversationError.tvErrorMessage.setText(
            if (conversationErrorType == ConversationErrorType.NETWORK_ERROR) {
                R.string.landazo_core_error_connectivity
            } else {
                R.string.landazo_core_unable_load_conversation
            }
        )
    }

    private fun scrollToPendingPosition(binding: LandazoCoreConversationBinding) {
        // The target is copied and cleared before scrolling, so inserts that arrive during the
        // scroll do not trigger it again.
        val pendingPosition = pendingScrollPosition
        pendingScrollPosition = -1

        binding.landazoCoreList.run {
            addOnScrollListener(scrollListener)
            when (pendingPosition) {
                // Position 0 is animated; any other target jumps so it sits at the top edge with
                // offset 0, which avoids a long animation through many rows.
                0 -> smoothScrollToPosition(pendingPosition)
                else -> (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(pendingPosition, 0)
            }
        }
    }

    /**
     * Allows setting pending scrolling target.
     * @param comment - comment to be scrolled to.
     * @param applyScrollPosition Scroll to comment immediately after setting the request.
     */
    internal fun setPendingScrollingComment(
        comment: Comment,
        applyScrollPosition: Boolean = false
    ) {
        viewModel.inputs.setPendingScrollingComment(comment)

        if (applyScrollPosition) {
            // Without the flag, the target stays stored in the view model until something applies
            // it later.
            viewModel.inputs.applyPendingScrollingPosition()
        }
    }

    /**
     * Shows the "Rating Submitted" confirmation toast.
     */
    internal fun showRatingToast(context: Context) {
        showApprovedToast(
            context = context,
            text = resourceProvider.getString(R.string.landazo_core_social_reviews_rating_submitted)
        )
    }

    private fun customizeView(
        view: View,
        type: CustomizableViewType
    ) {
        // Dark mode is read fresh on each call rather than from isDarkMode, so these
        // customizations use the mode at the time of the call.
        val isDarkModeEnabled = getTheme(owManager).isDarkModeEnabled(requireContext())
        viewModel.inputs.onUIEvent(ConversationUIEvent.CustomizeView(view, type, isDarkModeEnabled))
    }

    private fun setupCustomThemeColors(customTheme: OWTheme?) {
        // A null custom theme skips every color override, including the brand color call at the
        // end.
        val theme = customTheme ?: return
        theme.applyPrimarySeparatorColor(
            isDarkMode,
            binding.landazoCoreTopSeparator,
            binding.articlePreview?.root,
            binding.layoutConversationInfo.root,
            binding.landazoCoreAuthPrompt.root,
            binding.landazoCoreFilterTabs.root
        )
        theme.applyTertiarySeparatorColor(
            isDarkMode,
            binding.landazoCoreLayoutAddComment.root
        )
        theme.applySecondarySeparatorColor(
            isDarkMode,
            binding.layoutConversationInfo.details.landazoCoreConversationInfoVerticalSeparator
        )
        theme.applyTertiarySeparatorColor(
            isDarkMode,
            binding.landazoCoreBottomSeparator,
            binding.layoutConversationInfo.landazoCoreInfoBottomSeparator
        )

        theme.applySecondaryTextColor(
            isDarkMode,
            binding.landazoCoreReadOnlyDisclaimer.landazoCoreTextview,
            binding.clEmptyConversation.tvEmptyMessage,
            binding.clEmptyEndedConversation.tvEmptyMessage,
            binding.clConversationError.tvErrorMessage
        )

        theme.applyTertiaryTextColor(
            isDarkMode,
            binding.articlePreview?.tvArticle,
            binding.articlePreview?.tvSpotName,
            binding.layoutConversationInfo.details.tvCommentsCount,
            binding.layoutConversationInfo.details.landazoCoreOnlineViewingUsers.textViewOnlineUsers,
            binding.layoutConversationInfo.sorting.tvSortBy
        )
        theme.applyTertiaryHintTextColor(
            isDarkMode,
            binding.landazoCoreLayoutAddComment.landazoCoreTextWriteComment
        )
        theme.applyPrimaryBgColor(
            isDarkMode,
            binding.clConvRoot
        )
        theme.applyPrimaryBgToShape(
            isDarkMode,
            binding.notificationContainer.notificationsBtn
        )
        theme.applyPrimaryBgTintColor(
            isDarkMode,
            binding.llRealtimeLayout
        )
        theme.applySecondaryBgToShape(
            isDarkMode,
            binding.landazoCoreLayoutAddComment.landazoCoreTextWriteComment
        )

        // Popup background color is applied only when the drawable loads and is a
        // GradientDrawable; otherwise the spinner keeps its default popup.
        theme.secondaryBackgroundColor?.getColor(isDarkMode)?.let { secondaryColor ->
            ContextCompat.getDrawable(requireContext(), R.drawable.landazo_core_bg_popup)
                ?.let { drawable ->
                    (drawable as? GradientDrawable)?.let { popupBackGround ->
                        popupBackGround.setColor(secondaryColor.toInt())
                        binding.layoutConversationInfo.sorting.spSorting.setPopupBackgroundDrawable(popupBackGround)
                    }
                }
        }

        // Loader color tints the pull-to-refresh spinner when the theme defines one.
        theme.loaderColor?.getColor(isDarkMode)?.let { color ->
            binding.srConversation.setColorSchemeColors(color.toInt())
        }
        theme.applyPrimaryStrokeColor(
            requireContext(),
            isDarkMode,
            binding.landazoCoreLayoutAddComment.landazoCoreTextWriteComment,
            binding.notificationContainer.notificationsBtn
        )
        binding.llRealtimeLayout.setupCustomThemeColors(
            isDarkMode = isDarkMode,
            customTheme = theme
        )

        // Called without a fallback, so only a brand color from the customized theme is applied at
        // this point; the configuration's brand color is applied later from
        // observeOnInitializationCompleted.
        applyBrandColor()
    }

    private fun applyBrandColor(brandColor: Int? = null) {
        // The customized theme's color takes precedence over the argument; with no theme color and
        // a configuration color of, e.g., 0xFF0055AA, that value is used, and with neither the
        // method returns without changes.
        val brandColor = getCustomizedTheme(owManager).brandColor?.getColor(isDarkMode) ?: brandColor ?: return
        conversationAdapter.setBrandColor(brandColor)
        binding.clConversationError.btnRetry.setTextColor(brandColor)
        TextViewCompat.setCompoundDrawableTintList(
            binding.clConversationError.btnRetry,
            ColorStateList.valueOf(brandColor)
        )
        binding.landazoCoreAuthPrompt.tvAuthTitle.setTextColor(brandColor)
        TextViewCompat.setCompoundDrawableTintList(
            binding.landazoCoreAuthPrompt.tvAuthTitle,
            ColorStateList.valueOf(brandColor)
        )
    }

    private fun addOnBackPressedListener() {
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disabling the callback before reporting means a second back press is not
                    // captured by this callback and goes to the next handler.
                    isEnabled = false
                    viewModel.inputs.onUIEvent(ConversationUIEvent.OnBackClicked)
                }
            })
    }

    private fun initNotificationBadge() {
        binding.notificationContainer.root.visible()
        binding.notificationContainer.root.setOnClickListener {
            viewModel.inputs.onUIEvent(ConversationUIEvent.OnNotificationViewClicked)
        }
        // Deferred until the container has been laid out, so footer visibility and view bounds are
        // measurable when bias and bell positioning are computed.
        binding.notificationContainer.root.postWithLifecycle(viewLifecycleOwner) {
            updateNotificationBadgeBias()
            binding.clConvRoot.setupNotificationBell(
                container = binding.notificationScrollArea,
                notificationView = binding.notificationContainer.root,
                bottomBoundaryView = binding.landazoCoreBottomSeparator
            )
        }
    }

    /**
     * A vertical bias of 1 places the bell at the bottom of its constraints when the footer is on
     * screen, and 0 places it at the top otherwise.
     */
    private fun updateNotificationBadgeBias() {
        val params = binding.notificationContainer.root.layoutParams as? ConstraintLayout.LayoutParams
        params?.verticalBias = if (binding.landazoCoreFooter.isVisibleOnScreen()) 1f else 0f

        binding.notificationContainer.root.layoutParams = params
    }

    private fun updateBadgeDrawable(number: Int) {
        // The badge is hidden for zero or fewer; counts above 99 are capped in the text, e.g. 5
        // shows "5" and 150 shows "99+".
        binding.notificationContainer.notificationBadgeTv.isVisible = number > 0
        binding.notificationContainer.notificationBadgeTv.text = when {
            number > 99 -> "99+"
            else -> number.toString()
        }
    }

    companion object {
        /**
         * Threshold on the first visible position that decides between jumping and animating to
         * the top in onAddListFinished.
         */
        private const val MAX_COMMENTS_NUMBER_FOR_SMOOTH_SCROLL: Int = 30
        /**
         * Minimum bottom padding for the list before toPx conversion, used when the notification
         * container is smaller.
         */
        private const val RECYCLER_VIEW_BOTTOM_PADDING: Int = 48
        /**
         * Child indices of landazoCoreFooter, used for displayedChild.
         */
        private const val FOOTER_ADD_COMMENT: Int = 0
        private const val FOOTER_ENDED: Int = 1
    }
}
