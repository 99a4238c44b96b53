/*
 * Runs the comment composer screen, and most of its setup waits until the view model reports that
 * initialization has finished. User actions flow one way, as CommentCreationUIEvent values sent to
 * viewModel.inputs.onUIEvent. State flows back through LiveData and flows observed in
 * observeViewModel and is written to the layout's views. Attaching a photo goes from a
 * camera/gallery chooser, through a permission request when needed, to one shared result launcher,
 * and currentImageAction records which source the next result belongs to. Text, nickname, labels,
 * media, loading and rating changes all end in updatePostButtonStateIfNeeded, which hands the
 * current field values to the view model so it can decide whether posting is allowed.
 */
package landaZo.core.presentation.flow.comment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.settings.commentcreation.styles.OWCommentCreationStyle
import landaZo.common.api.ui.gif.GifSelectionListener
import landaZo.common.api.ui.gif.GiphyImage
import landaZo.common.api.ui.gif.GiphyMedia
import landaZo.common.api.ui.gif.GiphySetting
import landaZo.common.api.ui.gif.GiphyTheme
import landaZo.core.R
import landaZo.core.databinding.LandazoCoreFragmentCommentCreationBinding
import landaZo.core.di.CoreComponent
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.model.CommentLabelsConfig
import landaZo.core.domain.model.Content
import landaZo.core.presentation.flow.comment.mentions.CustomDividerItemDecoration
import landaZo.core.presentation.flow.comment.mentions.UserMentionItem
import landaZo.core.presentation.flow.comment.mentions.UserMentionsAdapter
import landaZo.core.presentation.flow.conversation.fragments.ConversationFragment
import landaZo.core.presentation.flow.profile.ProfileHelper
import landaZo.core.presentation.mapper.toNewReplaceableSpanModel
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.utils.ImagePickerHelper
import landaZo.core.utils.collectLatestLifecycleFlow
import landaZo.core.utils.fetchImage
import landaZo.core.utils.getBitmapFromUri
import landaZo.core.utils.getCommentCreationStyle
import landaZo.core.utils.getCustomizedTheme
import landaZo.core.utils.getTheme
import landaZo.core.utils.getThemeId
import landaZo.core.utils.gone
import landaZo.core.utils.hideKeyboard
import landaZo.core.utils.observeOnce
import landaZo.core.utils.showAlertDialog
import landaZo.core.utils.showAnimationContentWithoutCorners
import landaZo.core.utils.showArticleImage
import landaZo.core.utils.showKeyboard
import landaZo.core.utils.toHtmlSpan
import landaZo.core.utils.visible
import landaZo.core.utils.applyPrimaryBgColor
import landaZo.core.utils.applyPrimarySeparatorColor
import landaZo.core.utils.applySecondaryTextColor
import landaZo.core.utils.applyTertiaryHintTextColor
import landaZo.core.utils.applyTertiaryTextColor
import landaZo.core.utils.general.setLayoutVisibilityListener
import landaZo.core.utils.logger.OWLogger
import landaZo.core.view.CommentLabel
import landaZo.core.view.setContentMinHeight
import landaZo.core.view.setDebouncedClickListener
import landaZo.core.view.setVisible
import landaZo.core.presentation.base.onInitializationCompletedLiveData
import landaZo.core.presentation.base.userImageInitialsSettings
import landaZo.core.presentation.base.userLiveData

