/*
 * Binds the standings_comparison_item layout, a ConstraintLayout holding a label and two value
 * TextViews, one for the left team and one for the right. Inflation and binding follow the same
 * path as the other standings bindings: inflate, optionally attach to parent, then bind. bind
 * resolves all three IDs in order and either returns a complete binding or throws.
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

import com.cysario.sclib.R;

/**
 * Unlike the LinearLayout rows, the root here is a ConstraintLayout, so getRoot returns that type.
 */
public final class StandingsComparisonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftTeamValue;

  @NonNull
  public final TextView rightTeamValue;

  @NonNull
  public final TextView standingsHeaderLabel;

  /**
   * Private; bind is the only caller and passes arguments it has already null-checked.
   */
  private StandingsComparisonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftTeamValue, @NonNull TextView rightTeamValue,
      @NonNull TextView standingsHeaderLabel) {
    this.rootView = rootView;
    this.leftTeamValue = leftTeamValue;
    this.rightTeamValue = rightTeamValue;
    this.standingsHeaderLabel = standingsHeaderLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsComparisonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsComparisonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams for parent's type without adding it to
    // parent.
    View root = inflater.inflate(R.layout.standings_comparison_item, parent, false);
    // parent is dereferenced without a check when attaching, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsComparisonItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookup order is left value, right value, then label. Example: if the layout has both values
    // but no standings_header_label, id is left at that ID and the throw below reports it.
    missingId: {
      id = R.id.left_team_value;
      TextView leftTeamValue = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamValue == null) {
        break missingId;
      }

      id = R.id.right_team_value;
      TextView rightTeamValue = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamValue == null) {
        break missingId;
      }

      id = R.id.standings_header_label;
      TextView standingsHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (standingsHeaderLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new StandingsComparisonItemBinding((ConstraintLayout) rootView, leftTeamValue,
          rightTeamValue, standingsHeaderLabel);
    }
    // getResourceName turns the stored integer ID into a readable package:type/entry string for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
