/*
 * Shows a paged list of notifications, with loading, empty, error and guest overlays over it.
 * Nothing is set up until the view model's initialization output arrives. Then click listeners,
 * the paging adapter, refresh and load-state handling, flow collection, theme colors and
 * thumbnails are applied in that order. Later steps cast the RecyclerView adapter created in
 * initAdapter, so that order must hold. Overlay visibility always goes through updateUIState,
 * which both paging load states and the view model's uiState and login status drive.
 */
package landaZo.core.presentation.flow.notifications

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.parcelize.Parcelize

import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.internal.model.LoginStatus
import landaZo.core.ConversationOptions
import landaZo.core.R
import landaZo.core.databinding.LandazoCoreFragmentNotificationsBinding
import landaZo.core.di.CoreComponent
import landaZo.core.sample.ui.BaseArgs
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.utils.FormatHelper
import landaZo.core.utils.applyPrimaryBgColor
import landaZo.core.utils.collectLatestLifecycleFlow
import landaZo.core.utils.getCustomizedTheme
import landaZo.core.utils.getTheme
import landaZo.core.utils.getThemeColor
import landaZo.core.utils.logger.OWLogger
import landaZo.core.utils.observeOnce
import landaZo.core.utils.showCautionToast
import landaZo.core.utils.visibleIf
import landaZo.core.view.setVisible
import landaZo.core.view.wrapWithBrandColor
import landaZo.core.presentation.base.onInitializationCompletedLiveData
import landaZo.core.presentation.base.userImageInitialsSettings

