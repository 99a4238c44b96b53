/*
 * Shows one comment thread in a RecyclerView whose contents come from a view model: the fragment
 * sends `CommentThreadUIEvent`s through `viewModel.inputs` and renders `LiveData` from
 * `viewModel.outputs`. No adapter, toolbar, refresh or observer setup happens until
 * `onInitializationCompletedLiveData` is observed once; then everything is wired in a fixed order,
 * adapter first, because later steps attach or call it. `onResume` and `onPause` report visibility
 * to the view model and add or remove the root layout's visibility listener. Observed outputs
 * switch the `listFlipper` between list and error children, highlight a comment by position, and
 * open menus, dialogs and the share menu.
 */
package landaZo.core.presentation.flow.commentThread

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import landaZo.common.api.model.CustomizableViewType
import landaZo.core.ConversationOptions
import landaZo.core.R
import landaZo.core.databinding.LandazoCoreFragmentCommentThreadBinding
import landaZo.core.di.CoreComponent
import landaZo.core.domain.model.ExtractData
import landaZo.core.presentation.flow.conversation.adapters.ConversationAdapter
import landaZo.core.sample.ui.BaseArgs
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.utils.applyPrimaryBgColor
import landaZo.core.utils.getCustomizedTheme
import landaZo.core.utils.getTheme
import landaZo.core.utils.getThemeId
import landaZo.core.utils.observeOnce
import landaZo.core.utils.showAlertDialog
import landaZo.core.utils.showArticleImage
import landaZo.core.utils.showCommentAction
import landaZo.core.utils.showSharedMenu
import landaZo.core.utils.general.setLayoutVisibilityListener
import landaZo.core.view.setContentMinHeight
import landaZo.core.view.setDebouncedClickListener
import landaZo.core.presentation.base.commentsMenuLiveData
import landaZo.core.presentation.base.extractLiveData
import landaZo.core.presentation.base.onInitializationCompletedLiveData
import landaZo.core.presentation.base.readOnlyLiveData
import landaZo.core.presentation.base.shareLinkLiveData
import landaZo.core.presentation.base.showDialog
import landaZo.core.presentation.base.userLiveData

