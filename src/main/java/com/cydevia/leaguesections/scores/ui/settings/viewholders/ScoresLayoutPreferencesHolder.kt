/*
 * Shows a compact/expanded layout selector with preview cards and passes the user's choice to the
 * PreferenceChangeListener and the ScoresContainerViewModel. On construction it fills the preview
 * cards and builds the two segment labels with matching per-segment colors. It then selects the
 * segment that matches the stored layout theme and shows only the matching preview container. The
 * selection listener is cleared before that first selection and attached only afterwards, so the
 * initial selection is made with no listener in place. Each later selection notifies the listener,
 * then the view model, then slides one preview in and the other out.
 */
package com.cydevia.leaguesections.scores.ui.settings.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.scores.ui.settings.PreferenceChangeListener
import com.cydevia.leaguesections.scores.ui.settings.ScoresPreferencesViewHelper
import com.cydevia.leaguesections.scores.ui.settings.SportsPreferencesSegmentControl
import com.cydevia.leaguesections.scores.viewmodels.ScoresContainerViewModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.Preferences
import com.cydevia.view.animation.AnimationUtils
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

import kotlinx.android.extensions.LayoutContainer

class ScoresLayoutPreferencesHolder (parent: ViewGroup, private val scoresContainerViewModel: ScoresContainerViewModel, private val preferenceChangeListener: PreferenceChangeListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.scores_layout_modes_selector_v2, parent, false)),
    LayoutContainer {

    companion object {
        /**
         * type reuses the layout resource id, so the id can act as this holder's view-type key.
         */
        private const val layout = R.layout.scores_layout_modes_selector_v2
        const val type = layout
    }

    /**
     * Theme colors resolved once in init from the item view's context; null until then.
     */
    private var textColorDisabled: Int? = null
    private var textColorAccent: Int? = null

    init {
        // Populate cards with given layout preview content.
        val previewsContainer = ScoresPreferencesViewHelper()
        previewsContainer.populateCompactPreview1(containerView.findViewById<View>(R.id.scores_layout_modes_compact_preview1))
        previewsContainer.populateCompactPreview2(containerView.findViewById<View>(R.id.scores_layout_modes_compact_preview2))
        previewsContainer.populateExpandedPreview(containerView.findViewById<FrameLayout>(R.id.scores_layout_modes_expanded_preview))

        textColorDisabled = ArrowheadThemeUtils.getScoresLosingTeamColor(itemView.context)
        textColorAccent = ArrowheadThemeUtils.getAccentColor(itemView.context)

        // Set up segment control labels and colors.
        val lblCompact = SportCaster.getInstance().getString(R.string.lbl_compact)
        val lblExpanded = SportCaster.getInstance().getString(R.string.lbl_expanded)
        val segmentLabels = ArrayList<String>()
        segmentLabels.add(lblCompact)
        segmentLabels.add(lblExpanded)
        val segmentBackgroundColors = ArrayList<Int>()
        // Background colors are added only when the theme attribute resolves. If it does not, the
        // list stays empty while two labels are still passed.
        val cellBackground = ArrowheadThemeUtils.getThemedAttrValue(itemView.context, tv.belsario.R.attr.colorPrimary)
        if (cellBackground != null) {
            segmentBackgroundColors.add(cellBackground)
            segmentBackgroundColors.add(cellBackground)
        }
        val selectedTextColors = ArrayList<Int>()
        // Selected-text colors follow the same rule: one entry per segment, or none if the
        // attribute is missing.
        val cellTextAccent = ArrowheadThemeUtils.getThemedAttrValue(itemView.context, R.attr.app_color_primary_inverted)
        if (cellTextAccent != null) {
            selectedTextColors.add(cellTextAccent)
            selectedTextColors.add(cellTextAccent)
        }

        // Labels and colors are parallel lists: index 0 is compact and index 1 is expanded.
        containerView.findViewById<SportsPreferencesSegmentControl>(R.id.scores_preferences_themed_segment_control).setSegments(segmentLabels, segmentBackgroundColors, selectedTextColors)
        // Clears any listener before the saved choice is selected below.
        containerView.findViewById<SportsPreferencesSegmentControl>(R.id.scores_preferences_themed_segment_control).setSelectionListener(null)
        val layoutTheme = Preferences.getScoresLayoutTheme(itemView.context)
        // Layout theme 2 is the expanded layout.
        val expandedSelected = layoutTheme == Preferences.SCORES_THEME_FULLWIDTH
        containerView.findViewById<SportsPreferencesSegmentControl>(R.id.scores_preferences_themed_segment_control).selectSegment(if (expandedSelected) lblExpanded else lblCompact)

        val compactPreviewContainer = containerView.findViewById<LinearLayout>(R.id.scores_layout_modes_compact_preview)
        // Initial visibility is set directly, without animation, so exactly one preview container
        // is visible.
        compactPreviewContainer.visibility = if (expandedSelected) View.GONE else View.VISIBLE
        val expandedPreviewContainer = containerView.findViewById<FrameLayout>(R.id.scores_layout_modes_expanded_preview)
        expandedPreviewContainer.visibility = if (expandedSelected) View.VISIBLE else View.GONE

        // Set listener on segment control.
        containerView.findViewById<SportsPreferencesSegmentControl>(R.id.scores_preferences_themed_segment_control).setSelectionListener(object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                // Matches when title equals the compact label. Any other title, including an
                // unexpected one, takes the expanded branch.
                when (lblCompact) {
                    title -> {
                        // The order is listener, then view model, then animation.
                        preferenceChangeListener.expandCompactSelected(false)
                        scoresContainerViewModel.setExpanded(false)
                        animateIn(containerView.findViewById<LinearLayout>(R.id.scores_layout_modes_compact_preview))
                        animateOut(containerView.findViewById<FrameLayout>(R.id.scores_layout_modes_expanded_preview))
                    }
                    else -> {
                        preferenceChangeListener.expandCompactSelected(true)
                        scoresContainerViewModel.setExpanded(true)
                        // Expanded slides in from the right while compact slides out to the left.
                        // The compact branch uses the defaults, which mirror this.
                        animateIn(containerView.findViewById<FrameLayout>(R.id.scores_layout_modes_expanded_preview), false)
                        animateOut(containerView.findViewById<LinearLayout>(R.id.scores_layout_modes_compact_preview), true)
                    }
                }
            }
        })
    }

    /**
     * itemView is set by the ViewHolder constructor, so the init block can already use
     * containerView.
     */
    override val containerView: View
        get() = itemView

    /**
     * A GONE view is made VISIBLE first so the slide can be seen. The offset passed is -100 from
     * the left or 100 from the right.
     */
    private fun animateIn(viewGroup: ViewGroup, fromLeft: Boolean = true) {
        if (viewGroup.visibility == View.GONE) {
            viewGroup.visibility = View.VISIBLE
        }
        if (fromLeft) {
            AnimationUtils.slideInFromLeft(viewGroup, null, -100)
        }
        else {
            AnimationUtils.slideInFromRight(viewGroup, null, 100)
        }
    }

    /**
     * Visibility is not changed here. The slide is started with an offset of 0 in the chosen
     * direction.
     */
    private fun animateOut(viewGroup: ViewGroup, toLeft: Boolean = false) {
        if (toLeft) {
            AnimationUtils.slideOutToLeft(viewGroup, null, 0)
        }
        else {
            AnimationUtils.slideOutToRight(viewGroup, null, 0)
        }
    }
}
