/*
 * Binds the pickem_overall_standings_column_round_header layout: a LinearLayout root with one
 * nested LinearLayout found by id. Either inflate overload builds the tree and passes its root to
 * bind. bind returns a binding holding both layouts, or throws when the inner one is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_overall_standings_column_round_header, whose root must be a LinearLayout.
 */
public final class PickemOverallStandingsColumnRoundHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a different view from the root. The id lookup walks only the root's children and their
   * subtrees, so a root carrying this id would not satisfy it.
   */
  @NonNull
  public final LinearLayout overallStandingsColumnHeaderLayout;

  private PickemOverallStandingsColumnRoundHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout overallStandingsColumnHeaderLayout) {
    this.rootView = rootView;
    this.overallStandingsColumnHeaderLayout = overallStandingsColumnHeaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemOverallStandingsColumnRoundHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemOverallStandingsColumnRoundHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickem_overall_standings_column_round_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemOverallStandingsColumnRoundHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.overall_standings_column_header_layout;
      // If more than one descendant had this id, the match found under the earliest child of the
      // root is the one kept.
      LinearLayout overallStandingsColumnHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (overallStandingsColumnHeaderLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemOverallStandingsColumnRoundHeaderBinding((LinearLayout) rootView,
          overallStandingsColumnHeaderLayout);
    }
    // getResourceName yields the id in package:type/entry form, so the message names the layout id
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