internal class CommentThreadFragment :
    BaseFragment<LandazoCoreFragmentCommentThreadBinding, CommentThreadVM, CommentThreadVMContract, CommentThreadFragment.Arguments>() {
    /**
     * Parcelable so it can be stored in a `Bundle`; `isNotificationComment` defaults to `false`,
     * and only when it is `true` can `updateExtractData` show the article preview.
     */
    @Parcelize
    data class Arguments(
        override val postId: String,
        override val conversationOptions: ConversationOptions,
        val commentId: String,
        val isNotificationComment: Boolean = false
    ) : BaseArgs

    /**
     * Stays `null` until `initAdapter` runs after initialization, so every use goes through `?.`
     * and any emission that arrives before then is dropped for the adapter.
     */
    var conversationAdapter: ConversationAdapter? = null

    /**
     * Read once in `onCreate` and reused for the brand, loader and background colors;
     * `customizeView` instead reads the theme again each time it runs.
     */
    private var isDarkMode = false

    override fun getViewBinding(owInflater: LayoutInflater) =
        LandazoCoreFragmentCommentThreadBinding.inflate(owInflater)

    override fun inject(coreComponent: CoreComponent) = coreComponent.injectCommentThreadFragment(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `requireContext` is usable here because `onCreate` runs after the fragment is attached.
        isDarkMode = owManager.getTheme().isDarkModeEnabled(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setContentMinHeight(binding.clCommentThread)

        observeOnInitializationCompleted()
    }

    override fun onResume() {
        super.onResume()
        // Sends the current shown state of the root layout on each resume, so the view model gets
        // a starting value before any visibility callback fires.
        viewModel.inputs.onUIEvent(
            CommentThreadUIEvent.OnResume(isVisible = binding.clCommentThread.isViewShown)
        )
        // Registered on every resume and removed in `onPause`, so the view model only receives
        // visibility changes while the fragment is resumed.
        registerConversationLayoutListeners()
    }

    override fun onPause() {
        super.onPause()
        viewModel.inputs.onUIEvent(CommentThreadUIEvent.OnPause)
        binding.clCommentThread.unregisterListeners()
    }

    private fun observeOnInitializationCompleted() {
        viewModel.outputs.onInitializationCompletedLiveData.observeOnce(
            lifecycleScope,
            lifecycleScope.coroutineContext
        ) {
            // The order matters: `setupViews` assigns `conversationAdapter` to the list, and the
            // observers call into it, so `initAdapter` must run first.
            initAdapter()
            addOnBackPressedListener()
            setupToolbar()
            setupRefreshLayout(binding)
            setupViews(binding)
            setupObservers(binding)
            setupCustomViews()
            setupCustomThemeColors()
        }
    }

    private fun setupToolbar() {
        binding.landazoToolbar.toolbarTitle.text = resourceProvider.getString(
            R.string.landazo_core_replies
        )
    }

    private fun initAdapter() {
        // Most callbacks are lambdas that query the view model each time the adapter asks, but
        // `getUserImageInitialsSettings` is evaluated here once and passed in as a value. Item
        // actions are forwarded together with the current context and theme.
        conversationAdapter = ConversationAdapter(
            theme = owManager.getTheme(),
            customizedTheme = owManager.getCustomizedTheme(),
            onItemActionCallback = { itemAction ->
                viewModel.inputs.onUIEvent(
                    CommentThreadUIEvent.HandleCommentAction(
                        requireContext(),
                        itemAction,
                        owManager.getTheme()
                    )
                )
            },
            conversationOptions = conversationOptions,
            onAddListFinished = { },
            getCommentLabelConfig = { commentLabels ->
                viewModel.outputs.getCommentLabelConfigForCommentLabels(commentLabels)
            },
            getTranslationTextOverrides = { viewModel.outputs.getTranslationTextOverrides() },
            getCommentStyle = { viewModel.outputs.getCommentStyle() },
            getUserImageInitialsSettings = viewModel.outputs.getUserImageInitialsSettings(),
            getDisableOnlineDotIndicator = { viewModel.outputs.getDisableOnlineDotIndicator() }
        )
    }

    private fun setupRefreshLayout(binding: LandazoCoreFragmentCommentThreadBinding) {
        // When the setting is `false` the layout is disabled and no refresh listener is ever set,
        // so a pull cannot send `OnConversationRefresh`.
        val allowPullToRefresh =
            conversationOptions.additionalSettings.commentThreadSettings.allowPullToRefresh
        with(binding.srThread) {
            this.isEnabled = allowPullToRefresh
            if (allowPullToRefresh) {
                setOnRefreshListener {
                    viewModel.inputs.onUIEvent(CommentThreadUIEvent.OnConversationRefresh)
                }
            }
        }
    }

    private fun setupViews(binding: LandazoCoreFragmentCommentThreadBinding) {
        with(binding.rvThread) {
            // `supportsChangeAnimations = false` stops changed rows from cross-fading when comment
            // data or highlight state is updated.
            setHasFixedSize(true)
            adapter = conversationAdapter
            layoutManager = LinearLayoutManager(requireContext())
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        with(binding.errorView.btnRetry) {
            setDebouncedClickListener {
                viewModel.inputs.onUIEvent(CommentThreadUIEvent.OnConversationRetry)
            }
        }

        binding.landazoToolbar.ivBack.setDebouncedClickListener {
            viewModel.inputs.onUIEvent(CommentThreadUIEvent.OnBackClicked)
        }
    }

    private fun setupObservers(binding: LandazoCoreFragmentCommentThreadBinding) {
        // This is observed a second time, beyond the `observeOnce` trigger, so each emission
        // reapplies config. A customized brand color for the current mode wins; otherwise
        // `configBrandColor` is used. If both are `null`, neither the conversation config nor the
        // publisher name is set.
        observe(viewModel.outputs.onInitializationCompletedLiveData) { initArgs ->
            // A customized brand color takes precedence over the configured one
            val brandColor =
                owManager.getCustomizedTheme().brandColor?.getColor(isDarkMode) ?: initArgs.configBrandColor
            brandColor?.let {
                conversationAdapter?.setConversationConfig(initArgs.config.conversationConfig)
                conversationAdapter?.setBrandColor(it)
                binding.articlePreview.tvSpotName.text = initArgs.publisherName
            }
        }

        observe(viewModel.outputs.conversationItemsLiveData) { postModel ->
            conversationAdapter?.updateCommentsData(postModel)
            // An empty list still goes to the adapter, but the flipper is left on whatever child
            // it already shows; only a non-empty list switches to `VIEW_LIST`.
            if (postModel.isNotEmpty()) {
                binding.listFlipper.displayedChild = VIEW_LIST
            }
        }
        // Only content that `contentIfNotHandled` still returns leads to a highlight.
        observe(viewModel.outputs.indexForHighlight) { event ->
            event.contentIfNotHandled?.let { position ->
                highlightComment(position)
            }
        }
        observe(viewModel.outputs.readOnlyLiveData) { readOnlyData ->
            conversationAdapter?.setReadOnly(readOnlyData.isReadOnly)
        }
        observe(viewModel.outputs.commentsMenuLiveData) { event ->
            event.contentIfNotHandled?.apply {
                // The menu actions are built by the view model from the event, and closing the
                // menu reports back with the same comment.
                showCommentAction(
                    context = requireActivity(),
                    anchor = this.anchor,
                    actions = viewModel.outputs.getCommentMenuActions(requireContext(), this),
                    callback = {
                        viewModel.inputs.onUIEvent(
                            CommentThreadUIEvent.OnCommentMenuClosed(
                                this.comment
                            )
                        )
                    },
                    owManager.getTheme().getThemeId(requireContext()),
                    overrideThemeTypefaceRes = owManager.ui.customizations.fontFamily.styleResId
                )
            }
        }

        observe(viewModel.outputs.showDialog) { event ->
            event.contentIfNotHandled?.also {
                requireActivity().showAlertDialog(
                    data = it,
                    fontFamilyStyleResId = owManager.ui.customizations.fontFamily.styleResId
                )
            }
        }
        observe(viewModel.outputs.shareLinkLiveData) { event ->
            event.contentIfNotHandled?.also {
                requireActivity().showSharedMenu(it)
            }
        }

        // A user whose `id` is `null` leaves the adapter's user id unchanged.
        observe(viewModel.outputs.userLiveData) { user ->
            user.id?.let { userId ->
                conversationAdapter?.setUserId(userId)
            }
        }

        observe(viewModel.outputs.stopRefresh) {
            binding.srThread.isRefreshing = false
        }

        // Besides showing the error child, this also stops the refresh spinner, since a refresh
        // that failed would otherwise leave it running.
        observe(viewModel.outputs.showError) {
            binding.listFlipper.displayedChild = VIEW_ERROR
            binding.srThread.isRefreshing = false
        }

        observe(viewModel.outputs.extractLiveData) {
            updateExtractData(requireContext(), binding, it)
        }
    }

    private fun setupCustomViews() {
        binding.landazoToolbar.toolbarTitle.apply {
            customizeView(this, CustomizableViewType.NAVIGATION_TITLE_TEXT_VIEW)
        }
        binding.landazoToolbar.ivBack.apply {
            customizeView(this, CustomizableViewType.NAVIGATION_BACK_IMAGE_VIEW)
        }
        binding.landazoToolbar.toolbar.apply {
            customizeView(this, CustomizableViewType.NAVIGATION_TOOLBAR_VIEW)
        }
    }

    private fun registerConversationLayoutListeners() {
        binding.clCommentThread.setLayoutVisibilityListener(
            viewLifecycleOwner
        ) { isVisible, isFullyVisible ->
            viewModel.inputs.onUIEvent(
                CommentThreadUIEvent.OnViewVisibilityChanged(
                    isVisible,
                    isFullyVisible
                )
            )
        }
    }

    private fun highlightComment(index: Int) {
        // Launched in the view lifecycle scope so it ends with the view; the one-second wait
        // happens before visibility is checked.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000L)
            if (isCellVisible(index)) {
                conversationAdapter?.highlightCell(index)
            } else {
                // The highlight is deferred until the scroll settles. The listener removes itself
                // on the first `SCROLL_STATE_IDLE`, so it fires once per call.
                binding.rvThread.smoothScrollToPosition(index)
                // Highlight the cell once the scroll towards it has finished
                binding.rvThread.addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                recyclerView.removeOnScrollListener(this)
                                conversationAdapter?.highlightCell(index)
                            }
                        }
                    }
                )
            }
        }
    }

    private fun isCellVisible(index: Int): Boolean {
        // Only completely visible rows count. For example, with rows 3 to 7 fully shown, index 5
        // is highlighted at once and index 9 scrolls first. When no row is completely shown, both
        // positions are `RecyclerView.NO_POSITION` (-1), so any valid index takes the scroll path.
        val layoutManager = (binding.rvThread.layoutManager as LinearLayoutManager)
        val firstVisisble = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisisble = layoutManager.findLastCompletelyVisibleItemPosition()
        return (firstVisisble..lastVisisble).contains(index)
    }

    private fun customizeView(view: View, type: CustomizableViewType) {
        // Dark mode is looked up again here rather than taken from `isDarkMode`; the view model
        // applies the customization from the `CustomizeView` event.
        val isDarkModeEnabled = owManager.getTheme().isDarkModeEnabled(requireContext())
        viewModel.inputs.onUIEvent(
            CommentThreadUIEvent.CustomizeView(view, type, isDarkModeEnabled)
        )
    }

    private fun setupCustomThemeColors() {
        // Set loader circle customization
        owManager.getCustomizedTheme().loaderColor?.apply {
            val color = this.getColor(isDarkMode)
            if (color != null) {
                val colorIntArray = intArrayOf(color)
                binding.srThread.setColorSchemeColors(*(colorIntArray))
            }
        }
        // Set conversation background customization
        owManager.getCustomizedTheme().applyPrimaryBgColor(isDarkMode, binding.clCommentThread)
    }

    private fun addOnBackPressedListener() {
        // The callback is tied to `viewLifecycleOwner`, so it goes away with the view. It disables
        // itself on the first press, so later presses fall through to other handlers while the
        // view model handles `OnBackClicked`.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this.isEnabled = false
                viewModel.inputs.onUIEvent(CommentThreadUIEvent.OnBackClicked)
            }
        })
    }

    private fun updateExtractData(
        context: Context,
        binding: LandazoCoreFragmentCommentThreadBinding,
        data: ExtractData
    ) {
        // A missing `articleSettings` or `additionalSettings` gives `null`, which fails the `==
        // true` check, so the preview is hidden.
        val shouldShowArticlePreview = conversationOptions.articleSettings
            ?.additionalSettings?.shouldDisplayArticleHeader()
        // The preview appears only when the article header is enabled and the thread was opened as
        // a notification comment; otherwise it is set to `View.GONE`.
        if (shouldShowArticlePreview == true && args.isNotificationComment) {
            context.showArticleImage(data.thumbnailUrl, binding.articlePreview.ivArticle)
            binding.articlePreview.tvArticle.text = data.title
            binding.articlePreview.root.visibility = View.VISIBLE
        } else {
            binding.articlePreview.root.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Child indices of `listFlipper`: list content at 0 and the error view at 1.
         */
        private const val VIEW_LIST = 0
        private const val VIEW_ERROR = 1
    }
}
