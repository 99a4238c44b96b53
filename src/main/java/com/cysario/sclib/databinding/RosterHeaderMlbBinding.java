/*
 * Inflates or binds the roster_header_mlb layout and exposes its seven header cells as typed
 * fields. inflate passes the new tree to bind, which looks up each cell by ID and casts the root
 * to LinearLayout. No cell is required. A lookup that finds nothing leaves that field null, so the
 * binding can be built from a layout that holds only some of the cells.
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
 * Holds the views that make up the MLB roster header. It is a LinearLayout and holds RosterHeaderCellView's.
 */
public final class RosterHeaderMlbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each cell field below is null when bind found no view with its ID, so callers must check
   * before use.
   */
  @Nullable
  public final RosterHeaderCellView rosterHeaderAge;

  @Nullable
  public final RosterHeaderCellView rosterHeaderBat;

  @Nullable
  public final RosterHeaderCellView rosterHeaderExp;

  @Nullable
  public final RosterHeaderCellView rosterHeaderHeight;

  @Nullable
  public final RosterHeaderCellView rosterHeaderHometown;

  @Nullable
  public final RosterHeaderCellView rosterHeaderThrow;

  @Nullable
  public final RosterHeaderCellView rosterHeaderWeight;

  private RosterHeaderMlbBinding(@NonNull LinearLayout rootView,
      @Nullable RosterHeaderCellView rosterHeaderAge, @Nullable RosterHeaderCellView rosterHeaderBat,
      @Nullable RosterHeaderCellView rosterHeaderExp, @Nullable RosterHeaderCellView rosterHeaderHeight,
      @Nullable RosterHeaderCellView rosterHeaderHometown,
      @Nullable RosterHeaderCellView rosterHeaderThrow,
      @Nullable RosterHeaderCellView rosterHeaderWeight) {
    this.rootView = rootView;
    this.rosterHeaderAge = rosterHeaderAge;
    this.rosterHeaderBat = rosterHeaderBat;
    this.rosterHeaderExp = rosterHeaderExp;
    this.rosterHeaderHeight = rosterHeaderHeight;
    this.rosterHeaderHometown = rosterHeaderHometown;
    this.rosterHeaderThrow = rosterHeaderThrow;
    this.rosterHeaderWeight = rosterHeaderWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterHeaderMlbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterHeaderMlbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.roster_header_mlb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterHeaderMlbBinding bind(@NonNull View rootView) {
    // None of these lookups throws on a miss, and each result goes straight to the constructor.
    // For example, a root holding only the age and height cells yields a binding with those two
    // fields set and the other five null.
    int id = R.id.roster_header_age;
    RosterHeaderCellView rosterHeaderAge = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_bat;
    RosterHeaderCellView rosterHeaderBat = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_exp;
    RosterHeaderCellView rosterHeaderExp = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_height;
    RosterHeaderCellView rosterHeaderHeight = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_hometown;
    RosterHeaderCellView rosterHeaderHometown = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_throw;
    RosterHeaderCellView rosterHeaderThrow = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_weight;
    RosterHeaderCellView rosterHeaderWeight = ViewBindings.findChildViewById(rootView, id);

    // The root cast is the only step here that can fail, with ClassCastException if the root is
    // not a LinearLayout.
    return new RosterHeaderMlbBinding((LinearLayout) rootView, rosterHeaderAge, rosterHeaderBat,
        rosterHeaderExp, rosterHeaderHeight, rosterHeaderHometown, rosterHeaderThrow,
        rosterHeaderWeight);
  }
}
