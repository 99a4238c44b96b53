/*
 * Holds typed references to the matchup_team_comparison_row layout: three TextViews and two
 * ImageViews under a ConstraintLayout root. The inflate overloads inflate the layout and hand the
 * root to bind. bind requires all five children and throws a NullPointerException naming the first
 * one missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class MatchupTeamComparisonRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView comparisonCategory;

  @NonNull
  public final ImageView leftTeamIndicator;

  @NonNull
  public final TextView leftTeamValue;

  @NonNull
  public final ImageView rightTeamIndicator;

  @NonNull
  public final TextView rightTeamValue;

  private MatchupTeamComparisonRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView comparisonCategory, @NonNull ImageView leftTeamIndicator,
      @NonNull TextView leftTeamValue, @NonNull ImageView rightTeamIndicator,
      @NonNull TextView rightTeamValue) {
    this.rootView = rootView;
    this.comparisonCategory = comparisonCategory;
    this.leftTeamIndicator = leftTeamIndicator;
    this.leftTeamValue = leftTeamValue;
    this.rightTeamIndicator = rightTeamIndicator;
    this.rightTeamValue = rightTeamValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the row has no parent-specific layout parameters
   * until it is added.
   */
  @NonNull
  public static MatchupTeamComparisonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so LayoutInflater returns the row root for bind; attachToParent true
   * then needs a non-null parent for addView.
   */
  @NonNull
  public static MatchupTeamComparisonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.matchup_team_comparison_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so when a child is null the labeled block is left with
   * id still naming that child. For example, a layout lacking right_team_value passes the first
   * four checks and reports right_team_value.
   */
  @NonNull
  public static MatchupTeamComparisonRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comparison_category;
      TextView comparisonCategory = ViewBindings.findChildViewById(rootView, id);
      if (comparisonCategory == null) {
        break missingId;
      }

      id = R.id.left_team_indicator;
      ImageView leftTeamIndicator = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamIndicator == null) {
        break missingId;
      }

      id = R.id.left_team_value;
      TextView leftTeamValue = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamValue == null) {
        break missingId;
      }

      id = R.id.right_team_indicator;
      ImageView rightTeamIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamIndicator == null) {
        break missingId;
      }

      id = R.id.right_team_value;
      TextView rightTeamValue = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamValue == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown instead of the NullPointerException used for missing children.
      return new MatchupTeamComparisonRowBinding((ConstraintLayout) rootView, comparisonCategory,
          leftTeamIndicator, leftTeamValue, rightTeamIndicator, rightTeamValue);
    }
    // getResourceName gives the package, type and entry name of the id, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
