/*
 * Inflates the roster_header_soccer layout and holds its three optional RosterHeaderCellView
 * cells: age, height and weight. Both inflate paths end in bind, which searches under the root by
 * id and builds the instance through the private constructor. The root is cast to LinearLayout,
 * and any cell may come back null.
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

import com.cydevia.teampage.roster.ui.view.RosterHeaderCellView;
import com.cysario.sclib.R;

public final class RosterHeaderSoccerBinding implements ViewBinding {
  /**
   * getRoot returns this as given. A root that is not a LinearLayout makes the cast in bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This cell is null whenever the layout lacks roster_header_age. height and weight follow the
   * same rule.
   */
  @Nullable
  public final RosterHeaderCellView rosterHeaderAge;

  @Nullable
  public final RosterHeaderCellView rosterHeaderHeight;

  @Nullable
  public final RosterHeaderCellView rosterHeaderWeight;

  private RosterHeaderSoccerBinding(@NonNull LinearLayout rootView,
      @Nullable RosterHeaderCellView rosterHeaderAge,
      @Nullable RosterHeaderCellView rosterHeaderHeight,
      @Nullable RosterHeaderCellView rosterHeaderWeight) {
    this.rootView = rootView;
    this.rosterHeaderAge = rosterHeaderAge;
    this.rosterHeaderHeight = rosterHeaderHeight;
    this.rosterHeaderWeight = rosterHeaderWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterHeaderSoccerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false returns an unattached root that has no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterHeaderSoccerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own top view. Adding it to parent
    // is a separate step taken only when attachToParent is true.
    View root = inflater.inflate(R.layout.roster_header_soccer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterHeaderSoccerBinding bind(@NonNull View rootView) {
    // A view that isn't found is bound as null.
    RosterHeaderCellView rosterHeaderAge = ViewBindings.findChildViewById(rootView,
        R.id.roster_header_age);
    RosterHeaderCellView rosterHeaderHeight = ViewBindings.findChildViewById(rootView,
        R.id.roster_header_height);
    RosterHeaderCellView rosterHeaderWeight = ViewBindings.findChildViewById(rootView,
        R.id.roster_header_weight);
    return new RosterHeaderSoccerBinding((LinearLayout) rootView, rosterHeaderAge,
        rosterHeaderHeight, rosterHeaderWeight);
  }
}
