/*
 * Shows a floating comment editor that stays idle until the view model reports that initialization
 * is complete. At that point it sets up the header, listeners, observers, back handling, the
 * mentions list and theme colors, then focuses the text field and opens the keyboard. User actions
 * go to viewModel.input as FloatingCommentCreationUIEvent values or direct calls. Results come
 * back through LiveData and flows on viewModel.output, which drive the post button, progress bar,
 * error view, avatar, mentions, initial text and rating bar. A created comment, a rating-only post
 * or an auto-rejected comment each end in OnCloseAction. Lifecycle callbacks forward resume,
 * pause, destroy and visibility changes to the view model.
 */
package landaZo.core.presentation.flow.comment.floating

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.settings.commentcreation.comment.OWManipulateTextModel
import landaZo.core.R
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.databinding.LandazoCoreCommentCreationFloatingBinding
import landaZo.core.di.CoreComponent
import landaZo.core.domain.appenum.UserActionEventType
import landaZo.core.domain.model.Content
import landaZo.core.presentation.flow.comment.CommentCreationArguments
import landaZo.core.presentation.flow.comment.mentions.CustomDividerItemDecoration
import landaZo.core.presentation.flow.comment.mentions.UserMentionItem
import landaZo.core.presentation.flow.comment.mentions.UserMentionsAdapter
import landaZo.core.presentation.flow.comment.mentions.updateMentionsViewState
import landaZo.core.presentation.flow.conversation.fragments.ConversationFragment
import landaZo.core.presentation.flow.profile.ProfileHelper
import landaZo.core.presentation.mapper.toNewReplaceableSpanModel
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.utils.collectLatestLifecycleFlow
import landaZo.core.utils.getCustomizedTheme
import landaZo.core.utils.getTheme
import landaZo.core.utils.applyPrimaryBgColor
import landaZo.core.utils.applyPrimaryStrokeColor
import landaZo.core.utils.applySecondaryBgTintColor
import landaZo.core.utils.applySecondaryBgToShape
import landaZo.core.utils.applySecondaryTextColor
import landaZo.core.utils.applyTertiaryHintTextColor
import landaZo.core.utils.applyTertiarySeparatorColor
import landaZo.core.utils.observeOnce
import landaZo.core.utils.toHtmlSpan
import landaZo.core.utils.visible
import landaZo.core.utils.general.setLayoutVisibilityListener
import landaZo.core.view.setDebouncedClickListener
import landaZo.core.view.setStrokeBrandColor
import landaZo.core.presentation.base.onInitializationCompletedLiveData
import landaZo.core.presentation.base.userImageInitialsSettings
import landaZo.core.presentation.base.userLiveData
import landaZo.core.presentation.flow.comment.autoRejectedCommentLiveData
import landaZo.core.presentation.flow.comment.commentCreatedOrReplyLiveData
import landaZo.core.presentation.flow.comment.errorRequestFailedLiveData
import landaZo.core.presentation.flow.comment.initialTextSharedFlow
import landaZo.core.presentation.flow.comment.mentionsFlow
import landaZo.core.presentation.flow.comment.ratingStarStateFlow
import landaZo.core.presentation.flow.comment.ratingStarVisiblityStateFlow
import landaZo.core.presentation.flow.comment.userPostLiveData
import landaZo.core.presentation.flow.comment.userPostedOnlyRatingSharedFlow

/**
 * Binds the floating creation layout to its view model. It is injected through CoreComponent, and
 * it reads its setup from args: the user action, the reply and edit info, and the thread flag.
 */
