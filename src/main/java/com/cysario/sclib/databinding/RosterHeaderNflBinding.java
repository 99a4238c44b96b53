/*
 * Inflates or binds the roster_header_nfl layout and exposes its five header cells as typed
 * fields. Both inflate overloads end in bind, which looks each cell up by ID, keeps null for any
 * that is missing, and casts the root to LinearLayout. The cell set differs from the other roster
 * header bindings, with college and experience fields that they lack.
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

/**
 * Holds the views that make up the NFL roster header. It is a LinearLayout that holds RosterHeaderCellView's.
 */
public final class RosterHeaderNflBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every cell field below may be null when the bound layout has no view with its ID, so guard
   * each access.
   */
  @Nullable
  public final RosterHeaderCellView rosterHeaderAge;

  @Nullable
  public final RosterHeaderCellView rosterHeaderCollege;

  @Nullable
  public final RosterHeaderCellView rosterHeaderExperience;

  @Nullable
  public final RosterHeaderCellView rosterHeaderHeight;

  @Nullable
  public final RosterHeaderCellView rosterHeaderWeight;

  private RosterHeaderNflBinding(@NonNull LinearLayout rootView,
      @Nullable RosterHeaderCellView rosterHeaderAge,
      @Nullable RosterHeaderCellView rosterHeaderCollege,
      @Nullable RosterHeaderCellView rosterHeaderExperience,
      @Nullable RosterHeaderCellView rosterHeaderHeight,
      @Nullable RosterHeaderCellView rosterHeaderWeight) {
    this.rootView = rootView;
    this.rosterHeaderAge = rosterHeaderAge;
    this.rosterHeaderCollege = rosterHeaderCollege;
    this.rosterHeaderExperience = rosterHeaderExperience;
    this.rosterHeaderHeight = rosterHeaderHeight;
    this.rosterHeaderWeight = rosterHeaderWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterHeaderNflBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterHeaderNflBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. Attaching is done by addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.roster_header_nfl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterHeaderNflBinding bind(@NonNull View rootView) {
    // The five lookups run in turn and none throws on a miss. A layout holding the age, height and
    // weight cells but no college or experience cells yields a binding with two null fields.
    int id = R.id.roster_header_age;
    RosterHeaderCellView rosterHeaderAge = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_college;
    RosterHeaderCellView rosterHeaderCollege = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_experience;
    RosterHeaderCellView rosterHeaderExperience = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_height;
    RosterHeaderCellView rosterHeaderHeight = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_weight;
    RosterHeaderCellView rosterHeaderWeight = ViewBindings.findChildViewById(rootView, id);

    // A root of any type other than LinearLayout fails this cast with ClassCastException, after
    // every lookup has already run.
    return new RosterHeaderNflBinding((LinearLayout) rootView, rosterHeaderAge, rosterHeaderCollege,
        rosterHeaderExperience, rosterHeaderHeight, rosterHeaderWeight);
  }
}