internal class CommentCreationFragment :
    BaseFragment<
        LandazoCoreFragmentCommentCreationBinding,
        CommentCreationVM,
        CommentCreationVMContract,
        CommentCreationArguments,
    >() {
    /**
     * Records which picker started the outstanding activity launch. NONE means a returned result
     * is not loaded into the preview.
     */
    private enum class ImageAction {
        NONE,
        GALLERY,
        CAMERA,
    }

    /**
     * Stays null until setupMentionsView creates it. Mention lists collected before then are
     * dropped by the safe call in the mentions collector.
     */
    private var userMentionsAdapter: UserMentionsAdapter? = null

    /**
     * One helper instance is kept for the fragment's life, so getCurrentPhotoPath can be read
     * after getTakePictureIntent was called on the same object.
     */
    private val imagePickerHelper: ImagePickerHelper = ImagePickerHelper()

    /**
     * Set just before each launch of activityResultLauncher and reset to NONE once that launch's
     * result has been handled.
     */
    private var currentImageAction = ImageAction.NONE

    /**
     * Activity result launchers have to be registered before the fragment is created, which is why
     * this is a property initializer. The single CAMERA permission is wrapped in an array to match
     * handleCameraPermissionResult.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            handleCameraPermissionResult(isGranted, arrayOf(Manifest.permission.CAMERA))
        }

    /**
     * The camera and gallery intents share this launcher, and the result does not say which one
     * produced it, so currentImageAction decides how the data is read.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                when (currentImageAction) {
                    ImageAction.CAMERA -> setImageFromCamera()
                    ImageAction.GALLERY -> setImageFromGallery(result.data)
                    ImageAction.NONE -> Unit
                }
            }
            // Reset whatever the result code was, so a later result with no fresh launch is
            // treated as NONE.
            currentImageAction = ImageAction.NONE
        }

    override fun getViewBinding(owInflater: LayoutInflater): LandazoCoreFragmentCommentCreationBinding {
        return LandazoCoreFragmentCommentCreationBinding.inflate(owInflater)
    }

    override fun inject(coreComponent: CoreComponent) {
        coreComponent.injectCommentCreationFragment(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setContentMinHeight(binding.clCommentCreationRoot)
        // Click handlers, mentions and observers are wired only after initialization completes,
        // because they read view model outputs such as nickname and userImageInitialsSettings.
        observeOnInitializationCompleted()
    }

    private fun observeOnInitializationCompleted() {
        // The setup steps run in this order from the callback. setupMentionsView, which creates
        // the adapter used by the mentions collector, comes after observeViewModel.
        viewModel.outputs.onInitializationCompletedLiveData
            .observeOnce(lifecycleScope, lifecycleScope.coroutineContext) {
                setupKeyboard()
                setupOnClickListener()
                addOnBackPressedListener()
                observeViewModel()
                setupLightHeader()
                setNicknameFromViewModel()
                setupMentionsView()
                setupCustomThemeColors()
            }
    }

    override fun onResume() {
        super.onResume()
        // Sends whether the root view is currently shown. It is paired with OnPause sent from
        // onPause.
        viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnResume(binding.clCommentCreationRoot.isViewShown))
        // Layout listeners are registered on resume and unregistered in onPause, so visibility
        // changes reach the view model only while the fragment is resumed.
        registerViewLayoutListeners()
    }

    override fun onPause() {
        super.onPause()
        viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnPause)
        binding.clCommentCreationRoot.unregisterListeners()
    }

    override fun onDestroyView() {
        // Detaches the comment text watcher added in setupTextWatchers before the base class tears
        // down the view.
        binding.commentInput.commentText.removeTextChangedListener()
        super.onDestroyView()
    }

    private fun setupKeyboard() {
        val commentText = binding.commentInput.commentText
        // Queued with post so focus is requested and the keyboard shown after the view has been
        // attached, not during view creation.
        commentText.post {
            commentText.requestFocus()
            commentText.showKeyboard()
        }
    }

    private fun setupOnClickListener() {
        // The nickname is read from the field at click time. isThread comes from the fragment
        // arguments and is passed through unchanged.
        binding.actionItems.btnPost.setDebouncedClickListener {
            viewModel.inputs.onUIEvent(
                CommentCreationUIEvent.OnPostClicked(
                nickname = binding.nicknameInput.etNickname.text.toString(),
                context = requireActivity(),
                isThread = args.isThread,
            ),
            )
        }

        // The close button and the system back press both go through navigateBack, so each reports
        // the current comment text to the view model.
        binding.btnClose.setDebouncedClickListener {
            navigateBack()
        }

        // The view model is told about the tap before the chooser dialog opens. Dismissing that
        // dialog later sends OnCameraDialogClose.
        binding.actionItems.mediaButtons.btnCamera.setDebouncedClickListener {
            viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnCameraIconClicked)
            showGalleryOrCameraAlert()
        }

        binding.actionItems.mediaButtons.btnGif.setDebouncedClickListener {
            // The keyboard is hidden before the GIF request. The picker itself opens from the
            // showGiphyFragmentLiveData observer.
            view?.hideKeyboard()
            viewModel.inputs.onUIEvent(CommentCreationUIEvent.OpenGifClicked)
        }

        // Removal is handled by the view model, and the post state is recomputed at once because
        // attached media is one of its inputs.
        binding.landazoCoreIvRemoveMediaContent.setDebouncedClickListener {
            viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnGifOrImageRemoved)
            updatePostButtonStateIfNeeded()
        }

        binding.nicknameInput.btnLogin.setDebouncedClickListener {
            viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnLoginClicked(requireActivity()))
        }

        binding.articlePreview.root.setDebouncedClickListener {
            viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnArticleHeaderClicked)
        }
    }

    private fun addOnBackPressedListener() {
        // Tied to viewLifecycleOwner, so the callback goes away with the view. Constructed
        // enabled, it intercepts back presses while the view is alive.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            },
        )
    }

    /**
     * The fragment does not pop itself here. The view model receives the current text and decides
     * what happens next.
     */
    private fun navigateBack() {
        viewModel.inputs.onUIEvent(
            CommentCreationUIEvent.OnBackPressed(
            text = binding.commentInput.commentText.text.toString(),
        ),
        )
    }

    /**
     * Called from the onInitializationCompletedLiveData observer. The first lambda refreshes the
     * post state on each change, and the second forwards the edited text to the view model.
     */
    private fun setupTextWatchers() {
        binding.commentInput.commentText.addTextChangedListener(
            {
                updatePostButtonStateIfNeeded()
            },
            { s ->
                s?.let {
                    // The cursor's selectionEnd is sent along with the text, so the view model
                    // knows where in the text the edit ended.
                    viewModel.inputs.onUIEvent(
                        CommentCreationUIEvent.AfterTextChanged(it, binding.commentInput.commentText.selectionEnd),
                    )
                }
            },
        )
        // Only onTextChanged acts, because the nickname is one of the inputs that decide whether
        // posting is enabled.
        binding.nicknameInput.etNickname.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                updatePostButtonStateIfNeeded()
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }
        })
    }

    /**
     * Everything inside reads from viewModel.outputs through with. LiveData uses observe, and
     * flows use collectLatestLifecycleFlow or an explicit repeatOnLifecycle block.
     */
    private fun observeViewModel() {
        with(viewModel.outputs) {
            // Applies the brand color, attaches the text watchers and fills the publisher name in
            // the article preview.
            observe(onInitializationCompletedLiveData) { data ->
                onBrandColorReady(data.configBrandColor)
                setupTextWatchers()
                binding.articlePreview.tvSpotName.text = data.publisherName
            }
            observe(progressLiveData) { isVisible ->
                binding.landazoCoreProgressBar.isVisible = isVisible
            }
            observe(postButtonStateEnabledLiveData) { isEnabled ->
                togglePostButtonState(isEnabled)
            }
            observe(commentHintLiveData) { hintText ->
                binding.commentInput.commentText.hint = hintText
            }
            observe(articleHeaderVisibility) { isVisible ->
                binding.articlePreview.root.isVisible = isVisible
            }
            observe(updatePostButtonTextLiveData) { text ->
                binding.actionItems.btnPost.text = text
            }
            observe(userPostLiveData) {
                updatePostButtonStateIfNeeded()
            }
            observe(gifButtonVisibility) { gifButtonVisibility ->
                binding.actionItems.mediaButtons.btnGif.isVisible = gifButtonVisibility
            }
            observe(disableImageButtonLiveData) { isButtonDisabled ->
                binding.actionItems.mediaButtons.btnCamera.isVisible = !isButtonDisabled
            }
            // A null provider is skipped. A non-null provider is configured with the fragment's
            // context before the GIF picker below uses it.
            observe(giphyProviderLiveData) { provider ->
                provider?.configure(requireContext(), "YOUR_GIPHY_API_KEY")
            }
            observe(showLoginButtonLiveData) { showLoginButton ->
                binding.nicknameInput.btnLogin.isVisible = showLoginButton
            }
            observe(counterTextLiveData) { counterText ->
                binding.landazoCoreCounter.text = counterText
            }
            observe(hideKeyboardLiveData) { event ->
                event.contentIfNotHandled?.let { view?.hideKeyboard() }
            }
            // The dialog is built with the current theme's id and the customized font family's
            // style resource.
            observe(showDialogLiveData) { event ->
                event.contentIfNotHandled?.let {
                    // requireContext throws if the fragment is detached when the event arrives.
                    requireContext().showAlertDialog(
                        it,
                        owManager.getTheme().getThemeId(requireContext()),
                        owManager.ui.customizations.fontFamily.styleResId,
                    )
                }
            }
            // Looks up the conversation screen by its class-name tag in the parent fragment
            // manager. If no fragment has that tag, the nullable cast yields null and scrolling is
            // skipped, but OnCloseAction is still sent.
            observe(commentCreatedOrReplyLiveData) {
                val fragment = parentFragmentManager.findFragmentByTag(ConversationFragment::class.java.name)
                (fragment as ConversationFragment?)?.setPendingScrollingComment(it, true)
                viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnCloseAction)
            }
            // A post that only carries a rating makes the conversation show a rating toast instead
            // of scrolling to a comment, and the composer then closes.
            collectLatestLifecycleFlow(userPostedOnlyRatingSharedFlow) {
                val fragment = parentFragmentManager.findFragmentByTag(ConversationFragment::class.java.name)
                (fragment as ConversationFragment?)?.showRatingToast(binding.root.context)
                viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnCloseAction)
            }
            // An auto-rejected comment is handed over without the true flag used for created or
            // reply comments, and the composer then closes.
            observe(autoRejectedCommentLiveData) {
                val fragment = parentFragmentManager.findFragmentByTag(ConversationFragment::class.java.name)
                (fragment as ConversationFragment?)?.setPendingScrollingComment(it)
                viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnCloseAction)
            }
            observe(errorRequestFailedLiveData) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
            }
            observe(subHeaderVisibilityLiveData) { isVisible ->
                binding.subheader.root.isVisible = isVisible
            }
            observe(lightStyleHeaderVisibilityLiveData) { isVisible ->
                binding.headerLightStyle.root.isVisible = isVisible
            }
            // The same description fills the subheader and, only when args.replyCommentInfo is
            // non-null, the reply preview. Otherwise the reply preview is hidden.
            observe(descriptionLiveData) { description ->
                binding.subheader.tvLabel.text = description.toHtmlSpan()
                args.replyCommentInfo?.let {
                    binding.replyPreview.text = description.toHtmlSpan()
                    binding.replyPreview.visible()
                } ?: binding.replyPreview.gone()
            }
            // Replaces the whole filters array with a single length filter. For example, with
            // 1000, text typed or pasted past 1000 characters is cut at that length.
            observe(maxCommentTextLengthLiveData) {
                binding.commentInput.commentText.filters = arrayOf(InputFilter.LengthFilter(it))
            }
            // Null header info leaves the article preview as it was. Non-null info loads the
            // image, sets the title and makes the preview visible.
            observe(articleHeaderData) { info ->
                info?.let {
                    with(binding.articlePreview) {
                        showArticleImage(
                            requireContext(),
                            it.articleImageUrl,
                            ivArticle,
                        )
                        tvArticle.text = it.articleTitle
                        this.setVisible(true)
                    }
                }
            }
            // Null media hides both the media preview and its remove button. Otherwise the
            // original rendition's URL is shown, and a null original passes a null URL.
            giphyMediaLiveData.observe(viewLifecycleOwner) { media ->
                if (media == null) {
                    binding.landazoCoreIvContentImage.root.visibility = View.GONE
                    binding.landazoCoreIvRemoveMediaContent.visibility = View.GONE
                } else {
                    val url = media.original?.url
                    showAnimation(url)
                }
            }
            // While loading, the preview is dimmed to 40 percent opacity, and the post state is
            // recomputed both when loading starts and when it ends.
            observe(imageLoadingLiveData) { isLoading ->
                binding.landazoCoreImageProgressBar.isVisible = isLoading
                binding.landazoCoreIvContentImage.root.alpha =
                    if (isLoading) 0.4f else 1.0f
                updatePostButtonStateIfNeeded()
            }
            // The picker opens only if a provider has already been delivered. Otherwise the
            // request does nothing. The picker theme follows the current dark-mode setting.
            observe(showGiphyFragmentLiveData) { giphyRating ->
                viewModel.outputs.giphyProviderLiveData.value?.let { provider ->
                    val theme =
                        if (owManager
                                .getTheme()
                                .isDarkModeEnabled(requireContext())
                        ) {
                            GiphyTheme.DARK
                        } else {
                            GiphyTheme.LIGHT
                        }
                    val giphySettings = GiphySetting(giphyRating = giphyRating, giphyTheme = theme)
                    provider.showGiphyDialogFragment(
                        giphySettings,
                        parentFragmentManager,
                        "giphy_dialog",
                        object : GifSelectionListener {
                            // The chosen GIF goes to the view model, and the post state is
                            // recomputed right away.
                            override fun onGifSelected(media: GiphyMedia) {
                                viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnGifSelected(media))
                                updatePostButtonStateIfNeeded()
                            }
                        },
                    )
                }
            }

            // Labels are configured only for a non-null config. Labels already held by the view
            // model are then applied, and they are applied even when the config is null.
            observe(commentLabelsConfigLiveData) { commentLabelsConfig ->
                commentLabelsConfig?.let { setupCommentLabelsUi(it) }
                viewModel.outputs.commentLabels?.let { labels ->
                    binding.commentLabels.setSelectedLabels(labels)
                }
            }

            observe(articleReplyMessageLiveData) {
                it?.let { binding.replyPreview.text = it }
            }
            // The nickname row and the comment input's avatar are mutually exclusive, so exactly
            // one of them is visible.
            observe(showNicknameLiveData) { showNickname ->
                binding.nicknameInput.root.isVisible = showNickname
                binding.commentInput.avatar.root.isVisible = showNickname.not()
            }
            // The same user is bound into both avatar slots, so whichever one showNicknameLiveData
            // leaves visible shows the current user.
            observe(userLiveData) { user ->
                val darkModeEnabled = owManager.getTheme().isDarkModeEnabled(requireContext())

                ProfileHelper.bindUserAvatar(
                    requireContext(),
                    darkModeEnabled,
                    binding.nicknameInput.avatar.avatarImage,
                    binding.nicknameInput.avatar.avatarInitials,
                    user.displayName,
                    user.isStaff,
                    user.imageId,
                    viewModel.outputs.userImageInitialsSettings,
                )

                ProfileHelper.bindUserAvatar(
                    requireContext(),
                    darkModeEnabled,
                    binding.commentInput.avatar.avatarImage,
                    binding.commentInput.avatar.avatarInitials,
                    user.displayName,
                    user.isStaff,
                    user.imageId,
                    viewModel.outputs.userImageInitialsSettings,
                )
            }
            // When editing, each ANIMATION item with both original dimensions is rebuilt as a
            // GiphyMedia and re-selected as if it had just been picked. Items missing either
            // dimension are skipped, and both renditions carry the original size.
            observe(editCommentLiveData) { info ->
                info?.let { editCommentInfo ->
                    editCommentInfo.content.forEach { content ->
                        if (content.type == ContentType.ANIMATION) {
                            val originalWidth = content.originalWidth
                            val originalHeight = content.originalHeight
                            if (originalWidth != null && originalHeight != null) {
                                val gifMedia =
                                    GiphyMedia(
                                        original =
                                            GiphyImage(
                                                url = content.originalUrl,
                                                thumbnailUrl = null,
                                                height = originalHeight,
                                                width = originalWidth,
                                            ),
                                        fixedSizeMedia =
                                            GiphyImage(
                                                url = content.url,
                                                thumbnailUrl = null,
                                                height = originalHeight,
                                                width = originalWidth,
                                            ),
                                        title = content.title ?: "",
                                    )
                                // The explicit receiver is needed because this block runs inside
                                // with(viewModel.outputs).
                                this@CommentCreationFragment.viewModel.inputs.onUIEvent(
                                    CommentCreationUIEvent.OnGifSelected(gifMedia),
                                )
                                // The preview is shown directly from originalUrl.
                                showAnimation(content.originalUrl)
                            }
                        }
                    }
                    // Restores the edited comment's star rating when it has one.
                    editCommentInfo.stars?.let { binding.ratingBar.fillStars(it) }
                }
            }

            // The flag is inverted, so true hides the online dot.
            observe(disableOnlineDotIndicatorLiveData) { disableOnlineDotIndicator ->
                binding.nicknameInput.avatar.avatarOnlineIndicator.isVisible = disableOnlineDotIndicator.not()
            }

            observe(shouldDisplayCounterTextLiveData) { shouldDisplayCounterText ->
                binding.landazoCoreCounter.isVisible = shouldDisplayCounterText
            }

            // Each new suggestion list replaces the adapter's list. The scroll to the first row
            // waits for the next pre-draw, so it runs after the new items are laid out.
            collectLatestLifecycleFlow(
                mentionsFlow,
            ) { items ->
                userMentionsAdapter?.submitList(items)
                binding.mentionsContainer.mentionsRecyclerView.doOnPreDraw {
                    binding.mentionsContainer.mentionsRecyclerView.smoothScrollToPosition(0)
                }
            }

            // The initial content sets up the media previews, fills the input and reports the
            // resulting spans.
            collectLatestLifecycleFlow(initialTextSharedFlow) { commentContentItems ->
                setupInputText(commentContentItems)
            }

            // Collected only while the view is at least STARTED and restarted on each return to
            // STARTED. Null star values are filtered out and never reach the rating bar.
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    ratingStarStateFlow.filterNotNull().collectLatest { stars ->
                        binding.ratingBar.fillStars(stars)
                    }
                }
            }

            collectLatestLifecycleFlow(ratingStarStateFlow.filterNotNull()) { stars ->
                binding.ratingBar.fillStars(stars)
            }
        }
    }

    /**
     * Only the Light creation style hides the article preview and sends the title view for
     * customization before setting its text.
     */
    private fun setupLightHeader() {
        if (conversationOptions.getCommentCreationStyle() == OWCommentCreationStyle.Light) {
            binding.articlePreview.root.gone()
            viewModel.inputs.onUIEvent(
                CommentCreationUIEvent.CustomizeView(
                binding.headerLightStyle.landazoCoreCommentCreationTitle,
                CustomizableViewType.NAVIGATION_TITLE_TEXT_VIEW,
                owManager.getTheme().isDarkModeEnabled(requireContext()),
            ),
            )
            updateLightHeaderTitle()
        }
    }

    private fun updateLightHeaderTitle() {
        // Whether args.editCommentInfo is present decides between the edit title and the add
        // title.
        val title =
            if (args.editCommentInfo == null) {
                resourceProvider.getString(R.string.landazo_core_comment_creation_header_light_add_comment)
            } else {
                resourceProvider.getString(R.string.landazo_core_comment_creation_header_light_edit_comment)
            }
        binding.headerLightStyle.landazoCoreCommentCreationTitle.text = title
    }

    /**
     * A nickname from the view model locks the field and shows it bold. For example, "abc" gives a
     * disabled field in DEFAULT_BOLD, while an empty nickname stays editable in DEFAULT.
     */
    private fun setNicknameFromViewModel() {
        with(binding.nicknameInput.etNickname) {
            val nickname = viewModel.outputs.nickname
            isEnabled = nickname.isEmpty()
            setText(nickname)
            setTypeface(
                if (nickname.isEmpty()) {
                    Typeface.DEFAULT
                } else {
                    Typeface.DEFAULT_BOLD
                },
            )
        }
    }

    /**
     * Gathers the current comment text, nickname and label count on every call. The view model
     * decides whether posting is enabled.
     */
    fun updatePostButtonStateIfNeeded() {
        val nickname = binding.nicknameInput.etNickname.text.toString()
        viewModel.inputs.updatePostButtonStateIfNeeded(
            binding.commentInput.commentText.text
                .toString(),
            nickname,
            getSelectedLabelsCount(),
        )
    }

    /**
     * Returns 0 while the labels view is hidden, so selections in a hidden labels view do not
     * count.
     */
    private fun getSelectedLabelsCount(): Int {
        return binding.commentLabels.run {
            if (this.isVisible) this.selectedLabelsCount else 0
        }
    }

    /**
     * A brand color from the customized theme takes priority over the configured one. For example,
     * customized null and config 0xFF336699 gives that tint. If both are null, no tint is applied,
     * but the customization event is still sent.
     */
    private fun onBrandColorReady(initialBrandColor: Int?) {
        val darkModeEnabled =
            owManager
                .getTheme()
                .isDarkModeEnabled(requireContext())

        val brandColor =
            owManager
                .getCustomizedTheme()
                .brandColor
                ?.getColor(darkModeEnabled)
                ?: initialBrandColor

        brandColor?.let {
            with(binding) {
                commentInput.commentText.setBrandColor(it)
                actionItems.btnPost.backgroundTintList = ColorStateList.valueOf(it)
                nicknameInput.btnLogin.setTextColor(it)
            }
        }
        viewModel.inputs.onUIEvent(
            CommentCreationUIEvent.CustomizeView(
            binding.actionItems.btnPost,
            CustomizableViewType.COMMENT_CREATION_ACTION_BUTTON,
            darkModeEnabled,
        ),
        )
    }

    /**
     * A disabled button is also drawn at half opacity.
     */
    private fun togglePostButtonState(isButtonEnable: Boolean) {
        with(binding.actionItems.btnPost) {
            isEnabled = isButtonEnable
            alpha =
                if (isButtonEnable) {
                    1.0f
                } else {
                    0.5f
                }
        }
    }

    /**
     * The container and remove button are made visible even when the URL is null.
     */
    private fun showAnimation(urlOfAnimation: String?) {
        binding.landazoCoreIvContentImage.root.visible()
        binding.landazoCoreIvRemoveMediaContent.visible()
        requireContext().showAnimationContentWithoutCorners(urlOfAnimation, binding.landazoCoreIvContentImage.imageView)
    }

    /**
     * Each label config maps one to one onto view params. Making the view visible here is what
     * lets getSelectedLabelsCount and getSelectedLabelIds report real selections.
     */
    private fun setupCommentLabelsUi(commentLabelsConfig: CommentLabelsConfig) {
        val labelsParams =
            commentLabelsConfig.labelConfigs.map {
                CommentLabel.Params(
                    id = it.id,
                    text = it.text,
                    colorInt = it.colorInt,
                    imageUrlString = it.imageUrlString,
                )
            }

        binding.commentLabels.apply {
            configureLabelViews(
                commentLabelViewParamsList = labelsParams,
                guidelineText = commentLabelsConfig.guidelineText,
                minSelected = commentLabelsConfig.minSelected,
                maxSelected = commentLabelsConfig.maxSelected,
            )
            isVisible = true
            // On every selection change, the post state is recomputed and the selected ids are
            // sent to the view model.
            setSelectedLabelsCountChangedListener {
                updatePostButtonStateIfNeeded()
                viewModel.inputs.onUIEvent(
                    CommentCreationUIEvent.OnSelectedLabelsChanged(
                labelIds = getSelectedLabelIds(),
            ),
                )
            }
        }
    }

    /**
     * Returns null rather than an empty list while the labels view is hidden.
     */
    private fun getSelectedLabelIds(): List<String>? {
        return binding.commentLabels.run {
            if (this.isVisible) this.selectedLabelIds else null
        }
    }

    /**
     * The item index follows the array order: 0 takes a photo and 1 opens the gallery. An item
     * click also dismisses the dialog, so OnCameraDialogClose is sent after a pick as well.
     */
    private fun showGalleryOrCameraAlert() {
        val takePhoto = getString(R.string.landazo_core_take_a_photo)
        val chooseFromGallery = getString(R.string.landazo_core_choose_from_library)
        val alertOptions = arrayOf(takePhoto, chooseFromGallery)
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setItems(alertOptions) { _, type ->
            when (type) {
                0 -> photoFromCameraSelected()
                1 -> photoFromGallerySelected()
            }
        }
        alertDialog.setOnDismissListener {
            viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnCameraDialogClose)
        }
        alertDialog.show()
    }

    /**
     * With the permission already granted, the camera opens at once. Otherwise the system
     * request's answer arrives in handleCameraPermissionResult.
     */
    private fun photoFromCameraSelected() {
        viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnCameraTakePhotoClicked)
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            dispatchTakePictureIntent()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * When the permission is denied and no rationale may be shown, the view model is asked to show
     * its own camera alert with the activity.
     */
    private fun handleCameraPermissionResult(
        isGranted: Boolean,
        permissions: Array<String>,
    ) {
        when {
            isGranted -> dispatchTakePictureIntent()
            permissions.any { shouldShowRequestPermissionRationale(it) } -> {
                // Nothing to do while a rationale can still be shown
            }
            else -> {
                viewModel.inputs.onUIEvent(CommentCreationUIEvent.ShowCameraNonNativeAlert(requireActivity()))
            }
        }
    }

    /**
     * The action is set before launching so the result is read as a camera photo. If the launch
     * throws, the exception is logged.
     */
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = imagePickerHelper.getTakePictureIntent(requireContext())
        try {
            currentImageAction = ImageAction.CAMERA
            activityResultLauncher.launch(takePictureIntent)
        } catch (e: Exception) {
            OWLogger.e(e.message.orEmpty(), throwable = e)
        }
    }

    private fun photoFromGallerySelected() {
        viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnCameraChooseFromGalleryClicked)
        dispatchGalleryIntent()
    }

    /**
     * The gallery intent comes from the same helper, and the action is set to GALLERY before
     * launching.
     */
    private fun dispatchGalleryIntent() {
        val takePictureIntent = imagePickerHelper.getImageFromGalleryIntent()
        try {
            currentImageAction = ImageAction.GALLERY
            activityResultLauncher.launch(takePictureIntent)
        } catch (e: Exception) {
            OWLogger.e(e.message.orEmpty(), throwable = e)
        }
    }

    /**
     * Checks if picture should be rotated according to the EXIF metadata and sets the correct
     * image to the view holder.
     */
    private fun setImageFromCamera() {
        // Decodes the photo written at the helper's current path. A missing or undecodable file
        // gives null, and nothing is shown.
        val bitmap = BitmapFactory.decodeFile(imagePickerHelper.getCurrentPhotoPath())
        if (bitmap != null) {
            val exif = imagePickerHelper.getCurrentPhotoPath()?.let { ExifInterface(it) }
            // A null path or a missing tag counts as ORIENTATION_NORMAL.
            val orientation = exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            val matrix = Matrix()
            // Only the three pure rotations change the matrix. Any other orientation keeps it as
            // identity.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.postRotate(90f)
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.postRotate(180f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.postRotate(270f)
                }
            }
            // Applies the rotation with filtering. For example, ORIENTATION_ROTATE_90 on a
            // 4000x3000 bitmap yields a 3000x4000 one.
            val rotatedImage =
                Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true,
                )
            setImage(rotatedImage)
        }
    }

    /**
     * Nothing is shown when the intent, its URI or the decoded bitmap is null.
     */
    private fun setImageFromGallery(imageData: Intent?) {
        imageData?.data?.also { uri ->
            val bitmap = requireContext().getBitmapFromUri(uri)
            bitmap?.let {
                setImage(it)
            }
        }
    }

    /**
     * Runs on the main thread through the view's lifecycle scope and is cancelled if the view is
     * destroyed first.
     */
    private fun setImage(bitmap: Bitmap) {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.landazoCoreIvContentImage.root.visible()
            binding.landazoCoreIvRemoveMediaContent.visible()
            binding.landazoCoreIvContentImage.imageView.setImageBitmap(bitmap)
            updatePostButtonStateIfNeeded()
        }
    }

    /**
     * Builds the adapter so that a click on a suggestion inserts that user as a mention in the
     * comment field.
     */
    private fun setupMentionsView() {
        userMentionsAdapter = UserMentionsAdapter(
            owManager = owManager,
            onMentionClicked = { onMentionClick(it) },
            userImageInitialsSettings = viewModel.outputs.userImageInitialsSettings,
        )
        binding.mentionsContainer.mentionsRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = userMentionsAdapter
            addItemDecoration(
                CustomDividerItemDecoration(
                    requireContext(),
                    R.drawable.landazo_core_divider,
                ),
            )
        }
    }

    /**
     * Media is set up first, then the text is filled in. The resulting text, asserted non-null, is
     * sent to the view model as a span change.
     */
    private fun setupInputText(commentContentItems: List<Content>) {
        setupMediaContent(commentContentItems)
        binding.commentInput.commentText.setInitialTextFromCommentContent(commentContentItems)
        viewModel.inputs.onUIEvent(
            CommentCreationUIEvent.OnTextSpanChanged(
                text = binding.commentInput.commentText.text!!,
            ),
        )
    }

    /**
     * Only the first image and the first animation are used. The animation here shows previewUrl,
     * while the edit path shows originalUrl.
     */
    private fun setupMediaContent(commentContentItems: List<Content>) {
        val image = commentContentItems.firstOrNull { it.type == ContentType.IMAGE }
        image?.let { setupImageView(it) }

        val animation = commentContentItems.firstOrNull { it.type == ContentType.ANIMATION }
        animation?.let { showAnimation(it.previewUrl) }
    }

    /**
     * A missing imageId is passed to fetchImage as an empty string.
     */
    private fun setupImageView(content: Content) {
        binding.landazoCoreIvContentImage.root.visibility = View.VISIBLE
        binding.landazoCoreIvRemoveMediaContent.visibility = View.VISIBLE
        fetchImage(
            context = binding.landazoCoreIvContentImage.root.context,
            imageWidth = content.originalWidth,
            imageHeight = content.originalHeight,
            imageId = content.imageId ?: "",
            imageView = binding.landazoCoreIvContentImage.imageView,
        )
    }

    /**
     * If inserting the mention span fails, OnAddMentionFailed is sent. OnMentionClicked is still
     * sent afterwards with the current text.
     */
    private fun onMentionClick(model: UserMentionItem) {
        binding.commentInput.commentText.addNewUserMention(model.toNewReplaceableSpanModel()) {
            viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnAddMentionFailed)
        }
        viewModel.inputs.onUIEvent(
            CommentCreationUIEvent.OnMentionClicked(
                text = binding.commentInput.commentText.text!!,
            ),
        )
    }

    /**
     * Applies the customized theme's separator, text, hint and background colors for the current
     * mode. The loader is tinted only when a loader color is configured.
     */
    private fun setupCustomThemeColors() {
        val theme = owManager.getCustomizedTheme()
        val darkModeEnabled =
            owManager
                .getTheme()
                .isDarkModeEnabled(requireContext())

        binding.commentInput.commentText.setCustomTheme(darkModeEnabled, theme)
        theme.applyPrimarySeparatorColor(
            darkModeEnabled,
            binding.articlePreview.topDivider,
            binding.articlePreview.bottomDivider,
            binding.headerLightStyle.bottomDivider,
        )
        theme.applySecondaryTextColor(darkModeEnabled, binding.commentInput.commentText)
        theme.applyTertiaryTextColor(
            darkModeEnabled,
            binding.articlePreview.tvArticle,
            binding.articlePreview.tvSpotName,
            binding.subheader.tvLabel,
        )
        theme.applyTertiaryHintTextColor(darkModeEnabled, binding.commentInput.commentText)
        theme.applyPrimaryBgColor(darkModeEnabled, binding.root)

        theme.loaderColor?.getColor(darkModeEnabled)?.let { loaderColor ->
            binding.landazoCoreProgressBar.indeterminateTintList = ColorStateList.valueOf(loaderColor)
        }
    }

    /**
     * Bound to viewLifecycleOwner, and it reports each shown/visible pair to the view model.
     */
    private fun registerViewLayoutListeners() {
        binding.clCommentCreationRoot.setLayoutVisibilityListener(viewLifecycleOwner) { isShown, isVisible ->
            viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnViewVisibilityChanged(isShown, isVisible))
        }
    }

    /**
     * Shows the rating bar tinted with the given color. Each chosen rating goes to the view model,
     * and then the post state is recomputed.
     */
    fun setupRatingBar(brandColor: Int) {
        binding.ratingBar.visible()
        binding.ratingBar.applyBrandColor(brandColor)
        binding.ratingBar.setOnRatingSelectedListener {
            viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnRatingSelected(it))
            updatePostButtonStateIfNeeded()
        }
    }
}