internal class FloatingCommentCreationFragment :
    BaseFragment<LandazoCoreCommentCreationFloatingBinding, FloatingCommentCreationVM, FloatingCommentCreationVMContract, CommentCreationArguments>() {

    /**
     * Stays null until setupMentionsView runs. The mentions collector calls it with a safe call,
     * so a list that arrives before then is not submitted.
     */
    private var userMentionsAdapter: UserMentionsAdapter? = null

    override fun getViewBinding(owInflater: LayoutInflater): LandazoCoreCommentCreationFloatingBinding =
        LandazoCoreCommentCreationFloatingBinding.inflate(owInflater)

    override fun inject(coreComponent: CoreComponent) {
        coreComponent.injectCommentCreationFloatingFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All view setup waits for the initialization signal rather than running here.
        observeOnInitializationCompleted()
    }

    private fun observeOnInitializationCompleted() {
        // The block runs once, on the first initialization emission. observeViewModel runs before
        // setupMentionsView here, so the mentions adapter may still be null when mention
        // collection starts.
        viewModel.output.onInitializationCompletedLiveData.observeOnce(lifecycleScope, lifecycleScope.coroutineContext) {
            setupViews()
            viewModel.input.requestAccessoryView(
                layoutInflater = layoutInflater,
                parent = binding.bottomToolbarView,
                callback = externalRequestsCallback
            )
            setupOnClickListener()
            observeViewModel()
            addOnBackPressedListener()
            setupMentionsView()
            setupCustomThemeColors()
            // Focus goes to the text field first so that the insets controller, which is bound to
            // that view, opens the keyboard for it.
            binding.landazoCoreEtCommentText.requestFocus()

            WindowCompat.getInsetsController(requireActivity().window, binding.landazoCoreEtCommentText)
                .show(WindowInsetsCompat.Type.ime())
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes whether the root view is currently shown, so the view model starts from the real
        // state after a resume.
        viewModel.input.onUIEvent(FloatingCommentCreationUIEvent.OnResume(binding.root.isViewShown))
        // The layout listener is registered on each resume and removed in onPause, so only one
        // registration is active while the fragment is resumed.
        registerViewLayoutListeners()
    }

    override fun onPause() {
        super.onPause()
        viewModel.input.onUIEvent(FloatingCommentCreationUIEvent.OnPause)
        binding.root.unregisterListeners()
    }

    override fun onDestroyView() {
        // Removes the watcher that setupTextWatchers attached before the base teardown runs.
        binding.landazoCoreEtCommentText.removeTextChangedListener()
        super.onDestroyView()
        viewModel.input.onUIEvent(FloatingCommentCreationUIEvent.OnDestroyView)
    }

    private fun setupViews() {
        // Only replies and edits show the action header. For any other action the header group
        // keeps its layout default.
        when (args.userAction) {
            UserActionEventType.REPLY_COMMENT -> setupUserActionInfoView(args.replyCommentInfo)
            UserActionEventType.EDIT_COMMENT -> setupUserActionInfoView(args.editCommentInfo)
            else -> Unit
        }
    }

    /**
     * This overload is picked by argument type. A null reply info returns early and leaves the
     * header untouched. Unlike the edit case, it also replaces the input hint.
     */
    private fun setupUserActionInfoView(replyCommentInfo: ReplyCommentInfo?) {
        replyCommentInfo ?: return

        binding.landazoCoreEtCommentText.hint =
            resourceProvider.getString(R.string.landazo_core_type_your_reply)
        binding.landazoCoreCommentUserActionTextPlaceholder.text =
            getString(
                R.string.landazo_core_comment_creation_subheader_reply,
                replyCommentInfo.commentCreatorName
            ).toHtmlSpan()
        binding.landazoCoreCommentUserActionIv.setImageResource(R.drawable.landazo_core_ic_comment_reply)
        binding.landazoCoreTopUserActionInfoGroup.visibility = View.VISIBLE
    }

    private fun setupUserActionInfoView(editCommentInfo: EditCommentInfo?) {
        editCommentInfo?.let {
            binding.landazoCoreCommentUserActionTextPlaceholder.text =
                getString(R.string.landazo_core_comment_creation_subheader_edit_comment)
            binding.landazoCoreCommentUserActionIv.setImageResource(R.drawable.landazo_core_ic_comment_edit)
            binding.landazoCoreTopUserActionInfoGroup.visibility = View.VISIBLE
            // An edited comment that carried a star rating pre-fills the rating bar with that
            // number of stars.
            it.stars?.let { stars -> binding.ratingBar.fillStars(stars) }
        }
    }

    private fun setupOnClickListener() {
        // Any previous error is hidden before a new post attempt. The retry button posts again
        // without hiding it first.
        binding.landazoCoreIvBtnPost.setDebouncedClickListener {
            binding.errorView.hideView()
            onPostClicked()
        }
        // A tap that reaches the root view itself is treated as closing the editor.
        binding.root.setDebouncedClickListener {
            viewModel.input.onUIEvent(FloatingCommentCreationUIEvent.OnCloseAction)
        }
        binding.landazoCoreCommentUserActionInfoClose.setDebouncedClickListener {
            // Hides the header locally and also tells the view model, so the reply or edit context
            // can be dropped there.
            binding.landazoCoreTopUserActionInfoGroup.visibility = View.GONE
            viewModel.input.onUIEvent(FloatingCommentCreationUIEvent.OnCommentInfoCloseClicked)
        }
        binding.avatar.avatarImage.setDebouncedClickListener {
            viewModel.input.onUIEvent(FloatingCommentCreationUIEvent.OnProfileClicked)
        }
        binding.errorView.setOnRetryListener {
            onPostClicked()
        }
    }

    private fun setupTextWatchers() {
        // After each change, the text is sent with the cursor end position. The post button state
        // is recomputed from the full text on every change.
        binding.landazoCoreEtCommentText.addTextChangedListener(
            afterTextChanged = {
                it?.let {
                    viewModel.input.onUIEvent(
                        FloatingCommentCreationUIEvent.AfterTextChanged(
                            s = it,
                            selectionEnd = binding.landazoCoreEtCommentText.selectionEnd
                        )
                    )
                }
            },
            onTextChanged = { updatePostButtonStateIfNeeded() }
        )
    }

    private fun updatePostButtonStateIfNeeded() {
        viewModel.input.updatePostButtonStateIfNeeded(binding.landazoCoreEtCommentText.text.toString())
    }

    private fun observeViewModel() {
        // Observing initialization again is what attaches the text watchers, so edits made before
        // this point are not reported. The brand color handler runs both before and after the
        // watchers are added.
        observe(viewModel.output.onInitializationCompletedLiveData) {
            it.configBrandColor?.let {
                onBrandColorReady(it)
            }
            setupTextWatchers()
            it.configBrandColor?.let(::onBrandColorReady)
        }
        observe(viewModel.output.userPostLiveData) {
            updatePostButtonStateIfNeeded()
        }
        observe(viewModel.output.errorRequestFailedLiveData) {
            binding.errorView.showView(getString(it))
        }
        // On success the input is cleared. The first ConversationFragment in the parent manager,
        // if any, is told to scroll to the new comment, and then the editor closes.
        observe(viewModel.output.commentCreatedOrReplyLiveData) { comment ->
            fun updateCommentView() {
                binding.landazoCoreEtCommentText.setText("")
                (parentFragmentManager.fragments.firstOrNull { it is ConversationFragment } as? ConversationFragment)?.let {
                    it.setPendingScrollingComment(comment, true)
                }
            }

            updateCommentView()
            viewModel.input.onUIEvent(FloatingCommentCreationUIEvent.OnCloseAction)
        }

        // Here the conversation screen is looked up by a tag equal to its class name, not by type
        // as above. It shows a rating toast before the editor closes.
        collectLatestLifecycleFlow(viewModel.output.userPostedOnlyRatingSharedFlow) {
            parentFragmentManager.findFragmentByTag(
                ConversationFragment::class.java.name
            )?.let {
                (it as ConversationFragment).showRatingToast(binding.root.context)
            }
            viewModel.input.onUIEvent(FloatingCommentCreationUIEvent.OnCloseAction)
        }

        observe(viewModel.output.autoRejectedCommentLiveData) {
            viewModel.input.onUIEvent(FloatingCommentCreationUIEvent.OnCloseAction)
        }

        // While a request is in progress, the progress bar takes the post button's place.
        observe(viewModel.output.progressLiveData) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            binding.landazoCoreIvBtnPost.visibility = if (it) View.GONE else View.VISIBLE
        }

        // A disabled post button is dimmed to half opacity and also stops taking clicks.
        observe(viewModel.output.postButtonStateEnabledLiveData) {
            if (it) {
                binding.landazoCoreIvBtnPost.alpha = 1.0f
            } else {
                binding.landazoCoreIvBtnPost.alpha = 0.5f
            }
            binding.landazoCoreIvBtnPost.isEnabled = it
        }

        observe(viewModel.output.userLiveData) { user ->
            ProfileHelper.bindUserAvatar(
                context = requireContext(),
                isDarkMode = getTheme(owManager).isDarkModeEnabled(requireContext()),
                avatarImageView = binding.avatar.avatarImage,
                avatarInitialsView = binding.avatar.avatarInitials,
                displayName = user.displayName,
                isStaff = user.isStaff,
                imageId = user.imageId,
                userImageInitialsSettings = viewModel.output.userImageInitialsSettings
            )
        }

        // A length of -1 means no limit. Any other value replaces the field's filter array with a
        // single LengthFilter. With 500, typing stops at 500 characters.
        observe(viewModel.output.configModelLiveData) { config ->
            binding.avatar.avatarOnlineIndicator.visibility = if (config.disableOnlineDotIndicator)
                View.GONE
            else
                View.VISIBLE

            if (config.maxCommentTextLength != -1) {
                binding.landazoCoreEtCommentText.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(config.maxCommentTextLength))
            }
        }

        // Submits the new list, then waits for the next pre-draw pass so the scroll and height
        // update use the laid-out list.
        collectLatestLifecycleFlow(viewModel.output.mentionsFlow) { mentions ->
            userMentionsAdapter?.submitList(mentions)

            binding.mentionsRecyclerView.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    // The listener removes itself after one run and returns true so the frame
                    // still draws.
                    override fun onPreDraw(): Boolean {
                        binding.mentionsRecyclerView.scrollToPosition(0)
                        binding.mentionsRecyclerView.updateMentionsViewState(mentions.size)
                        binding.mentionsRecyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                        return true
                    }
                }
            )
        }

        collectLatestLifecycleFlow(viewModel.output.initialTextSharedFlow) { contentList ->
            setupInputText(contentList)
        }

        // The rating bar is set up only when the rating-visible state is true and a brand color is
        // known. If visibility is false, or the config color is null, the pair maps to null and is
        // filtered out. repeatOnLifecycle restarts this collection each time the view reaches
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(
                    viewModel.output.ratingStarVisiblityStateFlow,
                    viewModel.output.onInitializationCompletedLiveData.asFlow().map { it.configBrandColor }
                ) { isVisible, color ->
                    if (isVisible) color else null
                }.filterNotNull().collectLatest {
                    setupRatingBar(it)
                }
            }
        }
        // Null star states are skipped. Each value is converted with toInt() before filling the
        // bar.
        collectLatestLifecycleFlow(viewModel.output.ratingStarStateFlow.filterNotNull()) {
            binding.ratingBar.fillStars(it.toInt())
        }
    }

    /**
     * Tied to viewLifecycleOwner, the callback is removed when the view is destroyed. Because it
     * is created enabled, it takes every back press while the view exists and turns it into a
     * close request.
     */
    private fun addOnBackPressedListener() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.input.onUIEvent(FloatingCommentCreationUIEvent.OnCloseAction)
                }
            }
        )
    }

    /**
     * A brand color from the customized theme for the current light or dark mode takes precedence.
     * The config color passed in is used only when the theme has none.
     */
    private fun onBrandColorReady(defaultColor: Int) {
        val brandColor = getCustomizedTheme(owManager).brandColor?.getColor(
            getTheme(owManager).isDarkModeEnabled(requireContext())
        ) ?: defaultColor

        binding.landazoCoreEtCommentText.setBrandColor(brandColor)
        binding.textArea.setStrokeBrandColor(brandColor)
        binding.landazoCoreIvBtnPost.setColorFilter(brandColor)
        // Lets the view model apply any external customization to the post button, with the
        // current dark-mode flag.
        viewModel.input.onUIEvent(
            FloatingCommentCreationUIEvent.CustomizeView(
                view = binding.landazoCoreIvBtnPost,
                viewType = CustomizableViewType.COMMENT_CREATION_ACTION_IMAGE_BUTTON,
                isDarkTheme = getTheme(owManager).isDarkModeEnabled(requireContext())
            )
        )
    }

    /**
     * The thread flag from the arguments is passed as isOnboarding.
     */
    private fun onPostClicked() {
        viewModel.input.onUIEvent(
            FloatingCommentCreationUIEvent.OnPostClicked(
                activity = requireActivity(),
                isOnboarding = args.isThread
            )
        )
    }

    private fun setupMentionsView() {
        // Taps on mention rows go to onMentionClick. The adapter shares the view model's initials
        // settings with the avatar binding.
        userMentionsAdapter = UserMentionsAdapter(
            owSdkType = owManager,
            onMentionClick = ::onMentionClick,
            imageInitialsSettings = viewModel.output.userImageInitialsSettings
        )

        with(binding.mentionsRecyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = userMentionsAdapter
            addItemDecoration(
                CustomDividerItemDecoration(
                    context = requireContext(),
                    drawableResId = R.drawable.landazo_core_divider
                )
            )
        }
    }

    /**
     * Fills the field from the content list, then reports the resulting spannable. The non-null
     * assertion relies on the field always having text after this call.
     */
    private fun setupInputText(commentContentItems: List<Content>) {
        binding.landazoCoreEtCommentText.setInitialTextFromCommentContent(commentContentItems)
        viewModel.input.onUIEvent(FloatingCommentCreationUIEvent.OnTextSpanChanged(binding.landazoCoreEtCommentText.text!!))
    }

    /**
     * If the span cannot be added, the failure lambda reports OnAddMentionFailed. OnMentionClicked
     * is still sent afterwards with the current text.
     */
    private fun onMentionClick(model: UserMentionItem) {
        binding.landazoCoreEtCommentText.addNewUserMention(model.toNewReplaceableSpanModel()) {
            viewModel.input.onUIEvent(FloatingCommentCreationUIEvent.OnAddMentionFailed)
        }
        viewModel.input.onUIEvent(FloatingCommentCreationUIEvent.OnMentionClicked(binding.landazoCoreEtCommentText.text!!))
    }

    /**
     * Handed to the accessory view through requestAccessoryView. It lets that view transform the
     * current text and selection.
     */
    private val externalRequestsCallback: OWCommentCreationRequestsCallback =
        object : OWCommentCreationRequestsCallback {
            override fun manipulateText(action: (OWManipulateTextModel) -> Spannable?) {
                val editText = binding.landazoCoreEtCommentText
                val spannable = editText.text as Spannable

                val textModel = OWManipulateTextModel(
                    spannable = spannable,
                    selectedRange = IntRange(
                        start = editText.selectionStart,
                        endInclusive = editText.selectionEnd
                    )
                )
                // Keep the cursor at the same distance from the end of the text
                val currentLengthAfterSelection = spannable.length - textModel.selectedRange.last
                // When the action returns null, the text and cursor are left unchanged.
                val newSpannable = action(textModel) ?: return
                editText.setText(newSpannable)
                // The selection end serves as the range's last index. For example, with 20
                // characters and the selection ending at 15, 5 characters follow it. If the action
                // returns 30 characters, the cursor moves to 25. A result shorter than 5
                // characters puts the cursor at 0.
                editText.setSelection(
                    maxOf(newSpannable.length - currentLengthAfterSelection, 0)
                )
            }
        }

    /**
     * The dark-mode flag is read once and shared by all color helpers below.
     */
    private fun setupCustomThemeColors() {
        val isDark = getTheme(owManager).isDarkModeEnabled(requireContext())
        binding.landazoCoreEtCommentText.setCustomTheme(
            darkMode = isDark,
            theme = getCustomizedTheme(owManager)
        )
        getCustomizedTheme(owManager).apply {
            applyTertiarySeparatorColor(isDark, binding.landazoCoreBottomSeparator)
            applySecondaryTextColor(isDark, binding.landazoCoreEtCommentText)
            applyTertiaryHintTextColor(isDark, binding.landazoCoreEtCommentText)
            applyPrimaryBgColor(isDark, binding.landazoCoreLayoutAddComment)
            applySecondaryBgTintColor(isDark, binding.landazoCoreEtCommentText)
            // The loader is tinted only when the theme defines a loader color for the current
            // mode.
            loaderColor?.getColor(isDark)?.let {
                binding.progressBar.indeterminateTintList = ColorStateList.valueOf(it)
            }
            applySecondaryBgToShape(isDark, binding.textArea)
            applyPrimaryStrokeColor(requireContext(), isDark, binding.textArea)
        }
    }

    private fun registerViewLayoutListeners() {
        // Bound to viewLifecycleOwner. Each visibility or shown change of the root is sent to the
        // view model.
        binding.root.setLayoutVisibilityListener(viewLifecycleOwner) { isVisible, isShown ->
            viewModel.input.onUIEvent(
                FloatingCommentCreationUIEvent.OnViewVisibilityChanged(
                    isViewVisible = isVisible,
                    isViewShown = isShown
                )
            )
        }
    }

    /**
     * Shows and colors the bar. Each selected rating is sent to the view model, and the post
     * button state is then recomputed, so it no longer depends only on text changes.
     */
    private fun setupRatingBar(brandColor: Int) {
        binding.ratingBar.visible()
        binding.ratingBar.applyBrandColor(brandColor)
        binding.ratingBar.setOnRatingSelectedListener { rate ->
            viewModel.input.onUIEvent(FloatingCommentCreationUIEvent.OnRatingSelected(rate))
            updatePostButtonStateIfNeeded()
        }
    }
}