internal class NotificationsFragment :
    BaseFragment<
        LandazoCoreFragmentNotificationsBinding,
        NotificationsVM,
        NotificationsVMContract,
        NotificationsFragment.Arguments
    >() {
    // Set once in onCreate and reused for every mode-dependent color lookup, so the views keep the
    // theme mode the fragment was created with.
    private var isDarkMode = false

    override fun getViewBinding(owInflater: LayoutInflater): LandazoCoreFragmentNotificationsBinding =
        LandazoCoreFragmentNotificationsBinding.inflate(owInflater)

    override fun inject(coreComponent: CoreComponent) {
        coreComponent.injectNotificationsFragment(notificationsFragment = this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here rather than in onViewCreated so the value exists before any view setup that
        // depends on it.
        isDarkMode = owManager.getTheme().isDarkModeEnabled(context = requireContext())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // All view wiring waits on initialization, so until it completes the layout shows only its
        // inflated defaults.
        observeOnInitializationCompleted()
    }

    private fun observeOnInitializationCompleted() {
        // The block receives the initialization result and takes the brand color and shared logo
        // from it; it is scoped to the view lifecycle so it does not outlive the view.
        viewModel.outputs.onInitializationCompletedLiveData.observeOnce(
            owner = viewLifecycleOwner.lifecycleScope,
            coroutineContext = viewLifecycleOwner.lifecycleScope.coroutineContext,
        ) {
            initViews()
            // Must run before setupRefreshLayout and observeFlows, because both cast
            // notificationList.adapter to NotificationsAdapter.
            initAdapter(
                configBrandColor = it.configBrandColor,
                sharedLogo = it.config.shared?.logo,
            )
            setupRefreshLayout()
            observeFlows()
            setupCustomThemeColors(owManager.getCustomizedTheme())
            setupThumbnails()
        }
    }

    private fun initViews() =
        with(binding) {
            notificationsToolbar.ivClose.setOnClickListener {
                viewModel.inputs.onUIEvent(NotificationsUIEvent.OnCloseButtonClicked)
            }

            // Retry notifies the view model, shows the loader, switches to Authorized so the list
            // view is visible again, and then asks the adapter to retry the failed load.
            notificationListErrorState.btnRetry.setOnClickListener {
                viewModel.inputs.onUIEvent(NotificationsUIEvent.OnErrorTryAgainClicked)
                // Passing false skips the item-count check, so the loader shows even if older
                // items are still in the adapter.
                showLoadingView(false)
                updateUIState(NotificationsState.Authorized)
                (notificationList.adapter as NotificationsAdapter).retry()
            }

            notificationListGuestState.btnLogin.setOnClickListener {
                viewModel.inputs.onUIEvent(NotificationsUIEvent.OnLoginClicked)
            }
        }

    private fun initAdapter(
        configBrandColor: Int?,
        sharedLogo: String?,
    ) {
        // A brand color from the customized theme for the current mode wins, and the config color
        // is the fallback; the result can still be null.
        val brandColor = owManager.getCustomizedTheme().brandColor?.getColor(isDarkMode) ?: configBrandColor
        NotificationsAdapter(
            owManager = owManager,
            brandColor = brandColor,
            sharedLogo = sharedLogo,
            formatHelper = FormatHelper(context = requireContext()),
            onNotificationClick = { notification ->
                viewModel.inputs.onUIEvent(
                    NotificationsUIEvent.OnNotificationClicked(
                        context = requireContext(),
                        notification = notification,
                    ),
                )
            },
            onNotificationViewed = { notificationId ->
                viewModel.inputs.onUIEvent(
                    NotificationsUIEvent.OnNotificationViewed(
                        notificationId = notificationId,
                    ),
                )
            },
            userImageInitialsSettings = viewModel.outputs.userImageInitialsSettings,
        ).also { adapter ->
            binding.notificationList.run {
                this.adapter = adapter
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
            }
        }
    }

    private fun setupRefreshLayout() {
        val adapter = binding.notificationList.adapter as NotificationsAdapter
        // Pull-to-refresh shows the loader only when the list is empty (the default empty check),
        // then reloads paging data from the start.
        binding.notificationsSwipeRefreshLayout.setOnRefreshListener {
            showLoadingView()
            adapter.refresh()
        }

        // Only the refresh load state drives the overlays. Loading shows the loader just for an
        // empty list, so existing items stay visible. NotLoading counts as empty only when there
        // are zero items and appending has reached its end; for example, zero items with more
        // pages pending still gives Authorized. Error hides the loader and shows the error view.
        adapter.addLoadStateListener { loadStates ->
            when (val refreshLoadState = loadStates.refresh) {
                is LoadState.Loading -> {
                    if (adapter.itemCount == 0) {
                        showLoadingView()
                    }
                }
                is LoadState.NotLoading -> {
                    val isEmpty =
                        adapter.itemCount == 0 &&
                            loadStates.append.endOfPaginationReached
                    hideListOverlayViews(isEmpty = isEmpty)
                }
                is LoadState.Error -> {
                    binding.loadingViewGroup.setVisible(false)
                    updateUIState(NotificationsState.Error)
                }
            }

            // The spinner is touched only if a swipe started it, and it stops once refresh is no
            // longer Loading.
            if (!binding.notificationsSwipeRefreshLayout.isRefreshing) return@addLoadStateListener
            binding.notificationsSwipeRefreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
        }
    }

    private fun observeFlows() =
        with(viewModel.outputs) {
            // A second observer of the initialization output applies brand colors to the retry and
            // login buttons each time it emits.
            observe(onInitializationCompletedLiveData) { initArgs ->
                applyBrandColor(configBrandColor = initArgs.configBrandColor)
            }

            collectLatestLifecycleFlow(flow = uiState) {
                updateUIState(uiState = it)
            }

            // With collect-latest, newer PagingData cancels submission of the previous one.
            collectLatestLifecycleFlow(flow = notificationsFlow) { pagingData ->
                (binding.notificationList.adapter as NotificationsAdapter).submitData(pagingData)
            }

            // The emitted value is ignored; every emission shows the same fixed caution text.
            collectLatestLifecycleFlow(flow = showErrorToast) {
                showCautionToast(
                    context = requireContext(),
                    text = resourceProvider.getString(R.string.landazo_core_notification_error_different_app),
                )
            }

            // Only LOGOUT forces the guest state; other login statuses leave the current state to
            // the other sources.
            observe(loginStatusLiveData) { loginStatus ->
                if (loginStatus == LoginStatus.LOGOUT) {
                    updateUIState(uiState = NotificationsState.Guest)
                }
            }
        }

    // Exactly one of the four state views is visible at a time. The loading group is separate and
    // is hidden in hideListOverlayViews and on a refresh error.
    private fun updateUIState(uiState: NotificationsState) {
        OWLogger.d("NotificationFeed state: $uiState")
        binding.notificationList.visibleIf(uiState is NotificationsState.Authorized)
        binding.notificationListEmptyState.root.visibleIf(uiState is NotificationsState.Empty)
        binding.notificationListErrorState.root.visibleIf(uiState is NotificationsState.Error)
        binding.notificationListGuestState.root.visibleIf(uiState is NotificationsState.Guest)
    }

    // With the default empty check, the loader appears only when the adapter holds no items, so a
    // refresh over existing content keeps the list in view.
    private fun showLoadingView(withEmptyCheck: Boolean = true) {
        if (withEmptyCheck) {
            val adapter = binding.notificationList.adapter as NotificationsAdapter
            if (adapter.itemCount == 0) {
                binding.loadingViewGroup.setVisible(true)
            }
        } else {
            binding.loadingViewGroup.setVisible(true)
        }
    }

    // The loader is hidden in both branches, and isEmpty picks between the empty view and the
    // list.
    private fun hideListOverlayViews(isEmpty: Boolean) {
        binding.loadingViewGroup.setVisible(false)
        if (isEmpty) {
            updateUIState(uiState = NotificationsState.Empty)
        } else {
            updateUIState(uiState = NotificationsState.Authorized)
        }
    }

    private fun setupCustomThemeColors(owTheme: OWTheme?) {
        // Without a customized theme, the layout's default backgrounds stay as they are.
        owTheme ?: return
        with(binding) {
            // The same primary background goes on the root, each state view and the loading view,
            // so the overlays match the screen behind them.
            owTheme.applyPrimaryBgColor(
                isDarkMode,
                clNotificationsFeedRoot,
            )
            owTheme.applyPrimaryBgColor(
                isDarkMode,
                notificationListGuestState.fullScreenGuestView,
            )
            owTheme.applyPrimaryBgColor(
                isDarkMode,
                notificationListErrorState.fullScreenErrorView,
            )
            owTheme.applyPrimaryBgColor(
                isDarkMode,
                notificationListEmptyState.fullScreenEmptyView,
            )
            owTheme.applyPrimaryBgColor(
                isDarkMode,
                loadingViewGroup.loadingView,
            )
        }
    }

    private fun applyBrandColor(configBrandColor: Int?) {
        // If neither the theme nor the config gives a color, the buttons keep their default
        // styling.
        val brandColor =
            owManager.getCustomizedTheme().brandColor?.getColor(isDarkMode)
                ?: configBrandColor ?: return

        with(binding.notificationListErrorState) {
            btnRetry.setTextColor(brandColor)
            // Tints the button's compound drawables as well as its text, so the icon matches the
            // brand color.
            TextViewCompat.setCompoundDrawableTintList(
                btnRetry,
                ColorStateList.valueOf(
                    brandColor,
                ),
            )
        }
        binding.notificationListGuestState.btnLogin.wrapWithBrandColor(brandColor)
    }

    private fun setupThumbnails() {
        // Guest and empty states share the info drawable, and the error state uses the error
        // drawable.
        applyGradientOverlayToThumbnail(
            owTheme = owManager.getCustomizedTheme(),
            isDarkMode = isDarkMode,
            drawble = R.drawable.landazo_core_bg_notifications_state_info,
            view = binding.notificationListGuestState.ivThumbnail,
        )
        applyGradientOverlayToThumbnail(
            owTheme = owManager.getCustomizedTheme(),
            isDarkMode = isDarkMode,
            drawble = R.drawable.landazo_core_bg_notifications_state_info,
            view = binding.notificationListEmptyState.ivThumbnail,
        )
        applyGradientOverlayToThumbnail(
            owTheme = owManager.getCustomizedTheme(),
            isDarkMode = isDarkMode,
            drawble = R.drawable.landazo_core_bg_notifications_state_error,
            view = binding.notificationListErrorState.ivThumbnail,
        )
    }

    private fun applyGradientOverlayToThumbnail(
        owTheme: OWTheme,
        isDarkMode: Boolean,
        @DrawableRes drawble: Int,
        view: ImageView,
    ) {
        // The overlay color is the theme's primary background for the current mode, or otherwise
        // the color from the landazo_core_color_g1_l6 theme attribute.
        val colorOverlay =
            owTheme.primaryBackgroundColor?.getColor(isDarkMode) ?: binding.root.context.getThemeColor(
                R.attr.landazo_core_color_g1_l6,
            )
        // Runs from transparent at the top to the overlay color at the bottom, fading the
        // thumbnail's lower edge into the background.
        val gradientDrawable =
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.TRANSPARENT,
                    colorOverlay,
                ),
            )
        // Order matters here: the gradient is the second layer, so it is drawn over the thumbnail
        // drawable.
        val layers =
            arrayOf(
                ContextCompat.getDrawable(requireContext(), drawble),
                gradientDrawable,
            )
        view.setImageDrawable(LayerDrawable(layers))
    }

    // Parcelable arguments for this screen; postId and conversationOptions satisfy BaseArgs, and
    // isRegistered and spotId travel with them.
    @Parcelize
    data class Arguments(
        override val postId: String,
        override val conversationOptions: ConversationOptions,
        val isRegistered: Boolean,
        val spotId: String,
    ) : BaseArgs, Parcelable
}
