/*
 * Inflates or binds the roster_header_ncaaf layout and exposes four optional header cells as typed
 * fields. inflate hands the new tree to bind, which searches for each cell by ID without requiring
 * any of them, then casts the root to LinearLayout before building the binding.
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
 * Holds the views that make up the NCAAF roster header. It is a LinearLayout that holds RosterHeaderCellView's.
 */
public final class RosterHeaderNcaafBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Any of these cell fields is null when its ID was not found under the root, so check each
   * before use.
   */
  @Nullable
  public final RosterHeaderCellView rosterHeaderExp;

  @Nullable
  public final RosterHeaderCellView rosterHeaderHeight;

  @Nullable
  public final RosterHeaderCellView rosterHeaderHometown;

  @Nullable
  public final RosterHeaderCellView rosterHeaderWeight;

  private RosterHeaderNcaafBinding(@NonNull LinearLayout rootView,
      @Nullable RosterHeaderCellView rosterHeaderExp,
      @Nullable RosterHeaderCellView rosterHeaderHeight,
      @Nullable RosterHeaderCellView rosterHeaderHometown,
      @Nullable RosterHeaderCellView rosterHeaderWeight) {
    this.rootView = rootView;
    this.rosterHeaderExp = rosterHeaderExp;
    this.rosterHeaderHeight = rosterHeaderHeight;
    this.rosterHeaderHometown = rosterHeaderHometown;
    this.rosterHeaderWeight = rosterHeaderWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterHeaderNcaafBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterHeaderNcaafBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching waits for addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.roster_header_ncaaf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterHeaderNcaafBinding bind(@NonNull View rootView) {
    // A miss here does not throw. For example, if only the weight cell exists, the binding gets
    // rosterHeaderWeight set and the other three fields null.
    int id = R.id.roster_header_exp;
    RosterHeaderCellView rosterHeaderExp = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_height;
    RosterHeaderCellView rosterHeaderHeight = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_hometown;
    RosterHeaderCellView rosterHeaderHometown = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_weight;
    RosterHeaderCellView rosterHeaderWeight = ViewBindings.findChildViewById(rootView, id);

    // Only this root cast can fail, with ClassCastException for a root that is not a LinearLayout.
    return new RosterHeaderNcaafBinding((LinearLayout) rootView, rosterHeaderExp, rosterHeaderHeight,
        rosterHeaderHometown, rosterHeaderWeight);
  }
}
