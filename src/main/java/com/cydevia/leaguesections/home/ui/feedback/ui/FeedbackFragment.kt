/*
 * Shows a bottom-sheet form for a star rating and free-text comment, and guards against losing
 * unsaved comments. Star taps, debounced text edits and the submit button feed FeedbackViewModel,
 * and two LiveData observers redraw the stars, the character counter and the submit button's icon
 * and colour. Back presses, the close button, the dialog's own dismiss and dragging the sheet
 * below its peek height all go through isCommentsGivenButNotSaved; while that is true and
 * isDismissable is false, the sheet stays open and a save-or-discard prompt appears. Choosing
 * either option sets isDismissable so that the dismiss call that follows is no longer blocked.
 */
package com.cydevia.leaguesections.home.ui.feedback.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.cydevia.common.extensions.setPositiveButtonTextColor
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.home.ui.feedback.viewmodel.FeedbackRequestState
import com.cydevia.leaguesections.home.ui.feedback.viewmodel.FeedbackViewModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.FragmentExtensions.safePostDelayed
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FeedbackBottomsheetBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

class FeedbackFragment: BottomSheetDialogFragment() {

    private val tag = "FeedbackFragment"

    /**
     * Created in onCreateDialog and registered in onCreateView, so the back handler and the dialog
     * share one lifetime.
     */
    @VisibleForTesting var callback: OnBackPressedCallback? = null
    private var binding: FeedbackBottomsheetBinding? = null
    private var feedbackJob: Job? = null
    /**
     * Stays false until the user picks save or discard in the prompt; after that the overridden
     * dismiss and the back callback stop blocking.
     */
    private var isDismissable: Boolean = false
    /**
     * Both colours are resolved from the theme in onAttach and stay null before then, so the
     * counter colour is only set once they exist.
     */
    private var tertiaryTextColor: Int? = null
    private var negativeTextColor: Int? = null
    /**
     * Guards against stacking prompts: it is set once the prompt is shown and cleared by the
     * prompt's dismiss listener.
     */
    @VisibleForTesting var isSavePromptShown: Boolean = false

    /**
     * The factory runs on first access and reads the arguments written by buildArgs; a missing key
     * gives null for that field.
     */
    private val viewModel by viewModels<FeedbackViewModel> {
        FeedbackViewModel.Companion.FeedbackViewModelFactory(
            requestId = arguments?.getString(Companion.EXTRA_REQUEST_ID),
            expiresAt = arguments?.getString(EXTRA_EXPIRES_AT),
            debugContentId = arguments?.getString(EXTRA_CONTENT_ID)
        )
    }

