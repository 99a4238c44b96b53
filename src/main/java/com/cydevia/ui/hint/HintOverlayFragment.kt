package com.cydevia.ui.hint

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cydevia.utils.Preferences
import com.cysario.sclib.databinding.FragmentHintOverlayBinding

/**
 * A one-time hint drawn over the screen: the screen is dimmed except for the highlighted shape,
 * and a popup with the hint's text points at [HintConfig.hintPointsTo]. Tapping the popup's button
 * or the dimmed area closes it.
 */
class HintOverlayFragment : Fragment() {

    private var binding: FragmentHintOverlayBinding? = null

    private val config: HintConfig?
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_CONFIG, HintConfig::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARG_CONFIG)
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentHintOverlayBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return
        val hintConfig = config ?: run {
            closeHint()
            return
        }
        with(viewBinding) {
            hintConfig.highlightShape?.let { highlightBackground.setHighlight(it) }
            highlightBackground.setOnClickListener { closeHint() }

            hintConfig.hintImage?.let { hintImage.setImageResource(it) }
            hintImage.visibility = if (hintConfig.hintImage != null) View.VISIBLE else View.GONE
            hintText.setText(hintConfig.hintTextRes)
            hintConfig.hintBodyTextRes?.let { hintBodyText.setText(it) }
            hintBodyText.visibility = if (hintConfig.hintBodyTextRes != null) View.VISIBLE else View.GONE
            hintConfig.buttonLabelRes?.let { bottomButton.setText(it) }
            bottomButton.setOnClickListener { closeHint() }
            debugHLine.visibility = View.GONE
            debugVLine.visibility = View.GONE

            hintPopup.visibility = View.INVISIBLE
            hintPopup.post { positionPopup(viewBinding, hintConfig) }
        }
    }

    /**
     * Places the popup next to the point: below it when it is in the upper half of the screen
     * (pointer up), above it otherwise (pointer down); aligned to the point by the config.
     * The point is in the overlay's own coordinates, as the highlight shape is.
     */
    private fun positionPopup(viewBinding: FragmentHintOverlayBinding, hintConfig: HintConfig) {
        val root = viewBinding.root
        val pointX = hintConfig.hintPointsTo.first
        val pointY = hintConfig.hintPointsTo.second
        val popup = viewBinding.hintPopup
        val below = pointY < root.height / 2f

        viewBinding.hintPointerUp.visibility = if (below) View.VISIBLE else View.GONE
        viewBinding.hintPointerDown.visibility = if (below) View.GONE else View.VISIBLE
        if (below) {
            hintConfig.hintPointerUpColorRes?.let {
                viewBinding.hintPointerUp.setColorFilter(ContextCompat.getColor(root.context, it))
            }
        }

        val left = when (hintConfig.popupAlignment) {
            Paint.Align.LEFT -> pointX
            Paint.Align.RIGHT -> pointX - popup.width
            Paint.Align.CENTER -> pointX - popup.width / 2f
        }
        popup.x = left.coerceIn(0f, (root.width - popup.width).coerceAtLeast(0).toFloat())
        popup.y = if (below) pointY + hintConfig.hintYAdjustmentIfBelow else pointY - popup.height
        popup.visibility = View.VISIBLE
        hintConfig.hintAnimation?.let { popup.startAnimation(AnimationUtils.loadAnimation(root.context, it)) }
    }

    /** Removes the hint, popping its back stack entry when it was added with one. */
    fun closeHint() {
        if (!isAdded) return
        val manager = parentFragmentManager
        if (manager.isStateSaved) return
        if (manager.backStackEntryCount > 0 && manager.findFragmentById(id) === this) {
            manager.popBackStack()
        } else {
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "HintOverlayFragment"
        private const val ARG_CONFIG = "hint_config"

        private const val PREF_SHOW_BRACKETS_PICKS_TAB_HINT = "showBracketsPicksTabHint"
        private const val PREF_SHOW_BRACKET_TOOLS_HINT = "showBracketToolsHint"
        private const val PREF_SHOW_PICKS_TAB_DAILY_PICKS_HINT = "showPicksTabDailyPicksHint"
        private const val PREF_SHOW_FAVORITE_EXPERT_PICKS_HINT = "showFavoriteExpertPicksHint"
        private const val PREF_SHOW_PICKS_WELCOME_SHEET = "showPicksWelcomeSheet"

        @JvmStatic
        fun newInstance(config: HintConfig): HintOverlayFragment =
            HintOverlayFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_CONFIG, config) }
            }

        /** Each hint shows until its flag is cleared; every flag starts set. */
        var shouldShowFavoriteExpertPicksHint: Boolean
            get() = Preferences.getSimplePref(PREF_SHOW_FAVORITE_EXPERT_PICKS_HINT, true)
            set(value) = Preferences.setSimplePref(PREF_SHOW_FAVORITE_EXPERT_PICKS_HINT, value)

        fun shouldShowBracketsPicksTabHint(): Boolean = Preferences.getSimplePref(PREF_SHOW_BRACKETS_PICKS_TAB_HINT, true)

        fun setShouldShowBracketsPicksTabHint(show: Boolean) = Preferences.setSimplePref(PREF_SHOW_BRACKETS_PICKS_TAB_HINT, show)

        fun shouldShowBracketToolsHint(): Boolean = Preferences.getSimplePref(PREF_SHOW_BRACKET_TOOLS_HINT, true)

        fun setShouldShowBracketToolsHint(show: Boolean) = Preferences.setSimplePref(PREF_SHOW_BRACKET_TOOLS_HINT, show)

        fun shouldShowPicksTabDailyPicksHint(): Boolean = Preferences.getSimplePref(PREF_SHOW_PICKS_TAB_DAILY_PICKS_HINT, true)

        fun setShouldShowPicksTabDailyPicksHint(show: Boolean) = Preferences.setSimplePref(PREF_SHOW_PICKS_TAB_DAILY_PICKS_HINT, show)

        /** The picks welcome sheet's flag, the one the make-picks hints save under the same key. */
        fun shouldShowPicksWelcomeSheet(): Boolean = Preferences.getSimplePref(PREF_SHOW_PICKS_WELCOME_SHEET, true)

        /** Marks every hint as shown, so none appears again. */
        fun deactivateHints() {
            listOf(
                PREF_SHOW_BRACKETS_PICKS_TAB_HINT,
                PREF_SHOW_BRACKET_TOOLS_HINT,
                PREF_SHOW_PICKS_TAB_DAILY_PICKS_HINT,
                PREF_SHOW_FAVORITE_EXPERT_PICKS_HINT,
                PREF_SHOW_PICKS_WELCOME_SHEET,
            ).forEach { Preferences.setSimplePref(it, false) }
        }
    }
}
