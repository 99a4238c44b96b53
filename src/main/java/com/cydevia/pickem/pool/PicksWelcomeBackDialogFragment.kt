/*
 * Shows a bottom sheet of welcome-back checklist items for a pool manager, set up by three flags
 * that newInstance stores in the fragment arguments. onCreateView inflates the binding, and
 * onViewCreated fills the texts from those flags, tints the "new" label and fully expands the
 * sheet on landscape tablets. onStart sets the status bar icon style, and onDismiss publishes an
 * empty fragment result so the parent can react. The binding exists only between onCreateView and
 * onDestroyView, so every use goes through a null-safe call.
 */
package com.cydevia.pickem.pool

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult

import com.cydevia.data.Configuration
import com.cydevia.utils.ArrowheadThemeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksPoolWelcomeBackBinding

class PicksWelcomeBackDialogFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only while the view exists; set in onCreateView and cleared in onDestroyView.
     */
    private var binding: FragmentPicksPoolWelcomeBackBinding? = null

    companion object {
        private const val EXTRA_HAS_ALERT_BEEN_SENT = "hasAlertBeenSent"
        private const val EXTRA_IS_SURVIVOR_POOL = "isSurvivorPool"
        private const val EXTRA_IS_OPEN_INVITES_ENABLED = "isOpenInvitesEnabled"

        /**
         * Key the parent listens on; onDismiss sends it with an empty bundle on every dismissal,
         * whether from the close button or from dismissing the sheet directly.
         */
        const val SHEET_DISMISSED_RESULT = "dismissed"

        /**
         * The flags go into arguments rather than fields so that they are still there when the
         * system recreates the fragment.
         */
        fun newInstance(hasAlertBeenSent: Boolean, isSurvivorPool: Boolean, isOpenInvitesEnabled: Boolean) =
            PicksWelcomeBackDialogFragment().apply {
                arguments = bundleOf(EXTRA_HAS_ALERT_BEEN_SENT to hasAlertBeenSent, EXTRA_IS_SURVIVOR_POOL to isSurvivorPool, EXTRA_IS_OPEN_INVITES_ENABLED to isOpenInvitesEnabled)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPicksPoolWelcomeBackBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not hold the destroyed view tree while it stays alive
        // without a view.
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.welcomeBackClose?.setOnClickListener {
            dismiss()
        }
        // Runs before the tint loop, so the loop reads the texts after they have been filled.
        populateScreen()
        // Tint the "new" label inside any top-level text view with the link color
        val speedbumpHeaderClipSpan = view.context.getString(R.string.brackets_pool_home_welcome_back_new)
        // Only direct children of the root are checked, so a TextView nested inside a child
        // container is never tinted.
        binding?.root?.children
            ?.map { it as? TextView }
            ?.filterNotNull()
            ?.forEach { textView ->
                val textViewString = textView.text.toString()
                // Only the first match is tinted; for example, "NEW Reminders" with the label
                // "NEW" gives index 0 and a span over 0 to 3.
                val index = textViewString.indexOf(speedbumpHeaderClipSpan)
                if (index >= 0) {
                    // Built from the plain string, so any spans the text already had are dropped
                    // when it is replaced.
                    val spannableText = SpannableStringBuilder(textViewString)
                    val color = ArrowheadThemeUtils.getColor(
                        textView.context, R.attr.action_link_primary
                    )
                    // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the colour
                    // and text inserted at its end does not.
                    spannableText.setSpan(
                        ForegroundColorSpan(color),
                        index,
                        index + speedbumpHeaderClipSpan.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    textView.text = spannableText
                }
            }
        // On landscape tablets, open the sheet fully expanded
        context?.let {
            if (Configuration.isTabletLayout(it) && Configuration.isLandscape(it)) {
                // If the dialog is not a BottomSheetDialog, the expand step is skipped and the
                // sheet opens in its default state.
                val dialog = dialog as? BottomSheetDialog ?: return@let
                dialog.behavior?.apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Setting light status bars to false draws the status bar icons in a light colour, suited
        // to a dark background.
        dialog?.window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Bundle.EMPTY carries no data, so the result key alone tells the parent that the sheet
        // closed.
        setFragmentResult(SHEET_DISMISSED_RESULT, Bundle.EMPTY)
    }

    private fun populateScreen() {
        populateScreenManager()
    }

    private fun populateScreenManager() {
        binding?.let { binding ->
            val isSurvivorPool = arguments?.getBoolean(EXTRA_IS_SURVIVOR_POOL) ?: false
            val hasAlertBeenSent = arguments?.getBoolean(EXTRA_HAS_ALERT_BEEN_SENT, false) ?: false
            val isOpenInvitesEnabled = arguments?.getBoolean(EXTRA_IS_OPEN_INVITES_ENABLED, false) ?: false

            binding.welcomeBackDescription.text = getString(R.string.picks_welcome_back_manager_description)

            // Each of the six title and description texts picks its survivor or pick'em string
            // from the same flag.
            binding.welcomeBackCheck1Title.text =
                getString(
                    when (isSurvivorPool) {
                        true -> R.string.picks_welcome_back_manager_check_1_header_survivor
                        false -> R.string.picks_welcome_back_manager_check_1_header_pickem
                    }
                )

            binding.welcomeBackCheck1Description.text =
                getString(
                    when (isSurvivorPool) {
                        true -> R.string.picks_welcome_back_manager_check_1_description_survivor
                        false -> R.string.picks_welcome_back_manager_check_1_description_pickem
                    }
                )

            binding.welcomeBackCheck2Title.text =
                getString(
                    when (isSurvivorPool) {
                        true -> R.string.picks_welcome_back_manager_check_2_header_survivor
                        false -> R.string.picks_welcome_back_manager_check_2_header_pickem
                    }
                )

            binding.welcomeBackCheck2Description.text =
                getString(
                    when (isSurvivorPool) {
                        true -> R.string.picks_welcome_back_manager_check_2_description_survivor
                        false -> R.string.picks_welcome_back_manager_check_2_description_pickem
                    }
                )

            binding.welcomeBackCheck3Title.text =
                getString(
                    when (isSurvivorPool) {
                        true -> R.string.picks_welcome_back_manager_check_3_header_survivor
                        false -> R.string.picks_welcome_back_manager_check_3_header_pickem
                    }
                )

            binding.welcomeBackCheck3Description.text =
                getString(
                    when (isSurvivorPool) {
                        true -> R.string.picks_welcome_back_manager_check_3_description_survivor
                        false -> R.string.picks_welcome_back_manager_check_3_description_pickem
                    }
                )

            // Hides the whole third check, meaning its row and both of its texts, once the alert
            // has already been sent.
            if (hasAlertBeenSent) {
                binding.welcomeBackCheck3.visibility = View.GONE
                binding.welcomeBackCheck3Title.visibility = View.GONE
                binding.welcomeBackCheck3Description.visibility = View.GONE
            }

            // Hides the second check only for a pick'em pool with open invites; a survivor pool
            // always keeps it.
            if (!isSurvivorPool && isOpenInvitesEnabled) {
                binding.welcomeBackCheck2.visibility = View.GONE
                binding.welcomeBackCheck2Title.visibility = View.GONE
                binding.welcomeBackCheck2Description.visibility = View.GONE
            }
        }
    }
}
