/*
 * Inflates the common_matchup_stat_comparison layout, or wraps an existing copy, and holds its
 * ConstraintLayout root and a single StatMatchupLineView. bind has one lookup, so the only failure
 * it reports is a missing stat_line_view, by resource name in a NullPointerException.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.StatMatchupLineView;
import com.cysario.sclib.R;

public final class CommonMatchupStatComparisonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a StatMatchupLineView or a subclass; another type under the same ID throws
   * ClassCastException in bind.
   */
  @NonNull
  public final StatMatchupLineView statLineView;

  private CommonMatchupStatComparisonBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatMatchupLineView statLineView) {
    this.rootView = rootView;
    this.statLineView = statLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMatchupStatComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMatchupStatComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false so that inflate returns the root itself for bind.
    View root = inflater.inflate(R.layout.common_matchup_stat_comparison, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMatchupStatComparisonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.stat_line_view;
      StatMatchupLineView statLineView = ViewBindings.findChildViewById(rootView, id);
      if (statLineView == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new CommonMatchupStatComparisonBinding((ConstraintLayout) rootView, statLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
