/*
 * Inflates or binds the roster_header_nhl layout and exposes its five header cells as typed
 * fields. bind finds each cell by ID without requiring it, so a missing cell leaves its field null
 * instead of failing. The root is then cast to LinearLayout, and both inflate overloads return
 * through this same bind.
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
 * Holds the views that make up the NHL roster header. It is a LinearLayout that holds RosterHeaderCellView's.
 */
public final class RosterHeaderNhlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each cell field below is null whenever the bound layout lacks that ID, so check before use.
   */
  @Nullable
  public final RosterHeaderCellView rosterHeaderAge;

  @Nullable
  public final RosterHeaderCellView rosterHeaderBirthplace;

  @Nullable
  public final RosterHeaderCellView rosterHeaderHeight;

  @Nullable
  public final RosterHeaderCellView rosterHeaderShot;

  @Nullable
  public final RosterHeaderCellView rosterHeaderWeight;

  private RosterHeaderNhlBinding(@NonNull LinearLayout rootView,
      @Nullable RosterHeaderCellView rosterHeaderAge,
      @Nullable RosterHeaderCellView rosterHeaderBirthplace,
      @Nullable RosterHeaderCellView rosterHeaderHeight,
      @Nullable RosterHeaderCellView rosterHeaderShot,
      @Nullable RosterHeaderCellView rosterHeaderWeight) {
    this.rootView = rootView;
    this.rosterHeaderAge = rosterHeaderAge;
    this.rosterHeaderBirthplace = rosterHeaderBirthplace;
    this.rosterHeaderHeight = rosterHeaderHeight;
    this.rosterHeaderShot = rosterHeaderShot;
    this.rosterHeaderWeight = rosterHeaderWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterHeaderNhlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterHeaderNhlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root matching layout params. addView below attaches it,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.roster_header_nhl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterHeaderNhlBinding bind(@NonNull View rootView) {
    // No lookup here throws. For example, a layout that holds only the shot cell binds with
    // rosterHeaderShot set and the other four fields null.
    int id = R.id.roster_header_age;
    RosterHeaderCellView rosterHeaderAge = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_birthplace;
    RosterHeaderCellView rosterHeaderBirthplace = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_height;
    RosterHeaderCellView rosterHeaderHeight = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_shot;
    RosterHeaderCellView rosterHeaderShot = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_weight;
    RosterHeaderCellView rosterHeaderWeight = ViewBindings.findChildViewById(rootView, id);

    // This cast to LinearLayout is the one step that can fail, with ClassCastException for any
    // other root type.
    return new RosterHeaderNhlBinding((LinearLayout) rootView, rosterHeaderAge, rosterHeaderBirthplace,
        rosterHeaderHeight, rosterHeaderShot, rosterHeaderWeight);
  }
}
