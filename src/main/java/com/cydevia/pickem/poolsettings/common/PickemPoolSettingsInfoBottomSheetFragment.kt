/*
 * Shows a modal bottom sheet whose layout is chosen by a PoolSettingsInfoContentType. newInstance
 * stores the enum as a string argument, and onCreateView turns it back into the enum and inflates
 * the matching binding. onCreateView returns that binding's root, or null when the argument is
 * missing. onViewCreated then waits for a layout pass in which the dialog's sheet container can be
 * found, expands it once and stops listening. A fragment built without newInstance has no
 * arguments and so shows no content.
 */
package com.cydevia.pickem.poolsettings.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsPoolPrizesInfoBinding
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsWinningsInfoBinding
import com.cysario.sclib.databinding.PickemPoolSettingsGameWeightsInfoBinding
import com.cysario.sclib.databinding.PickemPoolSettingsMissedWeeksInfoBinding
import com.cysario.sclib.databinding.PickemPoolSettingsPickDeadlineCollegeInfoBinding
import com.cysario.sclib.databinding.PickemPoolSettingsPickDeadlineInfoBinding
import com.cysario.sclib.databinding.PickemPoolSettingsViewGameWeightsMaxMinInfoBinding
import com.cysario.sclib.databinding.PickemPoolSettingsViewGameWeightsMinMaxInfoBinding
import com.cysario.sclib.databinding.PickemPoolSettingsViewMissedWeekMinus1InfoBinding
import com.cysario.sclib.databinding.PickemPoolSettingsViewPicksDeadlineBtsoegInfoBinding
import com.cysario.sclib.databinding.PickemPoolSettingsViewPicksDeadlineBtsofgdInfoBinding
import com.cysario.sclib.databinding.PickemPoolSettingsViewPicksDeadlineBtsofgwInfoBinding
import com.cysario.sclib.databinding.PickemPoolSettingsViewPicksDeadlineSa1pmInfoBinding
import tv.belsario.R

/**
 * Argument key written by newInstance and read by onCreateView; both must use this same key.
 */
private const val EXTRA_INFO_CONTENT = "extra_info_content"

/**
 * Modal bottom sheet with content defined by [PoolSettingsInfoContentType] available as
 * extra value with [EXTRA_INFO_CONTENT] key. This fragment has to be created with
 * [newInstance].
 */
class PickemPoolSettingsInfoBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {

        val TAG: String = PickemPoolSettingsInfoBottomSheetFragment::class.java.simpleName

        /**
         * Creates [PickemPoolSettingsInfoBottomSheetFragment] with extras defined as:
         * [EXTRA_INFO_CONTENT] to [infoContentType]
         */
        fun newInstance(infoContentType: PoolSettingsInfoContentType) = PickemPoolSettingsInfoBottomSheetFragment().apply {
            // onCreateView parses this string with valueOf, so toString must return the constant's
            // name, e.g. GAME_WEIGHTS stored as "GAME_WEIGHTS".
            arguments = bundleOf(EXTRA_INFO_CONTENT to infoContentType.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If arguments or the key is absent, the chain yields null and the sheet gets no view.
        val viewBinding: ViewBinding? = arguments?.getString(EXTRA_INFO_CONTENT)?.let {
            // valueOf throws IllegalArgumentException for a string that names no constant. Because
            // this when is an expression it must cover every constant, so a new content type fails
            // to compile until a branch is added here.
            return@let when (PoolSettingsInfoContentType.valueOf(it)) {
                // Inflated with attachToParent false because the fragment returns the root and the
                // framework attaches it.
                PoolSettingsInfoContentType.MISSED_WEEKS -> PickemPoolSettingsMissedWeeksInfoBinding
                    .inflate(inflater, container, false)
                PoolSettingsInfoContentType.MISSED_WEEKS_MINUS_1 -> PickemPoolSettingsViewMissedWeekMinus1InfoBinding
                    .inflate(inflater, container, false)
                PoolSettingsInfoContentType.PICK_DEADLINE -> PickemPoolSettingsPickDeadlineInfoBinding
                    .inflate(inflater, container, false)
                PoolSettingsInfoContentType.PICK_DEADLINE_COLLEGE_ONLY -> PickemPoolSettingsPickDeadlineCollegeInfoBinding
                    .inflate(inflater, container, false)
                PoolSettingsInfoContentType.PICK_DEADLINE_BEFORE_EACH_GAME -> PickemPoolSettingsViewPicksDeadlineBtsoegInfoBinding
                    .inflate(inflater, container, false)
                PoolSettingsInfoContentType.PICK_DEADLINE_BEFORE_FIRST_GAME_OF_DAY -> PickemPoolSettingsViewPicksDeadlineBtsofgdInfoBinding
                    .inflate(inflater, container, false)
                PoolSettingsInfoContentType.PICK_DEADLINE_BEFORE_FIRST_GAME_OF_WEEK -> PickemPoolSettingsViewPicksDeadlineBtsofgwInfoBinding
                    .inflate(inflater, container, false)
                PoolSettingsInfoContentType.PICK_DEADLINE_SUNDAY_1PM_ET -> PickemPoolSettingsViewPicksDeadlineSa1pmInfoBinding
                    .inflate(inflater, container, false)
                PoolSettingsInfoContentType.GAME_WEIGHTS -> PickemPoolSettingsGameWeightsInfoBinding
                    .inflate(inflater, container, false)
                PoolSettingsInfoContentType.GAME_WEIGHTS_MIN_MAX -> PickemPoolSettingsViewGameWeightsMinMaxInfoBinding
                    .inflate(inflater, container, false)
                PoolSettingsInfoContentType.GAME_WEIGHTS_MAX_MIN -> PickemPoolSettingsViewGameWeightsMaxMinInfoBinding
                    .inflate(inflater, container, false)
                // Pool Finances screen
                PoolSettingsInfoContentType.WINNINGS -> PickemPoolFinancesSettingsWinningsInfoBinding
                    .inflate(inflater, container, false)
                PoolSettingsInfoContentType.POOL_PRIZES -> PickemPoolFinancesSettingsPoolPrizesInfoBinding
                    .inflate(inflater, container, false)
            }
        }
        // Null here means the dialog has no content view.
        return viewBinding?.root
    }

    /**
     * Used to update Bottom modal sheet state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Show full info when bottom modal sheet is opened
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
            // Nullable cast because the fragment may have no dialog at this point; a dialog of
            // another type would throw ClassCastException.
            val dialog = dialog as BottomSheetDialog?
            val bottomSheetInternal: FrameLayout? = dialog?.findViewById(
                R.id.design_bottom_sheet
            )
            // The listener fires on every layout pass and keeps waiting until the container
            // exists.
            if (bottomSheetInternal != null) {
                // Removed once the sheet is expanded, so a later drag or swipe is not undone.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Expands the sheet to full height instead of the collapsed peek height.
                // BottomSheetBehavior.from throws if the container's layout params carry no
                // BottomSheetBehavior.
                BottomSheetBehavior.from(
                    bottomSheetInternal
                ).state = BottomSheetBehavior.STATE_EXPANDED
            }
            }
        })
    }
}
