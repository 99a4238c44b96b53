/*
 * Shows the autofill interstitial as an animated bottom sheet and links it to the entry screen's
 * shared BracketEntryViewModel. In onAttach the fragment finds that view model using the game uid
 * and entry id arguments. Once the view is measured, the sheet animates in. A caller records
 * success with setAutofillSuccess and ends the sheet with close(), which posts a fragment result
 * and hides it. When the dialog is dismissed, it marks the interstitial as dismissed and asks
 * EntryActivity to show the tools hint only after a successful autofill on a bracket without a
 * tiebreaker.
 */
package com.cydevia.brackets.entry.intermediary.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.entry.intermediary.viewmodel.AutofillInterstitialViewModel
import com.cydevia.brackets.entry.ui.EntryActivity
import com.cydevia.brackets.entry.viewmodel.BracketEntryViewModel
import com.cydevia.common.bottomsheet.AnimatedBottomSheetFragment
import com.cydevia.utils.SafeLet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentBracketsAutofillInterstitialDialogBinding

class AutofillInterstitialDialogFragment : AnimatedBottomSheetFragment() {

    /**
     * Scoped to this fragment, so the success flag survives configuration changes while the dialog
     * exists.
     */
    private val viewModel: AutofillInterstitialViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView, so views are not held after they are
     * destroyed.
     */
    private var binding: FragmentBracketsAutofillInterstitialDialogBinding? = null
    /**
     * Stays null if the lookup in onAttach does not run, and calls through it are then skipped.
     */
    private var entryViewModel: BracketEntryViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBracketsAutofillInterstitialDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SafeLet.safeLet(arguments?.getString(EXTRA_GAME_UID), arguments?.getString(EXTRA_ENTRY_ID)) { gameUid, entryId ->
            val entryPoolTypeString = activity?.intent?.extras?.getString("extraPoolType")
            val entryPoolType = entryPoolTypeString?.let { PoolType.fromString(it) }

            // Activity-scoped, so this returns the instance the activity already holds; the
            // factory is used only when none exists yet.
            entryViewModel =
                ViewModelProvider(
                    requireActivity(),
                    BracketEntryViewModel.Companion.BracketEntryViewModelFactory(gameUid, entryId, entryPoolType)
                ).get(
                    BracketEntryViewModel::class.java
                )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Example: success with usesTiebreaker true gives false. A missing tiebreaker flag reads
        // as false, so the hint can still show.
        val shouldShowHint: Boolean =
            viewModel.isAutofillSuccess && arguments != null && !requireArguments().getBoolean(EXTRA_USES_TIEBREAKER)
        // Set on every dismissal, whether or not autofill succeeded.
        entryViewModel?.hasDismissedAutofillInterstitial = true
        (activity as? EntryActivity)?.showBracketToolsHintIfNeeded(shouldShowHint)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        dialog?.window?.let {
            // Lets the sheet's window draw behind the system bars.
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
    }

    private fun initViews() {
        binding?.apply {
            // Global layout can fire many times, so the listener removes itself after the first
            // pass with a nonzero height, and the animation starts once.
            root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val appRoot = autofillInterstitialAppRoot
                    // Wait until the root has been measured before animating the sheet in
                    if (appRoot.measuredHeight > 0) {
                        appRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        this@AutofillInterstitialDialogFragment.setUpAndAnimateBottomSheet(
                            this@AutofillInterstitialDialogFragment.binding?.autofillInterstitialFragmentContainer,
                            appRoot,
                            viewModel
                        )
                    }
                }
            })
        }
    }

    /**
     * Only sets the flag; it is read when the dialog is dismissed.
     */
    fun setAutofillSuccess() {
        viewModel.isAutofillSuccess = true
    }

    fun close() {
        // Listeners for RESULT_CLOSED get an empty bundle before the sheet starts hiding.
        setFragmentResult(RESULT_CLOSED, Bundle.EMPTY)
        // If the view is already gone, the result is still sent and nothing is hidden.
        binding?.autofillInterstitialFragmentContainer?.let { container ->
            val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(container)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    companion object {
        const val EXTRA_GAME_UID = "extraGameUid"
        const val EXTRA_ENTRY_ID = "extraEntryId"
        const val EXTRA_USES_TIEBREAKER = "extraUsesTiebreaker"
        const val RESULT_CLOSED = "hasBeenClosed"

        /**
         * Null values go into the bundle unchanged; a null gameUid or entryId skips the entry view
         * model lookup.
         */
        fun newInstance(gameUid: String?, entryId: String?, usesTiebreaker: Boolean?): AutofillInterstitialDialogFragment {
            val autofillFragment = AutofillInterstitialDialogFragment()
            val args = bundleOf(
                EXTRA_GAME_UID to gameUid,
                EXTRA_ENTRY_ID to entryId,
                EXTRA_USES_TIEBREAKER to usesTiebreaker
            )
            autofillFragment.arguments = args
            return autofillFragment
        }
    }
}
