/*
 * Binds a projected-standings header row: a LinearLayout root with three TextViews for the
 * division, postseason and win columns. Either inflate method creates the root and calls bind.
 * Bind resolves each child by ID in turn and returns the holder only when all three exist.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class StandingsProjectedHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerProjectedDivision;

  @NonNull
  public final TextView headerProjectedPostseason;

  @NonNull
  public final TextView headerProjectedWin;

  private StandingsProjectedHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerProjectedDivision, @NonNull TextView headerProjectedPostseason,
      @NonNull TextView headerProjectedWin) {
    this.rootView = rootView;
    this.headerProjectedDivision = headerProjectedDivision;
    this.headerProjectedPostseason = headerProjectedPostseason;
    this.headerProjectedWin = headerProjectedWin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsProjectedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsProjectedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params. The addView call does the attaching, so a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.standings_projected_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsProjectedHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run division, postseason, win. If division and postseason exist but win does not,
    // the third check breaks with id set to the win column's ID, and that name goes into the
    // message.
    missingId: {
      id = R.id.header_projected_division;
      TextView headerProjectedDivision = ViewBindings.findChildViewById(rootView, id);
      if (headerProjectedDivision == null) {
        break missingId;
      }

      id = R.id.header_projected_postseason;
      TextView headerProjectedPostseason = ViewBindings.findChildViewById(rootView, id);
      if (headerProjectedPostseason == null) {
        break missingId;
      }

      id = R.id.header_projected_win;
      TextView headerProjectedWin = ViewBindings.findChildViewById(rootView, id);
      if (headerProjectedWin == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new StandingsProjectedHeaderBinding((LinearLayout) rootView, headerProjectedDivision,
          headerProjectedPostseason, headerProjectedWin);
    }
    // Reached only by a break, so id holds the child ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
