/*
 * Inflates the roster_header_pro_basketball layout and exposes its five RosterHeaderCellView cells
 * as public final fields. Both inflate overloads end in bind, which looks each cell up by id under
 * the root and passes the results to the private constructor, so bind is the only place an
 * instance is built. The root must be a LinearLayout, and any cell field may be null, so callers
 * check a field before they touch it.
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

public final class RosterHeaderProBasketballBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. bind casts the incoming view to LinearLayout, so a root of any
   * other class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is null when the inflated layout has no view with roster_header_age, and the same
   * holds for the other four cells.
   */
  @Nullable
  public final RosterHeaderCellView rosterHeaderAge;

  @Nullable
  public final RosterHeaderCellView rosterHeaderCollege;

  @Nullable
  public final RosterHeaderCellView rosterHeaderExp;

  @Nullable
  public final RosterHeaderCellView rosterHeaderHeight;

  @Nullable
  public final RosterHeaderCellView rosterHeaderWeight;

  private RosterHeaderProBasketballBinding(@NonNull LinearLayout rootView,
      @Nullable RosterHeaderCellView rosterHeaderAge,
      @Nullable RosterHeaderCellView rosterHeaderCollege,
      @Nullable RosterHeaderCellView rosterHeaderExp,
      @Nullable RosterHeaderCellView rosterHeaderHeight,
      @Nullable RosterHeaderCellView rosterHeaderWeight) {
    this.rootView = rootView;
    this.rosterHeaderAge = rosterHeaderAge;
    this.rosterHeaderCollege = rosterHeaderCollege;
    this.rosterHeaderExp = rosterHeaderExp;
    this.rosterHeaderHeight = rosterHeaderHeight;
    this.rosterHeaderWeight = rosterHeaderWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterHeaderProBasketballBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build LayoutParams for, and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterHeaderProBasketballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size LayoutParams for parent while
    // still returning the layout's own root. Attaching happens separately just below, so bind
    // always receives that root and never parent.
    View root = inflater.inflate(R.layout.roster_header_pro_basketball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterHeaderProBasketballBinding bind(@NonNull View rootView) {
    // A view that isn't found is bound as null.
    RosterHeaderCellView rosterHeaderAge = ViewBindings.findChildViewById(rootView,
        R.id.roster_header_age);
    RosterHeaderCellView rosterHeaderCollege = ViewBindings.findChildViewById(rootView,
        R.id.roster_header_college);
    RosterHeaderCellView rosterHeaderExp = ViewBindings.findChildViewById(rootView,
        R.id.roster_header_exp);
    RosterHeaderCellView rosterHeaderHeight = ViewBindings.findChildViewById(rootView,
        R.id.roster_header_height);
    RosterHeaderCellView rosterHeaderWeight = ViewBindings.findChildViewById(rootView,
        R.id.roster_header_weight);
    return new RosterHeaderProBasketballBinding((LinearLayout) rootView, rosterHeaderAge,
        rosterHeaderCollege, rosterHeaderExp, rosterHeaderHeight, rosterHeaderWeight);
  }
}
