/*
 * Shows a bottom sheet asking whether to restart a survivor pool, on behalf of a parent
 * PicksPoolHomeContainerFragment. newInstance puts the pool id in the arguments, and onViewCreated
 * wires the buttons and analytics. Tapping the decline button tracks the tap and dismisses the
 * sheet. Tapping the restart CTA tracks the tap and hands the restart to the parent. The parent
 * then drives the sheet through setIsRequesting and close.
 */
package com.cydevia.pickem.makepicks

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import com.cydevia.pickem.makepicks.viewmodel.SurvivorPoolResetDialogViewModel
import com.cydevia.pickem.pool.PicksPoolHomeContainerFragment
import com.cydevia.utils.ObserverExtensions.observeOnce
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentDialogSurvivorRestartBinding

class SurvivorPoolResetDialogFragment: BottomSheetDialogFragment() {

    companion object {

        const val EXTRA_POOL_ID = "extraPoolId"

        /**
         * The pool id goes into the arguments bundle so that the framework restores it if the
         * fragment is recreated.
         */
        fun newInstance(poolId: String): SurvivorPoolResetDialogFragment {
            val fragment = SurvivorPoolResetDialogFragment()
            val args = bundleOf(EXTRA_POOL_ID to poolId)
            fragment.arguments = args

            return fragment
        }

    }

    /**
     * The binding only exists between onCreateView and onDestroyView. Every use goes through safe
     * calls, so setIsRequesting or close called without a view does nothing.
     */
    private var binding: FragmentDialogSurvivorRestartBinding? = null
    private val viewModel: SurvivorPoolResetDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built in onCreateDialog, which is why it is
        // called here.
        setStyle(STYLE_NORMAL, R.style.CommonBottomsheetTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The safe cast returns a dialog that is not a BottomSheetDialog unchanged, without
        // setting a state.
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_COLLAPSED

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDialogSurvivorRestartBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()

        // Content draws edge to edge under the system bars, and initViews adds the bottom inset
        // back as padding.
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

        (parentFragment as? PicksPoolHomeContainerFragment)?.getViewModel()?.omnitureDataLiveData?.observeOnce(viewLifecycleOwner) {
            // A null value is skipped. Otherwise the data is stored before the impression is
            // tracked, so the tracking call can use it.
            it?.let {
                viewModel.omnitureData = it
                viewModel.trackDialogImpression()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog's window exists and makes the status bar icons light, for a dark
        // background.
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
            }
        }
    }

    private fun initViews() {
        // Keep the content clear of the system navigation bar
        binding?.restartSurvivorRoot?.let { root ->
            if (root.isAttachedToWindow) {
                // Window insets can only be read once the view is attached, so the else branch
                // waits for attachment. For example, 16 px of padding plus a 48 px inset gives 64
                // px.
                root.setPadding(root.paddingLeft, root.paddingTop,
                    root.paddingRight, root.paddingBottom + (root.rootWindowInsets?.stableInsetBottom ?: 0))
            }
            else {
                root.addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The listener removes itself, so the inset is added only on the first
                        // attachment.
                        root.removeOnAttachStateChangeListener(this)
                        root.setPadding(root.paddingLeft, root.paddingTop,
                            root.paddingRight, root.paddingBottom + (root.rootWindowInsets?.stableInsetBottom ?: 0))
                    }

                    override fun onViewDetachedFromWindow(v: View) {

                    }
                })
            }
        }

        binding?.restartPoolNoThanks?.let { button ->
            button.setOnClickListener {
                viewModel.trackDialogCtaClicked(button.getText().toString())
                // Only the decline button dismisses the sheet. After the restart CTA, the parent
                // closes it through close.
                dialog?.dismiss()
            }
        }

        binding?.restartPoolCta?.let { button ->
            button.setOnClickListener {
                viewModel.trackDialogCtaClicked(button.getText().toString())
                (parentFragment as? PicksPoolHomeContainerFragment)?.restartSurvivorPoolClicked()
            }
        }
    }

    fun close() {
        binding?.restartSurvivorRoot?.let {
            // Hides the sheet by setting the behavior's state rather than by calling dismiss.
            com.cydevia.common.redzone.BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun setIsRequesting(value: Boolean) {
        // Shows loading on the CTA and disables it while a request runs, so it takes no further
        // taps.
        binding?.restartPoolCta?.setLoading(value)
        binding?.restartPoolCta?.isEnabled = !value
    }

}