    /**
     * The dialog and the back callback are both built here so each can refer to the other's state
     * through the fragment's fields.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : BottomSheetDialog(requireContext(), theme) {
            // Every dismissal, whether from a swipe, from closeBottomSheet or from the back
            // callback, passes through here, so unsaved comments keep the sheet open and expanded.
            override fun dismiss() {
                if (viewModel.isCommentsGivenButNotSaved() && !isDismissable) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    super.dismiss()
                }
            }
        }

        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A prompt that is already showing is not opened a second time; the back press is
                // then simply consumed.
                if (viewModel.isCommentsGivenButNotSaved() && !isDismissable) {
                    if (!isSavePromptShown) {
                        showSavePromptDialog()
                    }
                } else {
                    dialog.dismiss()
                }
            }
        }

        // The sheet is 90% of the screen height; for example, a 2000 px screen gives a peek height
        // and layout height of 1800 px.
        val modalHeight = (Configuration.getScreenHeight() * 0.9).toInt()
        dialog.behavior.apply {
            peekHeight = modalHeight
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
        
        // The binding exists by the time the dialog is shown, so the sheet view can be resized to
        // the same height as the peek.
        dialog.setOnShowListener {
            binding?.betaFeedbackSheet?.layoutParams?.height = modalHeight
            binding?.betaFeedbackSheet?.requestLayout()
        }
        // Taps outside the sheet are ignored, so leaving it has to go through the checked paths
        // above.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the theme before the dialog is created, because onCreateDialog passes `theme` to
        // BottomSheetDialog.
        setStyle(STYLE_NORMAL, R.style.BetaBottomsheetTheme)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        tertiaryTextColor = ArrowheadThemeUtils.getColor(context, android.R.attr.textColorTertiary)
        negativeTextColor = ArrowheadThemeUtils.getColor(context, R.attr.text_negative)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FeedbackBottomsheetBinding.inflate(inflater, container, false)
        // requireDialog() returns the dialog built in onCreateDialog; the callback is tied to
        // viewLifecycleOwner, so it is removed when the view is destroyed.
        callback?.let { 
            (requireDialog() as BottomSheetDialog).onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                it 
            )
        } ?: run {
            // A null callback is only fatal when diagnostics are enabled; otherwise the back press
            // falls back to the dialog's default handling.
            if (Diagnostics.isEnabled()) {
                error("onBackPressedCallback was null")
            }
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBottomSheet()
        setupRatingBar()
        setupButtons()
        setupObservers()

        binding?.betaFeedbackSheet?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { view: View, windowInsets: WindowInsetsCompat ->
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                // With the keyboard open, the bottom padding equals the keyboard height (for
                // example 800 px); otherwise it is the navigation bar inset, so the buttons stay
                // visible.
                val bottomInset = if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) imeInsets.bottom else systemBars.bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset)
                // The insets are returned unconsumed, so child views still receive them.
                windowInsets
            }
        }

        binding?.feedbackEditText?.apply {
            movementMethod = ScrollingMovementMethod.getInstance()
            isVerticalScrollBarEnabled = true

            // Stops the sheet from taking vertical drags that are meant to scroll the text;
            // returning false lets the EditText handle the event as usual.
            setOnTouchListener { v: View, event: MotionEvent ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                // performClick on release keeps accessibility click handling working, because a
                // touch listener is set.
                if (event.action == MotionEvent.ACTION_UP) {
                    v.performClick()
                }
                false
            }

            addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // no op
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // no op
                }

                // Debounces edits: each change cancels the pending job, so typing at 0, 200 and
                // 400 ms sends the text once, at 900 ms.
                override fun afterTextChanged(sequence: Editable?) {
                    feedbackJob?.cancel()

                    // lifecycleScope belongs to the fragment, not the view, so a pending update
                    // can still run while the view is being torn down.
                    feedbackJob = lifecycleScope.launch {
                        delay(DEBOUNCE_PERIOD)
                        viewModel.onFeedbackTextChanged(sequence.toString())
                    }
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()

        /*
        set last saved comments if available
        if submissionLiveData is  null, we have started with new request id.
         */
        val savedComments = viewModel.getCommentsSavedState()
        // Setting the text also fires the TextWatcher, so restored comments reach the view model
        // after the debounce period.
        if (viewModel.feedbackSubmissionLiveData.value == null && savedComments != null) {
            binding?.feedbackEditText?.setText(savedComments)
        }

