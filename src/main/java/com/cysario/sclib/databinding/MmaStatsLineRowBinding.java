/*
 * Binds the six required child views of the mma_stats_line_row layout under a ConstraintLayout
 * root: four TextViews named for left and right stats and percentages, a label TextView and a
 * StatRankingLineView. inflate inflates the layout and passes the root to bind. bind looks up each
 * id in turn and either builds the binding or throws, naming the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.eventdetails.v2.common.ui.StatRankingLineView;
import com.cysario.sclib.R;

public final class MmaStatsLineRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftPercent;

  @NonNull
  public final TextView leftStat;

  @NonNull
  public final TextView rightPercent;

  @NonNull
  public final TextView rightStat;

  @NonNull
  public final TextView statLabel;

  @NonNull
  public final StatRankingLineView statLineView;

  /**
   * Parameters are positional and five of them are TextViews, so their order must match the call
   * in bind; swapping two of them compiles but binds the wrong views.
   */
  private MmaStatsLineRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView leftPercent,
      @NonNull TextView leftStat, @NonNull TextView rightPercent, @NonNull TextView rightStat,
      @NonNull TextView statLabel, @NonNull StatRankingLineView statLineView) {
    this.rootView = rootView;
    this.leftPercent = leftPercent;
    this.leftStat = leftStat;
    this.rightPercent = rightPercent;
    this.rightStat = rightStat;
    this.statLabel = statLabel;
    this.statLineView = statLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmaStatsLineRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmaStatsLineRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the root's layout_
    // attributes without attaching the view. Attaching happens below only if requested, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.mma_stats_line_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmaStatsLineRowBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Worked case: if left_percent and left_stat exist but right_percent does not, id is
    // R.id.right_percent at the break, so the error names right_percent even if later ids are
    // missing too.
    missingId: {
      id = R.id.left_percent;
      TextView leftPercent = ViewBindings.findChildViewById(rootView, id);
      if (leftPercent == null) {
        break missingId;
      }

      id = R.id.left_stat;
      TextView leftStat = ViewBindings.findChildViewById(rootView, id);
      if (leftStat == null) {
        break missingId;
      }

      id = R.id.right_percent;
      TextView rightPercent = ViewBindings.findChildViewById(rootView, id);
      if (rightPercent == null) {
        break missingId;
      }

      id = R.id.right_stat;
      TextView rightStat = ViewBindings.findChildViewById(rootView, id);
      if (rightStat == null) {
        break missingId;
      }

      id = R.id.stat_label;
      TextView statLabel = ViewBindings.findChildViewById(rootView, id);
      if (statLabel == null) {
        break missingId;
      }

      id = R.id.stat_line_view;
      StatRankingLineView statLineView = ViewBindings.findChildViewById(rootView, id);
      if (statLineView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new MmaStatsLineRowBinding((ConstraintLayout) rootView, leftPercent, leftStat,
          rightPercent, rightStat, statLabel, statLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
