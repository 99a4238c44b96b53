/*
 * Binds the scores layout-mode selector screen: a ConstraintLayout root holding a compact preview
 * row, two preview cells, an expanded preview frame, a preview container and a segment control.
 * inflate creates the root detached, optionally adds it to a parent, and passes it to bind. bind
 * checks the child ids one at a time in a fixed order and throws with the first missing id's name.
 * It wraps each of the two preview cells in its own ScoreboardFootballAbbrevCellBinding. The root
 * is also exposed as scoresLayoutModesContainer.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydevia.leaguesections.scores.ui.settings.SportsPreferencesSegmentControl;
import com.cysario.sclib.R;

public final class ScoresLayoutModesSelectorV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout scoresLayoutModesCompactPreview;

  /**
   * Holds the binding that ScoreboardFootballAbbrevCellBinding.bind built from the view found
   * under scores_layout_modes_compact_preview1, not that view itself.
   */
  @NonNull
  public final ScoreboardFootballAbbrevCellBinding scoresLayoutModesCompactPreview1;

  @NonNull
  public final ScoreboardFootballAbbrevCellBinding scoresLayoutModesCompactPreview2;

  /**
   * Refers to the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout scoresLayoutModesContainer;

  @NonNull
  public final FrameLayout scoresLayoutModesExpandedPreview;

  @NonNull
  public final FrameLayout scoresLayoutModesPreviewContainer;

  @NonNull
  public final SportsPreferencesSegmentControl scoresPreferencesThemedSegmentControl;

  private ScoresLayoutModesSelectorV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout scoresLayoutModesCompactPreview,
      @NonNull ScoreboardFootballAbbrevCellBinding scoresLayoutModesCompactPreview1,
      @NonNull ScoreboardFootballAbbrevCellBinding scoresLayoutModesCompactPreview2,
      @NonNull ConstraintLayout scoresLayoutModesContainer,
      @NonNull FrameLayout scoresLayoutModesExpandedPreview,
      @NonNull FrameLayout scoresLayoutModesPreviewContainer,
      @NonNull SportsPreferencesSegmentControl scoresPreferencesThemedSegmentControl) {
    this.rootView = rootView;
    this.scoresLayoutModesCompactPreview = scoresLayoutModesCompactPreview;
    this.scoresLayoutModesCompactPreview1 = scoresLayoutModesCompactPreview1;
    this.scoresLayoutModesCompactPreview2 = scoresLayoutModesCompactPreview2;
    this.scoresLayoutModesContainer = scoresLayoutModesContainer;
    this.scoresLayoutModesExpandedPreview = scoresLayoutModesExpandedPreview;
    this.scoresLayoutModesPreviewContainer = scoresLayoutModesPreviewContainer;
    this.scoresPreferencesThemedSegmentControl = scoresPreferencesThemedSegmentControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresLayoutModesSelectorV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresLayoutModesSelectorV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added to parent only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.scores_layout_modes_selector_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresLayoutModesSelectorV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // The order of checks decides which id is reported. For example, with both compact preview ids
    // missing, the error names scores_layout_modes_compact_preview, the one checked first.
    missingId: {
      id = com.handmark.sportcaster.R.id.scores_layout_modes_compact_preview;
      LinearLayout scoresLayoutModesCompactPreview = rootView.findViewById(id);
      if (scoresLayoutModesCompactPreview == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.scores_layout_modes_compact_preview1;
      // Looked up as a plain View because it is handed to another binding's bind rather than
      // stored directly.
      View scoresLayoutModesCompactPreview1 = rootView.findViewById(id);
      if (scoresLayoutModesCompactPreview1 == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so anything it throws surfaces before
      // the later ids here are checked.
      ScoreboardFootballAbbrevCellBinding bindingScoresLayoutModesCompactPreview1 = ScoreboardFootballAbbrevCellBinding.bind(scoresLayoutModesCompactPreview1);

      id = com.handmark.sportcaster.R.id.scores_layout_modes_compact_preview2;
      View scoresLayoutModesCompactPreview2 = rootView.findViewById(id);
      if (scoresLayoutModesCompactPreview2 == null) {
        break missingId;
      }
      ScoreboardFootballAbbrevCellBinding bindingScoresLayoutModesCompactPreview2 = ScoreboardFootballAbbrevCellBinding.bind(scoresLayoutModesCompactPreview2);

      // Cast in mid-sequence: a root that is not a ConstraintLayout throws ClassCastException
      // before the expanded preview, preview container and segment control are looked up.
      ConstraintLayout scoresLayoutModesContainer = (ConstraintLayout) rootView;

      id = com.handmark.sportcaster.R.id.scores_layout_modes_expanded_preview;
      FrameLayout scoresLayoutModesExpandedPreview = rootView.findViewById(id);
      if (scoresLayoutModesExpandedPreview == null) {
        break missingId;
      }

      // Only this id comes from com.cysario.sclib.R. The other child ids come from
      // com.handmark.sportcaster.R, and each reference compiles only if that class declares the
      // id.
      id = R.id.scores_layout_modes_preview_container;
      FrameLayout scoresLayoutModesPreviewContainer = rootView.findViewById(id);
      if (scoresLayoutModesPreviewContainer == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.scores_preferences_themed_segment_control;
      SportsPreferencesSegmentControl scoresPreferencesThemedSegmentControl = rootView.findViewById(id);
      if (scoresPreferencesThemedSegmentControl == null) {
        break missingId;
      }

      // The nested bindings, not the views found for them, go into the constructor.
      return new ScoresLayoutModesSelectorV2Binding((ConstraintLayout) rootView,
          scoresLayoutModesCompactPreview, bindingScoresLayoutModesCompactPreview1,
          bindingScoresLayoutModesCompactPreview2, scoresLayoutModesContainer,
          scoresLayoutModesExpandedPreview, scoresLayoutModesPreviewContainer,
          scoresPreferencesThemedSegmentControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
