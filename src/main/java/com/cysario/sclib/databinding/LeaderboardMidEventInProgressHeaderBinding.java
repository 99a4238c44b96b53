/*
 * Binds the leaderboard_mid_event_in_progress_header layout like the plain mid-event header, but
 * with two more TextViews, thru and today. These are looked up between R4 and total, for eight
 * children in all. inflate builds the tree, optionally attaches it and calls bind, which resolves
 * each id under the root in a fixed order. It stops at the first missing one and throws a
 * NullPointerException naming it. The constructor stores the found views in final fields, so a
 * built binding always holds all eight plus its ConstraintLayout root.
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

public final class LeaderboardMidEventInProgressHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView midEventHeaderR1;

  @NonNull
  public final TextView midEventHeaderR2;

  @NonNull
  public final TextView midEventHeaderR3;

  @NonNull
  public final TextView midEventHeaderR4;

  @NonNull
  public final TextView midEventHeaderThru;

  @NonNull
  public final TextView midEventHeaderToday;

  @NonNull
  public final TextView midEventHeaderTotal;

  @NonNull
  public final TextView toPar;

  /**
   * Argument order must match the call in bind; all eight view parameters are TextView, so
   * swapping two would compile and bind the wrong views.
   */
  private LeaderboardMidEventInProgressHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView midEventHeaderR1, @NonNull TextView midEventHeaderR2,
      @NonNull TextView midEventHeaderR3, @NonNull TextView midEventHeaderR4,
      @NonNull TextView midEventHeaderThru, @NonNull TextView midEventHeaderToday,
      @NonNull TextView midEventHeaderTotal, @NonNull TextView toPar) {
    this.rootView = rootView;
    this.midEventHeaderR1 = midEventHeaderR1;
    this.midEventHeaderR2 = midEventHeaderR2;
    this.midEventHeaderR3 = midEventHeaderR3;
    this.midEventHeaderR4 = midEventHeaderR4;
    this.midEventHeaderThru = midEventHeaderThru;
    this.midEventHeaderToday = midEventHeaderToday;
    this.midEventHeaderTotal = midEventHeaderTotal;
    this.toPar = toPar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardMidEventInProgressHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached and the caller
    // must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardMidEventInProgressHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root; parent, if
    // given, only supplies its layout params.
    View root = inflater.inflate(R.layout.leaderboard_mid_event_in_progress_header, parent, false);
    // Requires a non-null parent here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain all eight ids and be a ConstraintLayout; any view meeting both works,
   * not only one from inflate.
   */
  @NonNull
  public static LeaderboardMidEventInProgressHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mid_event_header_r1;
      TextView midEventHeaderR1 = ViewBindings.findChildViewById(rootView, id);
      if (midEventHeaderR1 == null) {
        break missingId;
      }

      id = R.id.mid_event_header_r2;
      TextView midEventHeaderR2 = ViewBindings.findChildViewById(rootView, id);
      if (midEventHeaderR2 == null) {
        break missingId;
      }

      id = R.id.mid_event_header_r3;
      TextView midEventHeaderR3 = ViewBindings.findChildViewById(rootView, id);
      if (midEventHeaderR3 == null) {
        break missingId;
      }

      id = R.id.mid_event_header_r4;
      TextView midEventHeaderR4 = ViewBindings.findChildViewById(rootView, id);
      if (midEventHeaderR4 == null) {
        break missingId;
      }

      // thru and today come after R4 and before total; for example, a layout with R1 to R4 but no
      // thru reports mid_event_header_thru, and today, total and to_par go unchecked.
      id = R.id.mid_event_header_thru;
      TextView midEventHeaderThru = ViewBindings.findChildViewById(rootView, id);
      if (midEventHeaderThru == null) {
        break missingId;
      }

      id = R.id.mid_event_header_today;
      TextView midEventHeaderToday = ViewBindings.findChildViewById(rootView, id);
      if (midEventHeaderToday == null) {
        break missingId;
      }

      id = R.id.mid_event_header_total;
      TextView midEventHeaderTotal = ViewBindings.findChildViewById(rootView, id);
      if (midEventHeaderTotal == null) {
        break missingId;
      }

      id = R.id.to_par;
      TextView toPar = ViewBindings.findChildViewById(rootView, id);
      if (toPar == null) {
        break missingId;
      }

      // All eight lookups passed; the cast to ConstraintLayout throws ClassCastException if the
      // root has another type.
      return new LeaderboardMidEventInProgressHeaderBinding((ConstraintLayout) rootView,
          midEventHeaderR1, midEventHeaderR2, midEventHeaderR3, midEventHeaderR4,
          midEventHeaderThru, midEventHeaderToday, midEventHeaderTotal, toPar);
    }
    // Reached only by a break, so id holds the first missing view's constant, which
    // getResourceName turns into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
