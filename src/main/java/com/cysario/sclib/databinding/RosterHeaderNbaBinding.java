/*
 * Binds the NBA roster header layout: a LinearLayout root holding five RosterHeaderCellView cells
 * for age, college, experience, height and weight. inflate creates the root detached, optionally
 * adds it to a parent, and passes it to bind. bind runs no missing-view checks. It looks up each
 * cell and builds the binding from whatever each lookup returned.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydevia.teampage.roster.ui.view.RosterHeaderCellView;
import com.cysario.sclib.R;

/**
 * Header row of roster cells. The layout id comes from com.cysario.sclib.R, while every cell id
 * comes from com.handmark.sportcaster.R.
 */
public final class RosterHeaderNbaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RosterHeaderCellView rosterHeaderAge;

  @NonNull
  public final RosterHeaderCellView rosterHeaderCollege;

  @NonNull
  public final RosterHeaderCellView rosterHeaderExp;

  @NonNull
  public final RosterHeaderCellView rosterHeaderHeight;

  @NonNull
  public final RosterHeaderCellView rosterHeaderWeight;

  private RosterHeaderNbaBinding(@NonNull LinearLayout rootView,
      @NonNull RosterHeaderCellView rosterHeaderAge,
      @NonNull RosterHeaderCellView rosterHeaderCollege,
      @NonNull RosterHeaderCellView rosterHeaderExp,
      @NonNull RosterHeaderCellView rosterHeaderHeight,
      @NonNull RosterHeaderCellView rosterHeaderWeight) {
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
  public static RosterHeaderNbaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterHeaderNbaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent. The
    // later addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.roster_header_nba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterHeaderNbaBinding bind(@NonNull View rootView) {
    // A cell id that is not found under rootView gives null here. That null is stored in the field
    // instead of raising an error, so callers only meet it when they use that field.
    RosterHeaderCellView rosterHeaderAge = rootView.findViewById(com.handmark.sportcaster.R.id.roster_header_age);
    RosterHeaderCellView rosterHeaderCollege = rootView.findViewById(com.handmark.sportcaster.R.id.roster_header_college);
    RosterHeaderCellView rosterHeaderExp = rootView.findViewById(com.handmark.sportcaster.R.id.roster_header_exp);
    RosterHeaderCellView rosterHeaderHeight = rootView.findViewById(com.handmark.sportcaster.R.id.roster_header_height);
    RosterHeaderCellView rosterHeaderWeight = rootView.findViewById(com.handmark.sportcaster.R.id.roster_header_weight);

    // A root that is not a LinearLayout raises ClassCastException at this cast, after all five
    // lookups have already run.
    return new RosterHeaderNbaBinding((LinearLayout) rootView, rosterHeaderAge, rosterHeaderCollege,
        rosterHeaderExp, rosterHeaderHeight, rosterHeaderWeight);
  }
}
