/*
 * Binds the leaderboard_mid_event_header layout to six TextViews: the headers named R1 to R4, a
 * total header and toPar. inflate builds the tree, optionally attaches it and calls bind, which
 * resolves the ids under the root in that order. The first id not found stops the search and is
 * reported by resource name in a NullPointerException. The root must be a ConstraintLayout, since
 * bind casts it when constructing.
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
 * Uses the same ids as the in-progress header binding (mid_event_header_r1 to r4,
 * mid_event_header_total and to_par), which adds thru and today; the shared R.id constants resolve
 * in either layout.
 */
public final class LeaderboardMidEventHeaderBinding implements ViewBinding {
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
  public final TextView midEventHeaderTotal;

  @NonNull
  public final TextView toPar;

  private LeaderboardMidEventHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView midEventHeaderR1, @NonNull TextView midEventHeaderR2,
      @NonNull TextView midEventHeaderR3, @NonNull TextView midEventHeaderR4,
      @NonNull TextView midEventHeaderTotal, @NonNull TextView toPar) {
    this.rootView = rootView;
    this.midEventHeaderR1 = midEventHeaderR1;
    this.midEventHeaderR2 = midEventHeaderR2;
    this.midEventHeaderR3 = midEventHeaderR3;
    this.midEventHeaderR4 = midEventHeaderR4;
    this.midEventHeaderTotal = midEventHeaderTotal;
    this.toPar = toPar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardMidEventHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params come only from the layout itself, and the caller
    // must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardMidEventHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root joins parent through addView below, and
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.leaderboard_mid_event_header, parent, false);
    // parent must be non-null on this branch, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardMidEventHeaderBinding bind(@NonNull View rootView) {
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

      id = R.id.mid_event_header_total;
      TextView midEventHeaderTotal = ViewBindings.findChildViewById(rootView, id);
      if (midEventHeaderTotal == null) {
        break missingId;
      }

      // Checked last: if both mid_event_header_r3 and to_par are absent, the exception names r3,
      // because the break comes before this lookup runs.
      id = R.id.to_par;
      TextView toPar = ViewBindings.findChildViewById(rootView, id);
      if (toPar == null) {
        break missingId;
      }

      // The cast happens only after all six lookups pass, so a missing view is reported before a
      // wrong root type would be.
      return new LeaderboardMidEventHeaderBinding((ConstraintLayout) rootView, midEventHeaderR1,
          midEventHeaderR2, midEventHeaderR3, midEventHeaderR4, midEventHeaderTotal, toPar);
    }
    // id still holds the constant from the failed lookup, and getResourceName turns it into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
