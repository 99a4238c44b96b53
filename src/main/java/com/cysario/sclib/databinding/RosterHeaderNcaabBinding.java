/*
 * Inflates or binds the roster_header_ncaab layout and exposes its four header cells as typed
 * fields. bind looks each one up by ID, keeps null for any it cannot find and casts the root to
 * LinearLayout, so the binding never fails on a missing cell.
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
 * Holds the views that make up the NCAAB roster header. It is a LinearLayout and holds RosterHeaderCellView's.
 */
public final class RosterHeaderNcaabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These fields hold null for any cell absent from the bound layout, so read them with a null
   * check.
   */
  @Nullable
  public final RosterHeaderCellView rosterHeaderExp;

  @Nullable
  public final RosterHeaderCellView rosterHeaderHeight;

  @Nullable
  public final RosterHeaderCellView rosterHeaderHometown;

  @Nullable
  public final RosterHeaderCellView rosterHeaderWeight;

  private RosterHeaderNcaabBinding(@NonNull LinearLayout rootView,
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
  public static RosterHeaderNcaabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterHeaderNcaabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The addView below attaches the root, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.roster_header_ncaab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterHeaderNcaabBinding bind(@NonNull View rootView) {
    // Each lookup result is passed on as found. A layout with none of the four IDs still binds,
    // with all four fields null.
    int id = R.id.roster_header_exp;
    RosterHeaderCellView rosterHeaderExp = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_height;
    RosterHeaderCellView rosterHeaderHeight = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_hometown;
    RosterHeaderCellView rosterHeaderHometown = ViewBindings.findChildViewById(rootView, id);

    id = R.id.roster_header_weight;
    RosterHeaderCellView rosterHeaderWeight = ViewBindings.findChildViewById(rootView, id);

    // A root that is not a LinearLayout fails this cast with ClassCastException, after all four
    // lookups have already run.
    return new RosterHeaderNcaabBinding((LinearLayout) rootView, rosterHeaderExp, rosterHeaderHeight,
        rosterHeaderHometown, rosterHeaderWeight);
  }
}