        viewModel.loadFeedback()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persists the draft through the view model whenever the fragment state is saved, for
        // example on rotation or when backgrounded.
        viewModel.saveFeedbackState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy, not onDestroyView; every use of the binding is null-safe.
        binding = null
    }

    private fun setupBottomSheet() {
        val bottomSheetBehavior = (dialog as? BottomSheetDialog)?.behavior
        // Written by onSlide and read by onStateChanged. A negative offset means the sheet was
        // dragged below its peek height.
        var lastSlideOffset = 0f

        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {


            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // It starts at 0, so the first drag from rest does not trigger. After a slide to,
                // say, -0.2 followed by settling, the close path runs and the sheet is forced back
                // to expanded.
                if (lastSlideOffset < FULLY_SHOWN_SLIDE_OFFSET && (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING
                            || newState == BottomSheetBehavior.STATE_HIDDEN)) {
                    if (!isSavePromptShown) {
                        // When nothing is unsaved, this dismisses the dialog; setting expanded
                        // afterwards then has no visible effect.
                        closeOrShowSavePromptDialog()
                    }
                    (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }


            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                lastSlideOffset =  slideOffset
            }
        })
    }

    private fun closeBottomSheet() {
        dialog?.dismiss()
    }

    private fun setupButtons() {
        binding?.let {
            it.feedbackSubmitButton.setOnClickListener {
                viewModel.saveFeedback()
            }

            it.feedbackCloseButton.setOnClickListener {
                closeOrShowSavePromptDialog()
            }
        }
    }
    /**
     * Unlike the back callback, this does not check isDismissable or whether a prompt is already
     * showing; the drag path checks the prompt flag itself.
     */
    @VisibleForTesting fun closeOrShowSavePromptDialog() {
        if (viewModel.isCommentsGivenButNotSaved()) {
            showSavePromptDialog()
        } else {
            closeBottomSheet()
        }
    }

    private fun setupRatingBar() {
        binding?.let {
            // Each star passes its fixed 1 to 5 value; the selected state is redrawn only when the
            // submission LiveData emits.
            it.star1.setOnClickListener {
                viewModel.onStarSelected(1)
            }

            it.star2.setOnClickListener {
                viewModel.onStarSelected(2)
            }

            it.star3.setOnClickListener {
                viewModel.onStarSelected(3)
            }

            it.star4.setOnClickListener {
                viewModel.onStarSelected(4)
            }

            it.star5.setOnClickListener {
                viewModel.onStarSelected(5)
            }
        }
    }

    private fun showSavePromptDialog() {
        // Runs only while attached; when there is no context, nothing is shown and
        // isSavePromptShown stays false.
        context?.let {
            val dialog = AlertDialog.Builder(it)
                .setTitle(R.string.feedback_save_title)
                .setMessage(R.string.feedback_save_description)
                .setNegativeButton(R.string.feedback_save) { dialogInterface, _ ->
                    viewModel.saveFeedbackState()
                    // isDismissable must be set before closeBottomSheet, or the overridden dismiss
                    // would re-expand the sheet instead of closing it.
                    isDismissable = true
                    dialogInterface.dismiss()
                    closeBottomSheet()
                }
                .setPositiveButton(R.string.feedback_discard) { dialogInterface, _ ->
                    viewModel.clearFeedbackState()
                    isDismissable = true
                    dialogInterface.dismiss()
                    closeBottomSheet()
                }
                .setOnDismissListener {
                    isSavePromptShown = false
                }
                .show()

            // The discard button is tinted with the alert colour; the flag is set after show(), so
            // the dismiss listener can later clear it.
            dialog.setPositiveButtonTextColor(ArrowheadThemeUtils.getColor(it, R.attr.graphic_alert_color))
            isSavePromptShown = true
        }
    }

    private fun setupObservers() {
        viewModel.feedbackSubmissionState.observe(viewLifecycleOwner) {
            when(it) {
                // On failure, the button is re-enabled and its send icon and primary background
                // are restored, so the user can retry.
                FeedbackRequestState.FAILURE -> {
                    showErrorDialog()
                    context?.let { c ->
                        binding?.feedbackSubmitButton?.isEnabled = true
                        binding?.feedbackSubmitButton?.icon = ResourcesCompat.getDrawable(c.resources, R.drawable.ic_send, c.theme)
                        binding?.feedbackSubmitButton?.setBackgroundColor(ArrowheadThemeUtils.getColor(c, R.attr.primary_button_background))
                    }

                }
                FeedbackRequestState.IN_PROGRESS -> {
                    context?.let { c ->
                        binding?.feedbackSubmitButton?.let { submitButton ->
                            val progressDrawable = CircularProgressDrawable(c).apply {
                                strokeWidth = 4f
                                centerRadius = 16f
                                setColorSchemeColors(c.getColor(R.color.icon_primary_dark))
                                start()
                            }
                            submitButton.icon = progressDrawable
                        }
                    }
                }
                FeedbackRequestState.SUCCESS -> {
                    context?.let { c ->
                        binding?.feedbackSubmitButton?.icon = ResourcesCompat.getDrawable(c.resources, R.drawable.check, c.theme)
                        binding?.feedbackSubmitButton?.setBackgroundColor(ArrowheadThemeUtils.getColor(c, R.attr.app_graphic_positive))
                        // The check mark stays visible for one second before the sheet closes; the
                        // close still goes through the overridden dismiss.
                        safePostDelayed(1000) {
                            closeBottomSheet()
                        }
                    }
                }
                // NONE (nothing submitted yet) leaves the button as it is.
                else -> {}
            }
        }

        viewModel.feedbackSubmissionLiveData.observe(viewLifecycleOwner) {
            it?.let { submission ->
                binding?.feedbackSubmitButton?.isEnabled = submission.isValid()

                // A comment of 42 characters shows the count string filled with 42; a null or
                // empty comment shows the initial message.
                binding?.feedbackCharacterCount?.text = if ((submission.comments?.length?:0) > 0) {
                    getString(R.string.feedback_character_count, (submission.comments?.length?:0))
                } else {
                    getString(R.string.feedback_initial_character_message)
                }

                // The counter turns the negative colour once the submission reports that it is
                // over its character limit.
                if (submission.isWithinCharacterLimit()) {
                    tertiaryTextColor?.let { binding?.feedbackCharacterCount?.setTextColor(it) }
                } else {
                    negativeTextColor?.let { binding?.feedbackCharacterCount?.setTextColor(it) }
                }

                setStarsFromRating(submission.rating)
            }
        }
    }

    /**
     * Selects stars 1 through rating and sets the matching label; for example, 3 selects the first
     * three stars. 0 clears the stars and the label.
     */
    private fun setStarsFromRating(rating: Int) {
        when (rating) {
            0 -> {
                binding?.apply {
                    star1.isSelected = false
                    star2.isSelected = false
                    star3.isSelected = false
                    star4.isSelected = false
                    star5.isSelected = false
                    feedbackRatingLabel.text = ""
                }
            }
            1 -> binding?.apply {
                star1.isSelected = true
                star2.isSelected = false
                star3.isSelected = false
                star4.isSelected = false
                star5.isSelected = false
                feedbackRatingLabel.text = getString(R.string.feedback_one_star_description)
            }
            2 -> binding?.apply {
                star1.isSelected = true
                star2.isSelected = true
                star3.isSelected = false
                star4.isSelected = false
                star5.isSelected = false
                feedbackRatingLabel.text = getString(R.string.feedback_two_star_description)
            }
            3 -> binding?.apply {
                star1.isSelected = true
                star2.isSelected = true
                star3.isSelected = true
                star4.isSelected = false
                star5.isSelected = false
                feedbackRatingLabel.text = getString(R.string.feedback_three_star_description)
            }
            4 -> binding?.apply {
                star1.isSelected = true
                star2.isSelected = true
                star3.isSelected = true
                star4.isSelected = true
                star5.isSelected = false
                feedbackRatingLabel.text = getString(R.string.feedback_four_star_description)
            }
            5 -> binding?.apply {
                star1.isSelected = true
                star2.isSelected = true
                star3.isSelected = true
                star4.isSelected = true
                star5.isSelected = true
                feedbackRatingLabel.text = getString(R.string.feedback_five_star_description)
            }
            else -> {
                // An out-of-range rating is logged and made fatal only when diagnostics are
                // enabled; otherwise the stars keep their previous state.
                if (Diagnostics.getInstance().isEnabled()) {
                    Diagnostics.d(tag) { "BetaFeedbackSubmission rating is out of bounds: $rating" }
                    error(Unit)
                }
            }
        }
    }

    /**
     * Only the OK button is offered. The submit button's state is restored by the FAILURE branch
     * itself.
     */
    private fun showErrorDialog() {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(R.string.feedback_oops_header)
            builder.setMessage(R.string.feedback_error_message)
            builder.setPositiveButton(R.string.label_ok) { d, _ ->
                d.dismiss()
            }
            builder.show()

        }
    }

    companion object {
        /**
         * Milliseconds of quiet typing before the text is sent to the view model.
         */
        private const val DEBOUNCE_PERIOD = 500L
        private const val EXTRA_REQUEST_ID = "extra_request_id"
        private const val EXTRA_EXPIRES_AT = "extra_expires_at"
        private const val EXTRA_CONTENT_ID = "extra_content_id"
        /**
         * The slide offset at the peek height; offsets below it mean the sheet was pulled down
         * past that point.
         */
        private const val FULLY_SHOWN_SLIDE_OFFSET = 0f

        /**
         * The keys match those read by the view model factory; any value can be null, and the
         * factory then receives null.
         */
        fun buildArgs(requestId: String?, expiresAt: String? = null, debugContentId: String?): Bundle {
            return bundleOf(
                EXTRA_REQUEST_ID to requestId,
                EXTRA_EXPIRES_AT to expiresAt,
                EXTRA_CONTENT_ID to debugContentId
            )
        }
    }
}
